/*
 * Members-only binding for CoverGridView. attach looks up the four service bindings by key,
 * getDependencies declares them, and injectMembers assigns them to the view's package-private
 * fields. With a null provide key the binding never constructs the view; the view's constructors
 * call inject on the application graph, which reaches injectMembers here.
 */
package com.ZALDEDEX.HaberDD.library;

import com.ZALDEDEX.HaberDD.configuration.SettingsService;
import com.ZALDEDEX.HaberDD.library.model.LibraryModel;
import com.ZALDEDEX.HaberDD.utils.AssetUtils;
import com.ZALDEDEX.HaberDD.utils.DeviceUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class CoverGridView$$InjectAdapter extends Binding<CoverGridView> implements MembersInjector<CoverGridView> {
  private Binding<DeviceUtils> _deviceUtils;
  private Binding<SettingsService> _settingsService;
  private Binding<LibraryModel> _libraryModel;
  private Binding<AssetUtils> _assetUtils;

  public CoverGridView$$InjectAdapter() {
    super(null, "members/com.ZALDEDEX.HaberDD.library.CoverGridView", false, CoverGridView.class);
  }

  @Override
  public void attach(Linker linker) {
    // These binding fields stay null until attach runs, so injectMembers depends on the Linker
    // having attached this binding first.
    _deviceUtils = (Binding<DeviceUtils>)linker.requestBinding("com.ZALDEDEX.HaberDD.utils.DeviceUtils", CoverGridView.class);
    _settingsService = (Binding<SettingsService>)linker.requestBinding("com.ZALDEDEX.HaberDD.configuration.SettingsService", CoverGridView.class);
    _libraryModel = (Binding<LibraryModel>)linker.requestBinding("com.ZALDEDEX.HaberDD.library.model.LibraryModel", CoverGridView.class);
    _assetUtils = (Binding<AssetUtils>)linker.requestBinding("com.ZALDEDEX.HaberDD.utils.AssetUtils", CoverGridView.class);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_deviceUtils);
    injectMembersBindings.add(_settingsService);
    injectMembersBindings.add(_libraryModel);
    injectMembersBindings.add(_assetUtils);
  }

  @Override
  public void injectMembers(CoverGridView object) {
    // No superclass binding is requested, so these four fields are the only ones this adapter
    // sets.
    object._deviceUtils = _deviceUtils.get();
    object._settingsService = _settingsService.get();
    object._libraryModel = _libraryModel.get();
    object._assetUtils = _assetUtils.get();
  }

}
