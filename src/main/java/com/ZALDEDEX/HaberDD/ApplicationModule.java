/*
 * Supplies application-wide objects to the Dagger 1 graph. The MainApplication passed to the
 * constructor is returned as Application, MainApplication and Context. The graph, resources,
 * database helper, download manager, animator factory, connectivity service, authentication
 * provider, image loader and scheduled executor are built or fetched here. Several providers call
 * _app.getApplicationGraph(), so they can only run after the application has built its graph.
 * Methods marked @Singleton are cached by the graph and run at most once per graph; the others run
 * on every injection.
 */
package com.ZALDEDEX.HaberDD;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.ZALDEDEX.HaberDD.auth.AuthenticationProvider;
import com.ZALDEDEX.HaberDD.configuration.SettingsService;
import com.ZALDEDEX.HaberDD.content.overlays.AnimatorSetFactory;
import com.ZALDEDEX.HaberDD.distribution.DistributionService;
import com.ZALDEDEX.HaberDD.entitlement.EntitlementService;
import com.ZALDEDEX.HaberDD.library.operation.DownloadManager;
import com.ZALDEDEX.HaberDD.library.operation.StackDownloadManager;
import com.ZALDEDEX.HaberDD.persistence.ApplicationOpenHelper;
import com.ZALDEDEX.HaberDD.signal.collection.SignalingHashMap;
import com.ZALDEDEX.HaberDD.utils.concurrent.ThreadUtils;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import dagger.ObjectGraph;
import dagger.Provides;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Singleton;

/**
 * Classes in injects may be members-injected through this module. library = true lets bindings go
 * unused without failing validation. The staticInjections classes get their static fields set when
 * the graph's injectStatics is run.
 */
@dagger.Module(
    injects = {
        com.ZALDEDEX.HaberDD.utils.ActivityLifecycleService.class,
        com.ZALDEDEX.HaberDD.jsapi.AnalyticsApi.class,
        com.ZALDEDEX.HaberDD.persistence.ApplicationOpenHelper.class,
        SettingsService.class,
        com.ZALDEDEX.HaberDD.library.CoverGridView.class,
        com.ZALDEDEX.HaberDD.library.CoverView.class,
        com.ZALDEDEX.HaberDD.jsapi.DeviceApi.class,
    com.ZALDEDEX.HaberDD.jsapi.ConfigurationApi.class,
        com.ZALDEDEX.HaberDD.utils.DeviceUtils.class,
        com.ZALDEDEX.HaberDD.jsapi.DialogApi.class,
        com.ZALDEDEX.HaberDD.distribution.DistributionService.class,
        com.ZALDEDEX.HaberDD.library.EntitlementBannerView.class,
        com.ZALDEDEX.HaberDD.entitlement.EntitlementService.class,
        com.ZALDEDEX.HaberDD.utils.ExternalIntentHandler.class,
        com.ZALDEDEX.HaberDD.model.Folio.class,
        com.ZALDEDEX.HaberDD.folioview.FolioActivity.class,
    com.ZALDEDEX.HaberDD.jsapi.FolioDataApi.class,
        com.ZALDEDEX.HaberDD.library.preview.FolioPreviewProvider.class,
        com.ZALDEDEX.HaberDD.folioview.model.FolioViewModel.class,
        com.ZALDEDEX.HaberDD.utils.HttpUtils.class,
        com.ZALDEDEX.HaberDD.jsapi.JsApiMediator.class,
    com.ZALDEDEX.HaberDD.LibraryActivity.class,
        com.ZALDEDEX.HaberDD.jsapi.LibraryApi.class,
    com.ZALDEDEX.HaberDD.jsapi.LibraryApiMediator.class,
        com.ZALDEDEX.HaberDD.library.model.LibraryModel.class,
        com.ZALDEDEX.HaberDD.library.model.LibraryViewModel.class,
        com.ZALDEDEX.HaberDD.utils.NetworkUtils.class,
        com.ZALDEDEX.HaberDD.library.operation.OperationFactory.class,
        com.ZALDEDEX.HaberDD.persistence.PersistenceManager.class,
        com.ZALDEDEX.HaberDD.purchasing.PurchasingServiceFactory.class,
        com.ZALDEDEX.HaberDD.jsapi.ReadingApi.class,
    com.ZALDEDEX.HaberDD.jsapi.ReadingApiMediator.class,
        com.ZALDEDEX.HaberDD.library.settings.SettingsActivity.class,
    com.ZALDEDEX.HaberDD.jsapi.SettingsApi.class,
        com.ZALDEDEX.HaberDD.signal.SignalFactory.class,
        com.ZALDEDEX.HaberDD.library.operation.SignOut.class,
        com.nostra13.universalimageloader.utils.StorageUtils.class,
        com.ZALDEDEX.HaberDD.library.operation.StackDownloadManager.class,
        com.ZALDEDEX.HaberDD.jsapi.TransactionApi.class,
        com.ZALDEDEX.HaberDD.utils.concurrent.ThreadUtils.class,
        com.ZALDEDEX.HaberDD.analytics.TrackerService.class
      },
    library = true, staticInjections = {
        com.ZALDEDEX.HaberDD.library.operation.BaseFolioDownload.class,
        com.ZALDEDEX.HaberDD.model.Folio.class, SignalingHashMap.class
    })
