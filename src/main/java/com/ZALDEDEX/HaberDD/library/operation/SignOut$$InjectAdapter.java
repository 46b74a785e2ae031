/*
 * Builds SignOut instances for the dependency-injection graph and fills their six injected fields.
 * attach looks up a binding for each dependency by its type key, plus a members-only binding for
 * the Operation superclass. getDependencies reports all seven bindings as member-injection
 * dependencies. get constructs a SignOut and passes it to injectMembers, which assigns each field
 * from its binding and then injects the inherited members. attach must run before get or
 * injectMembers, because the binding fields stay null until then.
 */
package com.ZALDEDEX.HaberDD.library.operation;

import com.ZALDEDEX.HaberDD.auth.AuthenticationProvider;
import com.ZALDEDEX.HaberDD.configuration.SettingsService;
import com.ZALDEDEX.HaberDD.entitlement.EntitlementService;
import com.ZALDEDEX.HaberDD.library.model.LibraryModel;
import com.ZALDEDEX.HaberDD.persistence.PersistenceManager;
import com.ZALDEDEX.HaberDD.utils.NetworkUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing class members.
 */
public final class SignOut$$InjectAdapter extends Binding<SignOut> implements MembersInjector<SignOut>, Provider<SignOut> {
  private Binding<AuthenticationProvider> _authenticationProvider;
  private Binding<EntitlementService> _entitlementService;
  private Binding<LibraryModel> _libraryModel;
  private Binding<NetworkUtils> _networkUtils;
  private Binding<PersistenceManager> _persistenceManager;
  private Binding<SettingsService> _settingsService;
  private Binding<Operation> supertype;

  /**
   * Creates a binding to and injects members of {@link SignOut}.
   */
  public SignOut$$InjectAdapter() {
    // The false flag marks this binding as not a singleton, so each get call returns a new
    // SignOut.
    super("com.ZALDEDEX.HaberDD.library.operation.SignOut", "members/com.ZALDEDEX.HaberDD.library.operation.SignOut", false, SignOut.class);
  }

  /**
   * Links members' bindings.
   */
  @Override
  public void attach(Linker linker) {
    _authenticationProvider = (Binding<AuthenticationProvider>) linker.requestBinding("com.ZALDEDEX.HaberDD.auth.AuthenticationProvider", SignOut.class);
    _entitlementService = (Binding<EntitlementService>) linker.requestBinding("com.ZALDEDEX.HaberDD.entitlement.EntitlementService", SignOut.class);
    _libraryModel = (Binding<LibraryModel>) linker.requestBinding("com.ZALDEDEX.HaberDD.library.model.LibraryModel", SignOut.class);
    _networkUtils = (Binding<NetworkUtils>) linker.requestBinding("com.ZALDEDEX.HaberDD.utils.NetworkUtils", SignOut.class);
    _persistenceManager = (Binding<PersistenceManager>) linker.requestBinding("com.ZALDEDEX.HaberDD.persistence.PersistenceManager", SignOut.class);
    _settingsService = (Binding<SettingsService>) linker.requestBinding("com.ZALDEDEX.HaberDD.configuration.SettingsService", SignOut.class);
    // The members/ key asks only for injection into an existing Operation's fields, not for a way
    // to construct one.
    supertype = (Binding<Operation>) linker.requestBinding("members/com.ZALDEDEX.HaberDD.library.operation.Operation", SignOut.class, false, true);
  }

  /**
   * Adds the dependencies of this and any supertypes to the dependency set.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_authenticationProvider);
    injectMembersBindings.add(_entitlementService);
    injectMembersBindings.add(_libraryModel);
    injectMembersBindings.add(_networkUtils);
    injectMembersBindings.add(_persistenceManager);
    injectMembersBindings.add(_settingsService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully injected instance of {@link SignOut}.
   */
  @Override
  public SignOut get() {
    // The constructor is protected, and this adapter can call it only because it sits in the same
    // package as SignOut.
    SignOut result = new SignOut();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the members annotated with {@code @Inject}, including those of the supertype.
   */
  @Override
  public void injectMembers(SignOut object) {
    object._authenticationProvider = _authenticationProvider.get();
    object._entitlementService = _entitlementService.get();
    object._libraryModel = _libraryModel.get();
    object._networkUtils = _networkUtils.get();
    object._persistenceManager = _persistenceManager.get();
    object._settingsService = _settingsService.get();
    // Inherited Operation members are injected after SignOut's own fields.
    supertype.injectMembers(object);
  }

}
