/*
 * Dagger binding for AuthenticationApi. attach resolves the AuthenticationProvider binding and the
 * JsApiService members binding. get passes the provider to the constructor and then injects the
 * superclass members. getDependencies reports both bindings so the graph can be validated. attach
 * has to run before get.
 */
package com.ZALDEDEX.HaberDD.jsapi;

import com.ZALDEDEX.HaberDD.auth.AuthenticationProvider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<AuthenticationApi>} implementation which injects members on requested instances.
 */
public final class AuthenticationApi$$InjectAdapter extends Binding<AuthenticationApi> implements MembersInjector<AuthenticationApi>, Provider<AuthenticationApi> {
  private Binding<AuthenticationProvider> authenticationProvider;
  private Binding<JsApiService> jsApiService;

  public AuthenticationApi$$InjectAdapter() {
    // Marked as singleton with the true flag, matching @Singleton on the target class.
    super("com.ZALDEDEX.HaberDD.jsapi.AuthenticationApi", "members/com.ZALDEDEX.HaberDD.jsapi.AuthenticationApi", true, AuthenticationApi.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    authenticationProvider = (Binding<AuthenticationProvider>)linker.requestBinding("com.ZALDEDEX.HaberDD.auth.AuthenticationProvider", AuthenticationApi.class);
    // The false and true flags ask for the superclass members binding without requiring it to
    // declare injections.
    jsApiService = (Binding<JsApiService>)linker.requestBinding("members/com.ZALDEDEX.HaberDD.jsapi.JsApiService", AuthenticationApi.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(authenticationProvider);
    injectMembersBindings.add(jsApiService);
  }

  @Override
  public AuthenticationApi get() {
    AuthenticationApi result = new AuthenticationApi(authenticationProvider.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AuthenticationApi object) {
    jsApiService.injectMembers(object);
  }

}