public class ApplicationModule {

  // The object that the Application, MainApplication and Context providers return; only the
  // one-argument constructor sets it.
  private MainApplication _app;

  public ApplicationModule(MainApplication application) {_app = application;}

  // Leaves _app null, so any provider below that reads _app would throw NullPointerException on a
  // module made this way.
  public ApplicationModule() {}

  @Provides
  Application provideApplication() {
    return _app;
  }

  @Provides
  MainApplication provideMainApplication() {
    return _app;
  }

  @Provides
  Context provideContext() {
    return _app;
  }

  /**
   * Provides the application's object graph.
   */
  @Provides
  ObjectGraph provideGraph() {
    return _app.getApplicationGraph();
  }

  @Provides
  Resources provideResources() {
    return _app.getResources();
  }
  
  @Provides
  @Singleton
  ApplicationOpenHelper providesApplicationOpenHelper(Context appContext) {
    // Registers the helper class with ORMLite's OpenHelperManager before asking it for an
    // instance.
    OpenHelperManager.setOpenHelperClass(ApplicationOpenHelper.class);
    ApplicationOpenHelper appHelper = OpenHelperManager.getHelper(appContext,
      ApplicationOpenHelper.class);
    // the helper instance comes from OpenHelperManager, so its members are injected here
    _app.getApplicationGraph().inject(appHelper);

    return appHelper;
  }

  @Provides
  @Singleton
  DownloadManager provideDownloadManager() {
    return new StackDownloadManager(_app);
  }
  
  @Provides
  @Singleton
  AnimatorSetFactory provideAnimatorSetFactory() {
    return new AnimatorSetFactory();
  }

  @Provides @Singleton ConnectivityManager provideConnectivityManager() {
    return (ConnectivityManager) MainApplication.getAppContext()
      .getSystemService(Context.CONNECTIVITY_SERVICE);
  }
  
  @Provides
  @Singleton AuthenticationProvider provideAuthenticationProvider(
      final SettingsService settingsService) {
    // In content-viewer mode the provider is the graph's DistributionService; otherwise it is
    // EntitlementService. Both come from the application graph, so they are the graph's own
    // instances. Because the method is @Singleton, changing the setting later does not switch the
    // provider.
    return settingsService.isAdobeContentViewer()?
        _app.getApplicationGraph().get(DistributionService.class):
        _app.getApplicationGraph().get(EntitlementService.class);
  }

  @Provides @Singleton ImageLoader provideImageLoader() {
    // Uses MainApplication's static context rather than _app.
    final Context context = MainApplication.getAppContext();

    // Create global configuration and initialize ImageLoader with this configuration
    DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisc(
        true).cacheInMemory(false).build();
    // Images are cached on disc only, because memory caching is off in the default options. Thread
    // priority is Thread.NORM_PRIORITY - 2 = 5 - 2 = 3, below normal. LIFO ordering starts the
    // most recently queued loads first.
    ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
        context)
        .threadPriority(Thread.NORM_PRIORITY - 2).defaultDisplayImageOptions(options)
        .discCache(new UnlimitedDiscCache(StorageUtils.getIndividualCacheDirectory(context),
            new Md5FileNameGenerator() {
              @Override public String generate(String s) {
                //the cache file name is built from the url without its query string
                int queryStart = s.indexOf("?");
                return super.generate(queryStart >= 0 ? s.substring(0, queryStart) : s);
              }
            }))
        .tasksProcessingOrder(QueueProcessingType.LIFO).build();

    // Initializes the process-wide instance before returning it. Code that calls
    // ImageLoader.getInstance() directly depends on this provider having run first.
    ImageLoader.getInstance()
        .init(config);
    return ImageLoader.getInstance();
  }

  @Provides @Singleton ScheduledExecutorService provideScheduledExecutor() {
    // A pool of six core threads, built with ThreadUtils' named thread factory using the name
    // "ScheduledExecutor".
    return Executors.newScheduledThreadPool(6, ThreadUtils.getNamedThreadFactory("ScheduledExecutor"));
  }

}
