/*
 * Lets the object graph build LibraryApi. get() calls the constructor with the LibraryModel
 * binding and then fills the members declared by FolioApiService through the supertype binding.
 * The true singleton flag matches the class's @Singleton.
 */
package com.ZALDEDEX.HaberDD.jsapi;

import com.ZALDEDEX.HaberDD.library.model.LibraryModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that supports field and method injections.
 * This binding class is associated with classes that have
 *   injectable annotations but no no-args constructor.
 */
public final class LibraryApi$$InjectAdapter extends Binding<LibraryApi> implements MembersInjector<LibraryApi>, Provider<LibraryApi> {
  private Binding<LibraryModel> libraryModel;
  private Binding<FolioApiService> supertype;

  public LibraryApi$$InjectAdapter() {
    super("com.ZALDEDEX.HaberDD.jsapi.LibraryApi", "members/com.ZALDEDEX.HaberDD.jsapi.LibraryApi", true, LibraryApi.class);
  }

  @Override
  public void attach(Linker linker) {
    libraryModel = (Binding<LibraryModel>) linker.requestBinding("com.ZALDEDEX.HaberDD.library.model.LibraryModel", LibraryApi.class);
    // Requested under its members-only key, because only the inherited injected fields are needed
    // and no FolioApiService instance is built.
    supertype = (Binding<FolioApiService>) linker.requestBinding("members/com.ZALDEDEX.HaberDD.jsapi.FolioApiService", LibraryApi.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // LibraryModel is a get dependency because the constructor needs an instance; the supertype is
    // needed only for member injection.
    getBindings.add(libraryModel);
    injectMembersBindings.add(supertype);
  }

  @Override
  public LibraryApi get() {
    LibraryApi result = new LibraryApi(libraryModel.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LibraryApi object) {
    supertype.injectMembers(object);
  }
}
