/*
 * Dagger binding that constructs ConfigurationApi from resolved DeviceUtils and
 * ExternalIntentHandler bindings and then injects the members declared by JsApiService. attach
 * must resolve the three bindings before get runs, and getDependencies lists the two constructor
 * bindings separately from the members binding.
 */
package com.ZALDEDEX.HaberDD.jsapi;

import com.ZALDEDEX.HaberDD.utils.DeviceUtils;
import com.ZALDEDEX.HaberDD.utils.ExternalIntentHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<ConfigurationApi>} implementation which injects members on requested instances.
 */
public final class ConfigurationApi$$InjectAdapter extends Binding<ConfigurationApi> implements MembersInjector<ConfigurationApi>, Provider<ConfigurationApi> {
  private Binding<DeviceUtils> deviceUtils;
  private Binding<ExternalIntentHandler> externalIntentHandler;
  private Binding<JsApiService> jsApiService;

  public ConfigurationApi$$InjectAdapter() {
    // The false flag leaves this binding unscoped, so each get builds a new ConfigurationApi; the
    // target class carries no @Singleton.
    super("com.ZALDEDEX.HaberDD.jsapi.ConfigurationApi", "members/com.ZALDEDEX.HaberDD.jsapi.ConfigurationApi", false, ConfigurationApi.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    deviceUtils = (Binding<DeviceUtils>)linker.requestBinding("com.ZALDEDEX.HaberDD.utils.DeviceUtils", ConfigurationApi.class);
    externalIntentHandler = (Binding<ExternalIntentHandler>)linker.requestBinding("com.ZALDEDEX.HaberDD.utils.ExternalIntentHandler", ConfigurationApi.class);
    jsApiService = (Binding<JsApiService>)linker.requestBinding("members/com.ZALDEDEX.HaberDD.jsapi.JsApiService", ConfigurationApi.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(deviceUtils);
    getBindings.add(externalIntentHandler);
    injectMembersBindings.add(jsApiService);
  }

  @Override
  public ConfigurationApi get() {
    // Arguments follow the constructor's order: device utilities first, then the intent handler.
    ConfigurationApi result = new ConfigurationApi(deviceUtils.get(), externalIntentHandler.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ConfigurationApi object) {
    // Superclass members are filled after construction, so they are not yet set while the
    // constructor runs.
    jsApiService.injectMembers(object);
  }

}
