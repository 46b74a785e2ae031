/*
 * Registers the provider methods of ApplicationModule with the Dagger 1 runtime. getBindings fills
 * a map from fully qualified type names to one Binding per provider, and each binding holds the
 * shared module instance and forwards get() to the matching module method. Two bindings depend on
 * other objects. For those, the linker calls attach to resolve the dependency bindings by key, and
 * getDependencies reports them so the graph can validate and link them before use. Only after that
 * does get() pull the dependency and pass it to the module. The static arrays tell the runtime
 * which classes may be members-injected and which classes receive static injection.
 */
package com.ZALDEDEX.HaberDD;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.ZALDEDEX.HaberDD.auth.AuthenticationProvider;
import com.ZALDEDEX.HaberDD.configuration.SettingsService;
import com.ZALDEDEX.HaberDD.content.overlays.AnimatorSetFactory;
import com.ZALDEDEX.HaberDD.library.operation.BaseFolioDownload;
import com.ZALDEDEX.HaberDD.library.operation.DownloadManager;
import com.ZALDEDEX.HaberDD.model.Folio;
import com.ZALDEDEX.HaberDD.persistence.ApplicationOpenHelper;
import com.ZALDEDEX.HaberDD.signal.collection.SignalingHashMap;
import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.ObjectGraph;
import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

/**
 * Exposes the bindings and injection lists of {@link ApplicationModule} to Dagger.
 */
