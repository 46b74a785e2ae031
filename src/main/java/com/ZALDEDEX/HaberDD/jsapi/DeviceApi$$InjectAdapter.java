/*
 * Dagger binding for DeviceApi. attach resolves DeviceUtils, NetworkUtils and
 * PurchasingServiceFactory plus the JsApiService members binding. get constructs the object from
 * the three resolved values and then injects the superclass members, and getDependencies exposes
 * all four bindings for graph checks. The bindings are null until attach runs, so get depends on
 * linking having completed.
 */
package com.ZALDEDEX.HaberDD.jsapi;

import com.ZALDEDEX.HaberDD.purchasing.PurchasingServiceFactory;
import com.ZALDEDEX.HaberDD.utils.DeviceUtils;
import com.ZALDEDEX.HaberDD.utils.NetworkUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<DeviceApi>} implementation which injects members on requested instances.
 */
public final class DeviceApi$$InjectAdapter extends Binding<DeviceApi> implements MembersInjector<DeviceApi>, Provider<DeviceApi> {
  private Binding<DeviceUtils> deviceUtils;
  private Binding<NetworkUtils> networkUtils;
  private Binding<PurchasingServiceFactory> purchasingServiceFactory;
  private Binding<JsApiService> jsApiService;

  public DeviceApi$$InjectAdapter() {
    // The true flag makes the binding a singleton, matching @Singleton on DeviceApi.
    super("com.ZALDEDEX.HaberDD.jsapi.DeviceApi", "members/com.ZALDEDEX.HaberDD.jsapi.DeviceApi", true, DeviceApi.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    deviceUtils = (Binding<DeviceUtils>)linker.requestBinding("com.ZALDEDEX.HaberDD.utils.DeviceUtils", DeviceApi.class);
    networkUtils = (Binding<NetworkUtils>)linker.requestBinding("com.ZALDEDEX.HaberDD.utils.NetworkUtils", DeviceApi.class);
    purchasingServiceFactory = (Binding<PurchasingServiceFactory>)linker.requestBinding("com.ZALDEDEX.HaberDD.purchasing.PurchasingServiceFactory", DeviceApi.class);
    jsApiService = (Binding<JsApiService>)linker.requestBinding("members/com.ZALDEDEX.HaberDD.jsapi.JsApiService", DeviceApi.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(deviceUtils);
    getBindings.add(networkUtils);
    getBindings.add(purchasingServiceFactory);
    // The superclass members binding goes into the members set, not the get set, because it only
    // injects an existing object.
    injectMembersBindings.add(jsApiService);
  }

  @Override
  public DeviceApi get() {
    // The argument order must match the DeviceApi constructor: device utilities, network
    // utilities, then the purchasing factory.
    DeviceApi result = new DeviceApi(deviceUtils.get(), networkUtils.get(), purchasingServiceFactory.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DeviceApi object) {
    jsApiService.injectMembers(object);
  }

}
