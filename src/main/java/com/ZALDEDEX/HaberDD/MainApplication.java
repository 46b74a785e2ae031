package com.ZALDEDEX.HaberDD;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.ZALDEDEX.HaberDD.utils.ActivityLifecycleService;
import com.ZALDEDEX.HaberDD.utils.Version;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import dagger.ObjectGraph;

/**
 * The application: builds the object graph that every part of the app is injected from.
 */
public class MainApplication extends Application {

    /** The version of the reading API that the app offers to its pages. */
    public static final Version VIEWER_VERSION = new Version(1, 0);

    private static MainApplication _application;

    private ObjectGraph _applicationGraph;
    private ActivityLifecycleService _activityLifecycleService;

    @Override
    public void onCreate() {
        super.onCreate();
        // getAppContext and getCurrentActivity fail until this line has run.
        _application = this;
        _applicationGraph = ObjectGraph.create(new ApplicationModule(this));
        // Fills the static @Inject fields of the classes that the module lists.
        _applicationGraph.injectStatics();
        _activityLifecycleService = _applicationGraph.get(ActivityLifecycleService.class);
        // From here on, the lifecycle service tracks the activity last resumed.
        registerActivityLifecycleCallbacks(_activityLifecycleService);
    }

    @Override
    public void onTerminate() {
        // the module opened the database through OpenHelperManager
        OpenHelperManager.releaseHelper();
        super.onTerminate();
    }

    public ObjectGraph getApplicationGraph() {
        return _applicationGraph;
    }

    public static MainApplication getApplication() {
        return _application;
    }

    public static Context getAppContext() {
        return _application.getApplicationContext();
    }

    /**
     * The activity last resumed, or null when none is.
     */
    public static Activity getCurrentActivity() {
        return _application._activityLifecycleService.getCurrentActivity();
    }
}