public final class ApplicationModule$$ModuleAdapter extends ModuleAdapter<ApplicationModule> {
  /**
   * Each entry is "members/" followed by a class name, the key form Dagger 1 uses for members
   * injection; these are the classes whose fields the graph may inject through this module. Nested
   * classes use the binary name with '$', as in OverlayActionTasks$OpenLinkActionTask. The
   * compiler does not check these strings, so a class that is renamed or moved needs its entry
   * edited by hand.
   */
  private static final String[] INJECTS = { "members/com.ZALDEDEX.HaberDD.utils.ActivityLifecycleService", "members/com.ZALDEDEX.HaberDD.utils.AlertUtils", "members/com.ZALDEDEX.HaberDD.analytics.AnalyticsAppStartCloseMonitor", "members/com.ZALDEDEX.HaberDD.jsapi.AnalyticsApi", "members/com.ZALDEDEX.HaberDD.analytics.AnalyticsFolioController", "members/com.ZALDEDEX.HaberDD.analytics.AnalyticsOverlayTrackingMonitor", "members/com.ZALDEDEX.HaberDD.persistence.ApplicationOpenHelper", "members/com.ZALDEDEX.HaberDD.model.Article", "members/com.ZALDEDEX.HaberDD.folioview.controller.ArticleContentViewController", "members/com.ZALDEDEX.HaberDD.folioview.view.ArticleInfoView", "members/com.ZALDEDEX.HaberDD.library.operation.ArticleParse", "members/com.ZALDEDEX.HaberDD.folioview.controller.ArticleViewController", "members/com.ZALDEDEX.HaberDD.content.AssetView", "members/com.ZALDEDEX.HaberDD.auth.AuthenticationFragment", "members/com.ZALDEDEX.HaberDD.auth.AuthenticationHandler", "members/com.ZALDEDEX.HaberDD.auth.AuthenticationHandlerFactory", "members/com.ZALDEDEX.HaberDD.auth.AuthProgressDialogFactory", "members/com.ZALDEDEX.HaberDD.content.overlays.BackgroundAudioService", "members/com.ZALDEDEX.HaberDD.utils.concurrent.BackgroundExecutor", "members/com.ZALDEDEX.HaberDD.image.BitmapFactory", "members/com.ZALDEDEX.HaberDD.image.BitmapPool", "members/com.ZALDEDEX.HaberDD.utils.BitmapUtils", "members/com.ZALDEDEX.HaberDD.content.overlays.ButtonOverlayView", "members/com.ZALDEDEX.HaberDD.configuration.SettingsService", "members/com.ZALDEDEX.HaberDD.content.ContentFactory", "members/com.ZALDEDEX.HaberDD.content.delegates.ContentLifecycleDelegateFactory", "members/com.ZALDEDEX.HaberDD.folioview.model.ContentViewModel", "members/com.ZALDEDEX.HaberDD.library.CoverGridView", "members/com.ZALDEDEX.HaberDD.library.CoverView", "members/com.ZALDEDEX.HaberDD.content.overlays.CrossfadeOverlayView", "members/com.ZALDEDEX.HaberDD.content.CrossfadeView", "members/com.ZALDEDEX.HaberDD.content.overlays.CustomVideoControls", "members/com.ZALDEDEX.HaberDD.content.overlays.CustomVideoView", "members/com.ZALDEDEX.HaberDD.jsapi.DeviceApi", "members/com.ZALDEDEX.HaberDD.jsapi.ConfigurationApi", "members/com.ZALDEDEX.HaberDD.utils.DeviceUtils", "members/com.ZALDEDEX.HaberDD.jsapi.DialogApi", "members/com.ZALDEDEX.HaberDD.entitlement.DirectEntitlementParser", "members/com.ZALDEDEX.HaberDD.entitlement.DirectEntitlementService", "members/com.ZALDEDEX.HaberDD.distribution.DistributionService", "members/com.ZALDEDEX.HaberDD.webview.DpsAbstractWebView", "members/com.ZALDEDEX.HaberDD.webview.DpsWebViewClient", "members/com.ZALDEDEX.HaberDD.webview.DpsWebViewGestureListener", "members/com.ZALDEDEX.HaberDD.webview.DpsWebViewJavascriptInterface", "members/com.ZALDEDEX.HaberDD.library.EntitlementBannerView", "members/com.ZALDEDEX.HaberDD.entitlement.EntitlementService", "members/com.ZALDEDEX.HaberDD.entitlement.EntitlementXmlParser", "members/com.ZALDEDEX.HaberDD.utils.ExternalIntentHandler", "members/com.ZALDEDEX.HaberDD.utils.FileUtils", "members/com.ZALDEDEX.HaberDD.model.Folio", "members/com.ZALDEDEX.HaberDD.folioview.FolioActivity", "members/com.ZALDEDEX.HaberDD.library.operation.FolioArchive", "members/com.ZALDEDEX.HaberDD.utils.FolioDescriptorUtils", "members/com.ZALDEDEX.HaberDD.model.FolioFactory", "members/com.ZALDEDEX.HaberDD.jsapi.FolioDataApi", "members/com.ZALDEDEX.HaberDD.library.operation.FolioDownload", "members/com.ZALDEDEX.HaberDD.library.FolioOpenController", "members/com.ZALDEDEX.HaberDD.library.operation.FolioParse", "members/com.ZALDEDEX.HaberDD.library.preview.FolioPreviewProvider", "members/com.ZALDEDEX.HaberDD.library.preview.FolioPreviewProviderDependencyFactory", "members/com.ZALDEDEX.HaberDD.library.operation.FolioPurchase", "members/com.ZALDEDEX.HaberDD.library.operation.FolioUpdate", "members/com.ZALDEDEX.HaberDD.folioview.controller.FolioViewController", "members/com.ZALDEDEX.HaberDD.folioview.model.FolioViewModel", "members/com.ZALDEDEX.HaberDD.folioview.controller.FolioViewUtils", "members/com.ZALDEDEX.HaberDD.foliomodel.parser.FolioXmlReader", "members/com.ZALDEDEX.HaberDD.library.operation.GetFolioInfo", "members/com.ZALDEDEX.HaberDD.content.overlays.FullscreenCustomVideoControls", "members/com.ZALDEDEX.HaberDD.content.overlays.FullscreenVideoActivity", "members/com.ZALDEDEX.HaberDD.HtmlLibraryFragment", "members/com.ZALDEDEX.HaberDD.library.HtmlLibraryView", "members/com.ZALDEDEX.HaberDD.content.HtmlAssetView", "members/com.ZALDEDEX.HaberDD.net.HttpUrlConnectionFactory", "members/com.ZALDEDEX.HaberDD.utils.HttpUtils", "members/com.ZALDEDEX.HaberDD.content.overlays.ImageOverlayView", "members/com.ZALDEDEX.HaberDD.content.overlays.ImagePanOverlayView", "members/com.ZALDEDEX.HaberDD.content.overlays.ImageSequenceOverlayView", "members/com.ZALDEDEX.HaberDD.webview.JavascriptEventToViewerGesture", "members/com.ZALDEDEX.HaberDD.jsapi.JsApiMediator", "members/com.ZALDEDEX.HaberDD.utils.JsonUtils", "members/com.ZALDEDEX.HaberDD.LibraryActivity", "members/com.ZALDEDEX.HaberDD.jsapi.LibraryApi", "members/com.ZALDEDEX.HaberDD.jsapi.LibraryApiMediator", "members/com.ZALDEDEX.HaberDD.library.model.LibraryModel", "members/com.ZALDEDEX.HaberDD.library.operation.LibraryUpdate", "members/com.ZALDEDEX.HaberDD.library.model.LibraryViewModel", "members/com.ZALDEDEX.HaberDD.library.operation.LoadPreview", "members/com.ZALDEDEX.HaberDD.logging.LoggingService", "members/com.ZALDEDEX.HaberDD.content.MediaPlaybackManager", "members/com.ZALDEDEX.HaberDD.utils.MediaUtils", "members/com.ZALDEDEX.HaberDD.content.MemoryManager", "members/com.ZALDEDEX.HaberDD.persistence.ModelObjectCache", "members/com.ZALDEDEX.HaberDD.content.overlays.MultiStateOverlayView", "members/com.ZALDEDEX.HaberDD.NativeLibraryFragment", "members/com.ZALDEDEX.HaberDD.folioview.controller.NavigationController", "members/com.ZALDEDEX.HaberDD.utils.NetworkUtils", "members/com.ZALDEDEX.HaberDD.utils.NotificationHelper", "members/com.ZALDEDEX.HaberDD.analytics.OmnitureTracker", "members/com.ZALDEDEX.HaberDD.library.operation.OperationFactory", "members/com.ZALDEDEX.HaberDD.library.operation.OperationManager", "members/com.ZALDEDEX.HaberDD.model.OtherFolioPart", "members/com.ZALDEDEX.HaberDD.content.overlays.binding.OverlayActionTasks$OpenLinkActionTask", "members/com.ZALDEDEX.HaberDD.content.overlays.binding.OverlayActionTasks$ParallelActionTask", "members/com.ZALDEDEX.HaberDD.content.overlays.binding.OverlayBindingActionService", "members/com.ZALDEDEX.HaberDD.analytics.overlays.OverlayStartTracker", "members/com.ZALDEDEX.HaberDD.analytics.overlays.OverlayTracker", "members/com.ZALDEDEX.HaberDD.library.operation.PartDownload", "members/com.ZALDEDEX.HaberDD.pdf.PdfManager", "members/com.ZALDEDEX.HaberDD.persistence.PersistenceManager", "members/com.ZALDEDEX.HaberDD.library.operation.PersistenceUtils", "members/com.ZALDEDEX.HaberDD.library.PreviewCachingStrategyFactory", "members/com.ZALDEDEX.HaberDD.utils.PreferencesService", "members/com.ZALDEDEX.HaberDD.purchasing.PurchasingServiceFactory", "members/com.ZALDEDEX.HaberDD.jsapi.ReadingApi", "members/com.ZALDEDEX.HaberDD.jsapi.ReadingApiMediator", "members/com.ZALDEDEX.HaberDD.library.operation.RegisterReceipt", "members/com.ZALDEDEX.HaberDD.content.RendererFactory", "members/com.ZALDEDEX.HaberDD.utils.RenditionUtils", "members/com.ZALDEDEX.HaberDD.content.overlays.ScrollableFrameOverlayView", "members/com.ZALDEDEX.HaberDD.utils.factories.ScrollerFactory", "members/com.ZALDEDEX.HaberDD.folioview.view.ScrollView2D", "members/com.ZALDEDEX.HaberDD.placeholder.SdcardBrowserActivity", "members/com.adobe.dps.sdk.ViewerSdkService$SdkBinder", "members/com.ZALDEDEX.HaberDD.model.Section", "members/com.ZALDEDEX.HaberDD.library.operation.SectionDownload", "members/com.ZALDEDEX.HaberDD.library.operation.SectionUpdate", "members/com.ZALDEDEX.HaberDD.library.settings.SettingsActivity", "members/com.ZALDEDEX.HaberDD.jsapi.SettingsApi", "members/com.ZALDEDEX.HaberDD.library.settings.SettingsFragment", "members/com.ZALDEDEX.HaberDD.utils.SharedPreferencesFactory", "members/com.ZALDEDEX.HaberDD.signal.SignalFactory", "members/com.ZALDEDEX.HaberDD.library.operation.SignIn", "members/com.ZALDEDEX.HaberDD.library.operation.SignOut", "members/com.ZALDEDEX.HaberDD.utils.StorageLocation", "members/com.ZALDEDEX.HaberDD.utils.StorageLocationFactory", "members/com.ZALDEDEX.HaberDD.library.settings.StorageSelectorFragment", "members/com.nostra13.universalimageloader.utils.StorageUtils", "members/com.ZALDEDEX.HaberDD.webview.InAppBrowserFragment", "members/com.ZALDEDEX.HaberDD.content.overlays.SlideshowAnimator", "members/com.ZALDEDEX.HaberDD.library.operation.StackDownloadManager", "members/com.ZALDEDEX.HaberDD.utils.factories.StreamFactory", "members/com.ZALDEDEX.HaberDD.model.Subscription", "members/com.ZALDEDEX.HaberDD.library.operation.Subscribe", "members/com.ZALDEDEX.HaberDD.jsapi.TransactionApi", "members/com.ZALDEDEX.HaberDD.utils.concurrent.ThreadUtils", "members/com.ZALDEDEX.HaberDD.folioview.toc.TocListAdapter", "members/com.ZALDEDEX.HaberDD.folioview.toc.TocListView", "members/com.ZALDEDEX.HaberDD.folioview.toc.TocListItemView", "members/com.ZALDEDEX.HaberDD.analytics.TrackerService", "members/com.ZALDEDEX.HaberDD.analytics.TrackerServiceUtils", "members/android.support.v4.util.TimeUtils", "members/com.ZALDEDEX.HaberDD.persistence.UpgradeHelper", "members/com.ZALDEDEX.HaberDD.analytics.overlays.VideoOverlayTracker", "members/com.ZALDEDEX.HaberDD.content.overlays.VideoOverlayView", "members/com.ZALDEDEX.HaberDD.folioview.model.VideoOverlayViewModel", "members/com.ZALDEDEX.HaberDD.folioview.controller.ViewControllerFactory", "members/com.adobe.dps.sdk.ViewerSdkService", "members/com.ZALDEDEX.HaberDD.utils.factories.ViewFactory", "members/com.ZALDEDEX.HaberDD.library.operation.ViewFolio", "members/com.ZALDEDEX.HaberDD.content.overlays.web.WebOverlayView", "members/com.ZALDEDEX.HaberDD.WebViewActivity", "members/com.ZALDEDEX.HaberDD.web.WebViewUtils" };
  private static final Class<?>[] STATIC_INJECTIONS = { BaseFolioDownload.class, Folio.class, SignalingHashMap.class };
  /**
   * Empty, so this module pulls in no other modules. The SettingsService binding requested in
   * attach below is not in this adapter's map and has to be resolved by the linker from elsewhere
   * in the graph.
   */
  private static final Class<?>[] INCLUDES = {  };

