package com.ZALDEDEX.HaberDD;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.ZALDEDEX.HaberDD.auth.AuthenticationProvider;
import com.ZALDEDEX.HaberDD.configuration.SettingsService;
import com.ZALDEDEX.HaberDD.content.ContentFactory;
import com.ZALDEDEX.HaberDD.content.overlays.AnimatorSetFactory;
import com.ZALDEDEX.HaberDD.distribution.DistributionService;
import com.ZALDEDEX.HaberDD.entitlement.EntitlementService;
import com.ZALDEDEX.HaberDD.library.operation.DownloadManager;
import com.ZALDEDEX.HaberDD.library.operation.StackDownloadManager;
import com.ZALDEDEX.HaberDD.persistence.ApplicationOpenHelper;
import com.ZALDEDEX.HaberDD.signal.collection.SignalingArrayList;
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
 * Dagger module for application-wide services. Every class listed under injects may be
 * member-injected from this graph. The classes under staticInjections get their static fields
 * filled when the graph's injectStatics runs. library = true lets bindings exist here that no
 * listed class uses.
 */
@dagger.Module(
    injects = {
        com.ZALDEDEX.HaberDD.utils.ActivityLifecycleService.class,
        com.ZALDEDEX.HaberDD.utils.AlertUtils.class,
        com.ZALDEDEX.HaberDD.analytics.AnalyticsAppStartCloseMonitor.class,
        com.ZALDEDEX.HaberDD.jsapi.AnalyticsApi.class,
        com.ZALDEDEX.HaberDD.analytics.AnalyticsFolioController.class,
        com.ZALDEDEX.HaberDD.analytics.AnalyticsOverlayTrackingMonitor.class,
        com.ZALDEDEX.HaberDD.persistence.ApplicationOpenHelper.class,
        com.ZALDEDEX.HaberDD.model.Article.class,
        com.ZALDEDEX.HaberDD.folioview.controller.ArticleContentViewController.class,
        com.ZALDEDEX.HaberDD.folioview.view.ArticleInfoView.class,
        com.ZALDEDEX.HaberDD.library.operation.ArticleParse.class,
        com.ZALDEDEX.HaberDD.folioview.controller.ArticleViewController.class,
        com.ZALDEDEX.HaberDD.content.AssetView.class,
        com.ZALDEDEX.HaberDD.auth.AuthenticationFragment.class,
        com.ZALDEDEX.HaberDD.auth.AuthenticationHandler.class,
        com.ZALDEDEX.HaberDD.auth.AuthenticationHandlerFactory.class,
        com.ZALDEDEX.HaberDD.auth.AuthProgressDialogFactory.class,
        com.ZALDEDEX.HaberDD.content.overlays.BackgroundAudioService.class,
        com.ZALDEDEX.HaberDD.utils.concurrent.BackgroundExecutor.class,
        com.ZALDEDEX.HaberDD.image.BitmapFactory.class,
        com.ZALDEDEX.HaberDD.image.BitmapPool.class,
        com.ZALDEDEX.HaberDD.utils.BitmapUtils.class,
        com.ZALDEDEX.HaberDD.content.overlays.ButtonOverlayView.class,
        SettingsService.class, ContentFactory.class,
        com.ZALDEDEX.HaberDD.content.delegates.ContentLifecycleDelegateFactory.class,
        com.ZALDEDEX.HaberDD.folioview.model.ContentViewModel.class,
        com.ZALDEDEX.HaberDD.library.CoverGridView.class,
        com.ZALDEDEX.HaberDD.library.CoverView.class,
        com.ZALDEDEX.HaberDD.content.overlays.CrossfadeOverlayView.class,
        com.ZALDEDEX.HaberDD.content.CrossfadeView.class,
        com.ZALDEDEX.HaberDD.content.overlays.CustomVideoControls.class,
        com.ZALDEDEX.HaberDD.content.overlays.CustomVideoView.class,
        com.ZALDEDEX.HaberDD.jsapi.DeviceApi.class,
    com.ZALDEDEX.HaberDD.jsapi.ConfigurationApi.class,
        com.ZALDEDEX.HaberDD.utils.DeviceUtils.class,
        com.ZALDEDEX.HaberDD.jsapi.DialogApi.class,
        com.ZALDEDEX.HaberDD.entitlement.DirectEntitlementParser.class,
        com.ZALDEDEX.HaberDD.entitlement.DirectEntitlementService.class,
        com.ZALDEDEX.HaberDD.distribution.DistributionService.class,
        com.ZALDEDEX.HaberDD.webview.DpsAbstractWebView.class,
        com.ZALDEDEX.HaberDD.webview.DpsWebViewClient.class,
        com.ZALDEDEX.HaberDD.webview.DpsWebViewGestureListener.class,
        com.ZALDEDEX.HaberDD.webview.DpsWebViewJavascriptInterface.class,
        com.ZALDEDEX.HaberDD.library.EntitlementBannerView.class,
        com.ZALDEDEX.HaberDD.entitlement.EntitlementService.class,
        com.ZALDEDEX.HaberDD.entitlement.EntitlementXmlParser.class,
        com.ZALDEDEX.HaberDD.utils.ExternalIntentHandler.class,
        com.ZALDEDEX.HaberDD.utils.FileUtils.class,
        com.ZALDEDEX.HaberDD.model.Folio.class,
        com.ZALDEDEX.HaberDD.folioview.FolioActivity.class,
        com.ZALDEDEX.HaberDD.library.operation.FolioArchive.class,
        com.ZALDEDEX.HaberDD.utils.FolioDescriptorUtils.class,
        com.ZALDEDEX.HaberDD.model.FolioFactory.class,
    com.ZALDEDEX.HaberDD.jsapi.FolioDataApi.class,
        com.ZALDEDEX.HaberDD.library.operation.FolioDownload.class,
        com.ZALDEDEX.HaberDD.library.FolioOpenController.class,
        com.ZALDEDEX.HaberDD.library.operation.FolioParse.class,
        com.ZALDEDEX.HaberDD.library.preview.FolioPreviewProvider.class,
        com.ZALDEDEX.HaberDD.library.preview.FolioPreviewProviderDependencyFactory.class,
        com.ZALDEDEX.HaberDD.library.operation.FolioPurchase.class,
        com.ZALDEDEX.HaberDD.library.operation.FolioUpdate.class,
        com.ZALDEDEX.HaberDD.folioview.controller.FolioViewController.class,
        com.ZALDEDEX.HaberDD.folioview.model.FolioViewModel.class,
        com.ZALDEDEX.HaberDD.folioview.controller.FolioViewUtils.class,
    com.ZALDEDEX.HaberDD.foliomodel.parser.FolioXmlReader.class,
        com.ZALDEDEX.HaberDD.library.operation.GetFolioInfo.class,
        com.ZALDEDEX.HaberDD.content.overlays.FullscreenCustomVideoControls.class,
        com.ZALDEDEX.HaberDD.content.overlays.FullscreenVideoActivity.class,
    com.ZALDEDEX.HaberDD.HtmlLibraryFragment.class,
        com.ZALDEDEX.HaberDD.library.HtmlLibraryView.class,
        com.ZALDEDEX.HaberDD.content.HtmlAssetView.class,
        com.ZALDEDEX.HaberDD.net.HttpUrlConnectionFactory.class,
        com.ZALDEDEX.HaberDD.utils.HttpUtils.class,
        com.ZALDEDEX.HaberDD.content.overlays.ImageOverlayView.class,
        com.ZALDEDEX.HaberDD.content.overlays.ImagePanOverlayView.class,
        com.ZALDEDEX.HaberDD.content.overlays.ImageSequenceOverlayView.class,
        com.ZALDEDEX.HaberDD.webview.JavascriptEventToViewerGesture.class,
        com.ZALDEDEX.HaberDD.jsapi.JsApiMediator.class,
        com.ZALDEDEX.HaberDD.utils.JsonUtils.class,
    com.ZALDEDEX.HaberDD.LibraryActivity.class,
        com.ZALDEDEX.HaberDD.jsapi.LibraryApi.class,
    com.ZALDEDEX.HaberDD.jsapi.LibraryApiMediator.class,
        com.ZALDEDEX.HaberDD.library.model.LibraryModel.class,
        com.ZALDEDEX.HaberDD.library.operation.LibraryUpdate.class,
        com.ZALDEDEX.HaberDD.library.model.LibraryViewModel.class,
        com.ZALDEDEX.HaberDD.library.operation.LoadPreview.class,
        com.ZALDEDEX.HaberDD.logging.LoggingService.class,
        com.ZALDEDEX.HaberDD.content.MediaPlaybackManager.class,
        com.ZALDEDEX.HaberDD.utils.MediaUtils.class,
        com.ZALDEDEX.HaberDD.content.MemoryManager.class,
        com.ZALDEDEX.HaberDD.persistence.ModelObjectCache.class,
        com.ZALDEDEX.HaberDD.content.overlays.MultiStateOverlayView.class,
    com.ZALDEDEX.HaberDD.NativeLibraryFragment.class,
        com.ZALDEDEX.HaberDD.folioview.controller.NavigationController.class,
        com.ZALDEDEX.HaberDD.utils.NetworkUtils.class,
        com.ZALDEDEX.HaberDD.utils.NotificationHelper.class,
        com.ZALDEDEX.HaberDD.analytics.OmnitureTracker.class,
        com.ZALDEDEX.HaberDD.library.operation.OperationFactory.class,
        com.ZALDEDEX.HaberDD.library.operation.OperationManager.class,
        com.ZALDEDEX.HaberDD.model.OtherFolioPart.class,
        com.ZALDEDEX.HaberDD.content.overlays.binding.OverlayActionTasks.OpenLinkActionTask.class,
        com.ZALDEDEX.HaberDD.content.overlays.binding.OverlayActionTasks.ParallelActionTask.class,
        com.ZALDEDEX.HaberDD.content.overlays.binding.OverlayBindingActionService.class,
        com.ZALDEDEX.HaberDD.analytics.overlays.OverlayStartTracker.class,
        com.ZALDEDEX.HaberDD.analytics.overlays.OverlayTracker.class,
        com.ZALDEDEX.HaberDD.library.operation.PartDownload.class,
        com.ZALDEDEX.HaberDD.pdf.PdfManager.class,
        com.ZALDEDEX.HaberDD.persistence.PersistenceManager.class,
        com.ZALDEDEX.HaberDD.library.operation.PersistenceUtils.class,
        com.ZALDEDEX.HaberDD.library.PreviewCachingStrategyFactory.class,
        com.ZALDEDEX.HaberDD.utils.PreferencesService.class,
        com.ZALDEDEX.HaberDD.purchasing.PurchasingServiceFactory.class,
        com.ZALDEDEX.HaberDD.jsapi.ReadingApi.class,
    com.ZALDEDEX.HaberDD.jsapi.ReadingApiMediator.class,
        com.ZALDEDEX.HaberDD.library.operation.RegisterReceipt.class,
        com.ZALDEDEX.HaberDD.content.RendererFactory.class,
        com.ZALDEDEX.HaberDD.utils.RenditionUtils.class,
        com.ZALDEDEX.HaberDD.content.overlays.ScrollableFrameOverlayView.class,
        com.ZALDEDEX.HaberDD.utils.factories.ScrollerFactory.class,
        com.ZALDEDEX.HaberDD.folioview.view.ScrollView2D.class,
        com.ZALDEDEX.HaberDD.placeholder.SdcardBrowserActivity.class,
        com.adobe.dps.sdk.ViewerSdkService.SdkBinder.class,
        com.ZALDEDEX.HaberDD.model.Section.class,
        com.ZALDEDEX.HaberDD.library.operation.SectionDownload.class,
        com.ZALDEDEX.HaberDD.library.operation.SectionUpdate.class,
        com.ZALDEDEX.HaberDD.library.settings.SettingsActivity.class,
    com.ZALDEDEX.HaberDD.jsapi.SettingsApi.class,
        com.ZALDEDEX.HaberDD.library.settings.SettingsFragment.class,
        com.ZALDEDEX.HaberDD.utils.SharedPreferencesFactory.class,
        com.ZALDEDEX.HaberDD.signal.SignalFactory.class,
        com.ZALDEDEX.HaberDD.library.operation.SignIn.class,
        com.ZALDEDEX.HaberDD.library.operation.SignOut.class,
        com.ZALDEDEX.HaberDD.utils.StorageLocation.class,
        com.ZALDEDEX.HaberDD.utils.StorageLocationFactory.class,
        com.ZALDEDEX.HaberDD.library.settings.StorageSelectorFragment.class,
        com.nostra13.universalimageloader.utils.StorageUtils.class,
    com.ZALDEDEX.HaberDD.webview.InAppBrowserFragment.class,
        com.ZALDEDEX.HaberDD.content.overlays.SlideshowAnimator.class,
        com.ZALDEDEX.HaberDD.library.operation.StackDownloadManager.class,
        com.ZALDEDEX.HaberDD.utils.factories.StreamFactory.class,
        com.ZALDEDEX.HaberDD.model.Subscription.class,
        com.ZALDEDEX.HaberDD.library.operation.Subscribe.class,
        com.ZALDEDEX.HaberDD.jsapi.TransactionApi.class,
        com.ZALDEDEX.HaberDD.utils.concurrent.ThreadUtils.class,
        com.ZALDEDEX.HaberDD.folioview.toc.TocListAdapter.class,
        com.ZALDEDEX.HaberDD.folioview.toc.TocListView.class,
        com.ZALDEDEX.HaberDD.folioview.toc.TocListItemView.class,
        com.ZALDEDEX.HaberDD.analytics.TrackerService.class,
        com.ZALDEDEX.HaberDD.analytics.TrackerServiceUtils.class,
        com.ZALDEDEX.HaberDD.persistence.UpgradeHelper.class,
        com.ZALDEDEX.HaberDD.analytics.overlays.VideoOverlayTracker.class,
        com.ZALDEDEX.HaberDD.content.overlays.VideoOverlayView.class,
        com.ZALDEDEX.HaberDD.folioview.model.VideoOverlayViewModel.class,
        com.ZALDEDEX.HaberDD.folioview.controller.ViewControllerFactory.class,
        com.adobe.dps.sdk.ViewerSdkService.class,
        com.ZALDEDEX.HaberDD.utils.factories.ViewFactory.class,
        com.ZALDEDEX.HaberDD.library.operation.ViewFolio.class,
        com.ZALDEDEX.HaberDD.content.overlays.web.WebOverlayView.class,
        com.ZALDEDEX.HaberDD.WebViewActivity.class,
        com.ZALDEDEX.HaberDD.web.WebViewUtils.class
      },
    library = true, staticInjections = {
        com.ZALDEDEX.HaberDD.image.BitmapFactory.class,
        com.ZALDEDEX.HaberDD.folioview.controller.FolioViewUtils.class,
        com.ZALDEDEX.HaberDD.library.operation.BaseFolioDownload.class,
        com.ZALDEDEX.HaberDD.library.operation.BaseSectionDownload.class,
        com.ZALDEDEX.HaberDD.library.operation.FolioArchive.class,
        com.ZALDEDEX.HaberDD.model.Article.class, com.ZALDEDEX.HaberDD.model.Folio.class,
        com.ZALDEDEX.HaberDD.pdf.MuPdfLibrary.class,
        com.ZALDEDEX.HaberDD.model.OtherFolioPart.class,
        com.ZALDEDEX.HaberDD.model.Section.class, SignalingHashMap.class,
        SignalingArrayList.class, com.ZALDEDEX.HaberDD.model.Subscription.class,
            com.adobe.reader.ARApp.class
    })
