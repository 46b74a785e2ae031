/*
 * Members-injection binding for ReadingApiMediator. attach resolves seven API bindings and the
 * JsApiMediator members binding through the Linker, and getDependencies reports all eight as
 * members-injection dependencies. injectMembers copies each resolved instance into the mediator's
 * package-private fields, then delegates to the superclass binding. The null provide key means
 * this adapter never constructs a mediator; it only fills one, and attach must run before
 * injectMembers.
 */
package com.ZALDEDEX.HaberDD.jsapi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ReadingApiMediator$$InjectAdapter extends Binding<ReadingApiMediator> implements MembersInjector<ReadingApiMediator> {
  private Binding<TransactionApi> _transactionApi;
  private Binding<DialogApi> _dialogApi;
  private Binding<DeviceApi> _deviceApi;
  private Binding<ConfigurationApi> _configurationApi;
  private Binding<AnalyticsApi> _analyticsApi;
  private Binding<ReadingApi> _readingApi;
  private Binding<FolioDataApi> _folioDataApi;
  private Binding<JsApiMediator> supertype;

  public ReadingApiMediator$$InjectAdapter() {
    // A null provide key with a "members/" key marks a binding that only injects fields; false
    // means it is not a singleton.
    super(null, "members/com.ZALDEDEX.HaberDD.jsapi.ReadingApiMediator", false, ReadingApiMediator.class);
  }

  @Override
  public void attach(Linker linker) {
    _transactionApi = (Binding<TransactionApi>)linker.requestBinding("com.ZALDEDEX.HaberDD.jsapi.TransactionApi", ReadingApiMediator.class);
    _dialogApi = (Binding<DialogApi>)linker.requestBinding("com.ZALDEDEX.HaberDD.jsapi.DialogApi", ReadingApiMediator.class);
    _deviceApi = (Binding<DeviceApi>)linker.requestBinding("com.ZALDEDEX.HaberDD.jsapi.DeviceApi", ReadingApiMediator.class);
    _configurationApi = (Binding<ConfigurationApi>)linker.requestBinding("com.ZALDEDEX.HaberDD.jsapi.ConfigurationApi", ReadingApiMediator.class);
    _analyticsApi = (Binding<AnalyticsApi>)linker.requestBinding("com.ZALDEDEX.HaberDD.jsapi.AnalyticsApi", ReadingApiMediator.class);
    _readingApi = (Binding<ReadingApi>)linker.requestBinding("com.ZALDEDEX.HaberDD.jsapi.ReadingApi", ReadingApiMediator.class);
    _folioDataApi = (Binding<FolioDataApi>)linker.requestBinding("com.ZALDEDEX.HaberDD.jsapi.FolioDataApi", ReadingApiMediator.class);
    // The "members/" key asks for the superclass's field injector rather than a provider of
    // JsApiMediator instances.
    supertype = (Binding<JsApiMediator>)linker.requestBinding("members/com.ZALDEDEX.HaberDD.jsapi.JsApiMediator", ReadingApiMediator.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_transactionApi);
    injectMembersBindings.add(_dialogApi);
    injectMembersBindings.add(_deviceApi);
    injectMembersBindings.add(_configurationApi);
    injectMembersBindings.add(_analyticsApi);
    injectMembersBindings.add(_readingApi);
    injectMembersBindings.add(_folioDataApi);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(ReadingApiMediator object) {
    object._transactionApi = _transactionApi.get();
    object._dialogApi = _dialogApi.get();
    object._deviceApi = _deviceApi.get();
    object._configurationApi = _configurationApi.get();
    object._analyticsApi = _analyticsApi.get();
    object._readingApi = _readingApi.get();
    object._folioDataApi = _folioDataApi.get();
    // Fields declared on JsApiMediator itself are filled by the superclass binding, after this
    // class's seven fields have been set.
    supertype.injectMembers(object);
  }

}
