/*
 * Lets the object graph build ReadingApi. get() calls the constructor with the FolioViewModel
 * binding and then fills FolioApiService's injected members through the supertype binding. The
 * true singleton flag matches the class's @Singleton.
 */
package com.ZALDEDEX.HaberDD.jsapi;

import com.ZALDEDEX.HaberDD.folioview.model.FolioViewModel;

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
public final class ReadingApi$$InjectAdapter extends Binding<ReadingApi> implements MembersInjector<ReadingApi>, Provider<ReadingApi> {
  private Binding<FolioViewModel> folioViewModel;
  private Binding<FolioApiService> supertype;

  public ReadingApi$$InjectAdapter() {
    super("com.ZALDEDEX.HaberDD.jsapi.ReadingApi", "members/com.ZALDEDEX.HaberDD.jsapi.ReadingApi", true, ReadingApi.class);
  }

  @Override
  public void attach(Linker linker) {
    folioViewModel = (Binding<FolioViewModel>) linker.requestBinding("com.ZALDEDEX.HaberDD.folioview.model.FolioViewModel", ReadingApi.class);
    // Requested under the members-only key, because only the inherited injected fields are filled
    // into the new ReadingApi.
    supertype = (Binding<FolioApiService>) linker.requestBinding("members/com.ZALDEDEX.HaberDD.jsapi.FolioApiService", ReadingApi.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // FolioViewModel is needed to construct the service; the supertype binding is needed only for
    // member injection.
    getBindings.add(folioViewModel);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ReadingApi get() {
    ReadingApi result = new ReadingApi(folioViewModel.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ReadingApi object) {
    supertype.injectMembers(object);
  }
}