public class ApplicationModule {

  // The application whose graph, resources and context the provide methods hand out. Every
  // provider that reads it relies on the constructor that takes an application.
  private MainApplication _app;

  // Constructor used when building the graph, so that _app refers to the running application.
  public ApplicationModule(MainApplication application) {_app = application;}

  public ApplicationModule() {}

  // Application, MainApplication and Context all resolve to the same object. None of these
  // bindings is a singleton, so each request calls back into this module.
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
    // Hands out the graph that owns this module, so injected classes can look up further bindings
    // on demand. This only works once MainApplication has finished building that graph.
    return _app.getApplicationGraph();
  }

  @Provides
  Resources provideResources() {
    // Not a singleton: every request asks the application for its resources again.
    return _app.getResources();
  }
  
  @Provides
  @Singleton
  ApplicationOpenHelper providesApplicationOpenHelper(Context appContext) {
    // The helper class must be registered with OpenHelperManager before getHelper, so the manager
    // builds an ApplicationOpenHelper rather than looking up some other class. The singleton
    // binding keeps this to one helper per graph.
    OpenHelperManager.setOpenHelperClass(ApplicationOpenHelper.class);
    ApplicationOpenHelper appHelper = OpenHelperManager.getHelper(appContext,
      ApplicationOpenHelper.class);
    // the helper instance comes from OpenHelperManager, so its members are injected here
    _app.getApplicationGraph().inject(appHelper);

    return appHelper;
  }

  // One download manager is shared app-wide. It gets the application itself, not an injected
  // Context.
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
    // The service comes from the static application context rather than from _app, so it does not
    // depend on which constructor built this module.
    return (ConnectivityManager) MainApplication.getAppContext()
      .getSystemService(Context.CONNECTIVITY_SERVICE);
  }
  
  @Provides
  @Singleton AuthenticationProvider provideAuthenticationProvider(
      final SettingsService settingsService) {
    // The provider is taken from the application graph instead of being a parameter. Only the
    // selected service is built; the other one is never requested here. Because the binding is a
    // singleton, the choice made on the first request stays fixed for the life of the graph, even
    // if the setting changes later.
    return settingsService.isAdobeContentViewer()?
        _app.getApplicationGraph().get(DistributionService.class):
        _app.getApplicationGraph().get(EntitlementService.class);
  }

  // Returns the configured global ImageLoader instance, not a new loader.
  @Provides @Singleton ImageLoader provideImageLoader() {
    final Context context = MainApplication.getAppContext();

    // Create global configuration and initialize ImageLoader with this configuration
    DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisc(
        true).cacheInMemory(false).build();
    // Loader threads run two steps below normal priority so image decoding yields to the UI
    // thread. LIFO order serves the most recently requested image first, which favours what is
    // currently on screen over requests queued earlier. The disc cache has no size limit; images
    // are kept only on disc, not in memory.
    ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
        context)
        .threadPriority(Thread.NORM_PRIORITY - 2).defaultDisplayImageOptions(options)
        .discCache(new UnlimitedDiscCache(StorageUtils.getIndividualCacheDirectory(context),
            new Md5FileNameGenerator() {
              // The disc cache name is hashed from the URL with any query string cut off, so
              // "a.jpg?x=1" and "a.jpg?x=2" share one cache file and a changing query does not
              // trigger a fresh download. A URL with no "?" is hashed whole.
              @Override public String generate(String s) {
                //the cache file name is built from the url without its query string
                int queryStart = s.indexOf("?");
                return super.generate(queryStart >= 0 ? s.substring(0, queryStart) : s);
              }
            }))
        .tasksProcessingOrder(QueueProcessingType.LIFO).build();

    // ImageLoader is a process-wide instance, so init here sets the configuration for every caller
    // of getInstance, not only for users of this binding. The singleton binding keeps this method
    // to one call per graph.
    ImageLoader.getInstance()
        .init(config);
    return ImageLoader.getInstance();
  }

  @Provides @Singleton ScheduledExecutorService provideScheduledExecutor() {
    // Six core threads are shared by every user of this executor. Threads are named from
    // "ScheduledExecutor" so they can be told apart in thread dumps. The pool is a singleton, so
    // code that shuts it down stops scheduled work for the whole application.
    return Executors.newScheduledThreadPool(6, ThreadUtils.getNamedThreadFactory("ScheduledExecutor"));
  }

}
