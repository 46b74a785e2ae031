/*
 * Checks, under Robolectric, that a LibraryActivity with the HtmlLibrary setting on shows a
 * WebView that loads library.html with JavaScript enabled. It then checks that the activity
 * answers the page's LibraryAPIReady message with one _initialize action per service, in a fixed
 * order, and that it stops sending updates to the page once it is destroyed. The setting and the
 * saved folio are written before the activity is built so that its setup already sees them.
 */
package com.ZALDEDEX.HaberDD.jsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ZALDEDEX.HaberDD.LibraryActivity;
import com.ZALDEDEX.HaberDD.TestSupport;
import com.ZALDEDEX.HaberDD.library.model.LibraryModel;
import com.ZALDEDEX.HaberDD.model.Folio;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HtmlLibraryTest {

    @Test
    public void htmlLibraryAnswersThePagesReadyMessageWithEveryServicesInit() throws Exception {
        TestSupport.setSetting("HtmlLibrary", true);
        TestSupport.saveFolios(TestSupport.folio("f1", "Alpha", "green.png", null, Folio.State.NONE));
        // setup() takes the activity through create, start and resume in one call, so the page
        // load below has already happened.
        ActivityController<LibraryActivity> controller = Robolectric.buildActivity(LibraryActivity.class).setup();
        LibraryActivity activity = controller.get();
        // The WebView is expected to be the first child of the content frame, that is, the
        // activity's own content view.
        WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/library.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        // The page's ready message is simulated, and the loaded URL is parsed for the actions sent
        // with '_initialize'.
        JSONArray init = TestSupport.actions(TestSupport.ready(webView, "LibraryAPIReady"), "_initialize");

        List<String> paths = new ArrayList<String>();
        for (int i = 0; i < init.length(); i++) {
            paths.add(init.getJSONObject(i).getString("path"));
        }
        // The order is part of the contract, and the two checks below depend on it: index 0 must
        // be authenticationService and index 1 libraryService.
        assertEquals(List.of("authenticationService", "libraryService", "transactionService", "dialogService",
                "deviceService", "configurationService", "analyticsService", "settingsService"), paths);
        assertEquals("Alpha", init.getJSONObject(1).getJSONObject("update").getJSONArray("folioMap")
                .getJSONObject(0).getString("title"));
        assertEquals(false, init.getJSONObject(0).getJSONObject("update").getBoolean("isUserAuthenticated"));

        // After destroy, a folio put into the model plus a drained main looper must leave the last
        // loaded URL unchanged, so the destroyed activity no longer pushes library changes to the
        // page.
        String closedPage = shadowOf(webView).getLastLoadedUrl();
        controller.pause().stop().destroy();
        TestSupport.get(LibraryModel.class).getFolios().put("f2", TestSupport.folio("f2", "Beta", "red.png", null, Folio.State.NONE));
        // Runs any work posted to the main thread, so an update still pending would have been
        // loaded by now.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(closedPage, shadowOf(webView).getLastLoadedUrl());
    }
}