  public ApplicationModule$$ModuleAdapter() {
    // The arguments are positional: the injectable keys, the static-injection classes, false, the
    // empty includes, then two true flags. Keep them in step with the @Module annotation, which
    // declares library = true and the same static injections.
    super(INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override
  protected ApplicationModule newModule() {
    // Built with the no-argument constructor, so the module returned here holds no MainApplication
    // reference.
    return new ApplicationModule();
  }

  /**
   * Registers twelve bindings keyed by type name; a request for Context, for example, is looked up
   * under "android.content.Context". Every adapter receives the same inherited module field, so
   * all twelve call into one ApplicationModule instance. Map.put replaces an earlier value, so a
   * key registered twice would keep only the later adapter.
   */
  @Override
  public void getBindings(Map<String, Binding<?>> result) {
    // The Application, MainApplication and Context keys all resolve to the same _app object
    // through three separate adapters.
    result.put("android.app.Application", new ProvideApplicationProvidesAdapter(module));
    result.put("com.ZALDEDEX.HaberDD.MainApplication", new ProvideMainApplicationProvidesAdapter(module));
    result.put("android.content.Context", new ProvideContextProvidesAdapter(module));
    // Binding the graph type lets objects in the graph inject the ObjectGraph itself.
    result.put("dagger.ObjectGraph", new ProvideGraphProvidesAdapter(module));
    result.put("android.content.res.Resources", new ProvideResourcesProvidesAdapter(module));
    // This key is also one of the members-injection entries in INJECTS; the provider method
    // injects the helper's members itself after ORMLite creates it.
    result.put("com.ZALDEDEX.HaberDD.persistence.ApplicationOpenHelper", new ProvidesApplicationOpenHelperProvidesAdapter(module));
    result.put("com.ZALDEDEX.HaberDD.library.operation.DownloadManager", new ProvideDownloadManagerProvidesAdapter(module));
    result.put("com.ZALDEDEX.HaberDD.content.overlays.AnimatorSetFactory", new ProvideAnimatorSetFactoryProvidesAdapter(module));
    result.put("android.net.ConnectivityManager", new ProvideConnectivityManagerProvidesAdapter(module));
    result.put("com.ZALDEDEX.HaberDD.auth.AuthenticationProvider", new ProvideAuthenticationProviderProvidesAdapter(module));
    result.put("com.nostra13.universalimageloader.core.ImageLoader", new ProvideImageLoaderProvidesAdapter(module));
    result.put("java.util.concurrent.ScheduledExecutorService", new ProvideScheduledExecutorProvidesAdapter(module));
  }

  /**
   * Singleton
   */
  public static final class ProvideScheduledExecutorProvidesAdapter extends Binding<ScheduledExecutorService> implements Provider<ScheduledExecutorService> {
    private final ApplicationModule module;

    public ProvideScheduledExecutorProvidesAdapter(ApplicationModule module) {
      // Binding arguments: the provide key (the same string used in getBindings), no members key,
      // singleton = true, and a description of the provider method used when reporting errors.
      // Because the binding is a singleton, Dagger caches the first result instead of calling the
      // module on every request.
      super("java.util.concurrent.ScheduledExecutorService", null, true, "com.ZALDEDEX.HaberDD.ApplicationModule.provideScheduledExecutor()");
      this.module = module;
      // Marks the binding as coming from a library module, matching library = true on
      // ApplicationModule.
      setLibrary(true);
    }

    @Override
    public ScheduledExecutorService get() {
      // Has no dependencies, so there is no attach override; because of the singleton flag the
      // six-thread pool is created once per graph.
      return module.provideScheduledExecutor();
    }
  }

  /**
   * Singleton
   */
  public static final class ProvideImageLoaderProvidesAdapter extends Binding<ImageLoader> implements Provider<ImageLoader> {
    private final ApplicationModule module;

    public ProvideImageLoaderProvidesAdapter(ApplicationModule module) {
      // Singleton matters here: provideImageLoader also initializes the global ImageLoader, and
      // caching limits that to the first request.
      super("com.nostra13.universalimageloader.core.ImageLoader", null, true, "com.ZALDEDEX.HaberDD.ApplicationModule.provideImageLoader()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ImageLoader get() {
      return module.provideImageLoader();
    }
  }

  /**
   * Singleton
   */
  public static final class ProvideAuthenticationProviderProvidesAdapter extends Binding<AuthenticationProvider> implements Provider<AuthenticationProvider> {
    private final ApplicationModule module;
    /**
     * Set in attach; it stays null until the linker has attached this binding, so calling get()
     * before linking would throw NullPointerException.
     */
    private Binding<SettingsService> settingsService;

    public ProvideAuthenticationProviderProvidesAdapter(ApplicationModule module) {
      super("com.ZALDEDEX.HaberDD.auth.AuthenticationProvider", null, true, "com.ZALDEDEX.HaberDD.ApplicationModule.provideAuthenticationProvider()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Passes ApplicationModule.class as the requirer, so a missing SettingsService binding is
      // reported against this module.
      settingsService = (Binding<SettingsService>) linker.requestBinding("com.ZALDEDEX.HaberDD.configuration.SettingsService", ApplicationModule.class);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Listed as a get-dependency, not a members-injection one, because get() needs a
      // SettingsService instance.
      getBindings.add(settingsService);
    }

    @Override
    public AuthenticationProvider get() {
      // SettingsService is resolved before the module chooses the provider; as a singleton, that
      // choice is fixed on the first request.
      return module.provideAuthenticationProvider(settingsService.get());
    }
  }

  /**
   * Singleton
   */
  public static final class ProvideConnectivityManagerProvidesAdapter extends Binding<ConnectivityManager> implements Provider<ConnectivityManager> {
    private final ApplicationModule module;

    public ProvideConnectivityManagerProvidesAdapter(ApplicationModule module) {
      super("android.net.ConnectivityManager", null, true, "com.ZALDEDEX.HaberDD.ApplicationModule.provideConnectivityManager()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ConnectivityManager get() {
      // The module fetches the system service through MainApplication's static context, not
      // through its own _app field.
      return module.provideConnectivityManager();
    }
  }

  /**
   * Singleton
   */
  public static final class ProvideAnimatorSetFactoryProvidesAdapter extends Binding<AnimatorSetFactory> implements Provider<AnimatorSetFactory> {
    private final ApplicationModule module;

    public ProvideAnimatorSetFactoryProvidesAdapter(ApplicationModule module) {
      super("com.ZALDEDEX.HaberDD.content.overlays.AnimatorSetFactory", null, true, "com.ZALDEDEX.HaberDD.ApplicationModule.provideAnimatorSetFactory()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public AnimatorSetFactory get() {
      // The module method creates a new factory on each call; the singleton flag makes every
      // injection point share the first one.
      return module.provideAnimatorSetFactory();
    }
  }

  /**
   * Singleton
   */
  public static final class ProvideDownloadManagerProvidesAdapter extends Binding<DownloadManager> implements Provider<DownloadManager> {
    private final ApplicationModule module;

    public ProvideDownloadManagerProvidesAdapter(ApplicationModule module) {
      super("com.ZALDEDEX.HaberDD.library.operation.DownloadManager", null, true, "com.ZALDEDEX.HaberDD.ApplicationModule.provideDownloadManager()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public DownloadManager get() {
      // Callers see only the DownloadManager type; the module supplies a StackDownloadManager
      // built on _app.
      return module.provideDownloadManager();
    }
  }

  /**
   * Singleton
   */
  public static final class ProvidesApplicationOpenHelperProvidesAdapter extends Binding<ApplicationOpenHelper> implements Provider<ApplicationOpenHelper> {
    private final ApplicationModule module;
    /**
     * Null until attach runs, like settingsService in the authentication adapter.
     */
    private Binding<Context> appContext;

    public ProvidesApplicationOpenHelperProvidesAdapter(ApplicationModule module) {
      super("com.ZALDEDEX.HaberDD.persistence.ApplicationOpenHelper", null, true, "com.ZALDEDEX.HaberDD.ApplicationModule.providesApplicationOpenHelper()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // getBindings maps this key to provideContext, so within this module the helper is opened on
      // the MainApplication object.
      appContext = (Binding<Context>) linker.requestBinding("android.content.Context", ApplicationModule.class);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reported as a get-dependency so the Context binding is linked before get() runs.
      getBindings.add(appContext);
    }

    @Override
    public ApplicationOpenHelper get() {
      // The module method also injects the helper's members through _app's graph, so it can only
      // run once that graph exists.
      return module.providesApplicationOpenHelper(appContext.get());
    }
  }

  /**
   * Not a singleton (the third super argument is false), so each injection calls provideResources
   * again, which asks _app for its resources each time.
   */
  public static final class ProvideResourcesProvidesAdapter extends Binding<Resources> implements Provider<Resources> {
    private final ApplicationModule module;

    public ProvideResourcesProvidesAdapter(ApplicationModule module) {
      super("android.content.res.Resources", null, false, "com.ZALDEDEX.HaberDD.ApplicationModule.provideResources()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Resources get() {
      return module.provideResources();
    }
  }

  /**
   * Unscoped: each request asks _app for its application graph again instead of caching it here.
   */
  public static final class ProvideGraphProvidesAdapter extends Binding<ObjectGraph> implements Provider<ObjectGraph> {
    private final ApplicationModule module;

    public ProvideGraphProvidesAdapter(ApplicationModule module) {
      super("dagger.ObjectGraph", null, false, "com.ZALDEDEX.HaberDD.ApplicationModule.provideGraph()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ObjectGraph get() {
      return module.provideGraph();
    }
  }

  /**
   * Unscoped, yet every request returns the same _app object, so it is shared anyway.
   */
  public static final class ProvideContextProvidesAdapter extends Binding<Context> implements Provider<Context> {
    private final ApplicationModule module;

    public ProvideContextProvidesAdapter(ApplicationModule module) {
      super("android.content.Context", null, false, "com.ZALDEDEX.HaberDD.ApplicationModule.provideContext()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Context get() {
      return module.provideContext();
    }
  }

  /**
   * Same object as the Context and Application bindings, typed as MainApplication for callers that
   * need the concrete class.
   */
  public static final class ProvideMainApplicationProvidesAdapter extends Binding<MainApplication> implements Provider<MainApplication> {
    private final ApplicationModule module;

    public ProvideMainApplicationProvidesAdapter(ApplicationModule module) {
      super("com.ZALDEDEX.HaberDD.MainApplication", null, false, "com.ZALDEDEX.HaberDD.ApplicationModule.provideMainApplication()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public MainApplication get() {
      return module.provideMainApplication();
    }
  }

  /**
   * Unscoped; returns _app typed as android.app.Application.
   */
  public static final class ProvideApplicationProvidesAdapter extends Binding<Application> implements Provider<Application> {
    private final ApplicationModule module;

    public ProvideApplicationProvidesAdapter(ApplicationModule module) {
      super("android.app.Application", null, false, "com.ZALDEDEX.HaberDD.ApplicationModule.provideApplication()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Application get() {
      return module.provideApplication();
    }
  }
}
