/*
 * Fills the eight service fields of a LibraryApiMediator from the object graph, then the fields
 * JsApiMediator declares, through the supertype binding. The null provide key means the graph
 * cannot create a LibraryApiMediator itself. The mediator is built with new and injects itself in
 * the JsApiMediator constructor, which leads to injectMembers here. attach() resolves every
 * binding before injectMembers calls get() on them.
 */
package com.ZALDEDEX.HaberDD.jsapi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding that supports field and method injections.
 * This binding class is associated with classes that have
 *   injectable annotations but no no-args constructor.
 */
public final class LibraryApiMediator$$InjectAdapter extends Binding<LibraryApiMediator> implements MembersInjector<LibraryApiMediator> {
  private Binding<AuthenticationApi> _authenticationApi;
  private Binding<LibraryApi> _libraryApi;
  private Binding<TransactionApi> _transactionApi;
  private Binding<DialogApi> _dialogApi;
  private Binding<DeviceApi> _deviceApi;
  private Binding<SettingsApi> _settingsApi;
  private Binding<ConfigurationApi> _configurationApi;
  private Binding<AnalyticsApi> _analyticsApi;
  /**
   * Covers the members JsApiMediator declares, such as _threadUtils.
   */
  private Binding<JsApiMediator> supertype;

  public LibraryApiMediator$$InjectAdapter() {
    super(null, "members/com.ZALDEDEX.HaberDD.jsapi.LibraryApiMediator", false, LibraryApiMediator.class);
  }

  @Override
  public void attach(Linker linker) {
    _authenticationApi = (Binding<AuthenticationApi>) linker.requestBinding("com.ZALDEDEX.HaberDD.jsapi.AuthenticationApi", LibraryApiMediator.class);
    _libraryApi = (Binding<LibraryApi>) linker.requestBinding("com.ZALDEDEX.HaberDD.jsapi.LibraryApi", LibraryApiMediator.class);
    _transactionApi = (Binding<TransactionApi>) linker.requestBinding("com.ZALDEDEX.HaberDD.jsapi.TransactionApi", LibraryApiMediator.class);
    _dialogApi = (Binding<DialogApi>) linker.requestBinding("com.ZALDEDEX.HaberDD.jsapi.DialogApi", LibraryApiMediator.class);
    _deviceApi = (Binding<DeviceApi>) linker.requestBinding("com.ZALDEDEX.HaberDD.jsapi.DeviceApi", LibraryApiMediator.class);
    _settingsApi = (Binding<SettingsApi>) linker.requestBinding("com.ZALDEDEX.HaberDD.jsapi.SettingsApi", LibraryApiMediator.class);
    _configurationApi = (Binding<ConfigurationApi>) linker.requestBinding("com.ZALDEDEX.HaberDD.jsapi.ConfigurationApi", LibraryApiMediator.class);
    _analyticsApi = (Binding<AnalyticsApi>) linker.requestBinding("com.ZALDEDEX.HaberDD.jsapi.AnalyticsApi", LibraryApiMediator.class);
    // Requested under the members-only key with the same flags the service adapters use for their
    // supertype, since only injection into the existing object is needed.
    supertype = (Binding<JsApiMediator>) linker.requestBinding("members/com.ZALDEDEX.HaberDD.jsapi.JsApiMediator", LibraryApiMediator.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding is a members dependency, because the graph never constructs the mediator and
    // needs none of them for a constructor.
    injectMembersBindings.add(_authenticationApi);
    injectMembersBindings.add(_libraryApi);
    injectMembersBindings.add(_transactionApi);
    injectMembersBindings.add(_dialogApi);
    injectMembersBindings.add(_deviceApi);
    injectMembersBindings.add(_settingsApi);
    injectMembersBindings.add(_configurationApi);
    injectMembersBindings.add(_analyticsApi);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(LibraryApiMediator object) {
    object._authenticationApi = _authenticationApi.get();
    // LibraryApi is @Singleton, so every mediator receives the same instance and shares its
    // registered-mediator set.
    object._libraryApi = _libraryApi.get();
    object._transactionApi = _transactionApi.get();
    object._dialogApi = _dialogApi.get();
    object._deviceApi = _deviceApi.get();
    object._settingsApi = _settingsApi.get();
    object._configurationApi = _configurationApi.get();
    object._analyticsApi = _analyticsApi.get();
    // The subclass fields and the supertype fields do not overlap, so the order of these two steps
    // does not change the result.
    supertype.injectMembers(object);
  }
}
