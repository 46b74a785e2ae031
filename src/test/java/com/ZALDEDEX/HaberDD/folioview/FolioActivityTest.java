/*
 * Follows a folio from its cover in the library to the reading screen. A tap on the cover starts
 * FolioActivity, whose WebView loads the reading page and, after the page's handshake, receives
 * the folio's title and state. Closing that screen must clear the current folio. Opening a second
 * reading screen must leave the first WebView untouched.
 */
package com.ZALDEDEX.HaberDD.folioview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ZALDEDEX.HaberDD.LibraryActivity;
import com.ZALDEDEX.HaberDD.R;
import com.ZALDEDEX.HaberDD.TestSupport;
import com.ZALDEDEX.HaberDD.folioview.model.FolioViewModel;
import com.ZALDEDEX.HaberDD.library.CoverGroup;
import com.ZALDEDEX.HaberDD.library.CoverGridView;
import com.ZALDEDEX.HaberDD.model.Folio;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FolioActivityTest {

    @Test
    public void aTapOnACoverOpensTheReadingScreenOfItsFolio() throws Exception {
        // Saved as INSTALLED so the state can be checked in what the reading page receives.
        TestSupport.saveFolios(TestSupport.folio("f1", "Alpha", "green.png", null, Folio.State.INSTALLED));
        LibraryActivity library = Robolectric.buildActivity(LibraryActivity.class).setup().get();
        CoverGridView grid = (CoverGridView) library.findViewById(R.id.cover_grid);
        TestSupport.await(() -> grid.getChildCount() == 3);

        ((CoverGroup) grid.getChildAt(2)).getCoverView(0).performClick();
        // Robolectric records the started intent without launching it, so the test builds
        // FolioActivity from that intent itself.
        Intent intent = shadowOf(library).getNextStartedActivity();
        assertEquals(FolioActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<FolioActivity> controller = Robolectric.buildActivity(FolioActivity.class, intent).setup();
        WebView webView = (WebView) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/reading.html", shadowOf(webView).getLastLoadedUrl());

        // ready plays the page's handshake and returns the next URL loaded, which must be a call
        // to the bridge's _initialize.
        JSONObject reading = TestSupport.actions(TestSupport.ready(webView, "ReadingAPIReady"), "_initialize").getJSONObject(0);
        assertEquals("readingService", reading.getString("path"));
        JSONObject currentFolio = reading.getJSONObject("update").getJSONObject("currentFolio");
        assertEquals("Alpha", currentFolio.getString("title"));
        assertEquals("INSTALLED", currentFolio.getString("state"));

        // Recorded to show that the first WebView loads nothing more after its activity is
        // destroyed.
        String closedPage = shadowOf(webView).getLastLoadedUrl();
        controller.pause().stop().destroy();
        // Destroying the screen clears the current folio in the shared view model.
        assertNull(TestSupport.get(FolioViewModel.class).getCurrentFolio());

        Robolectric.buildActivity(FolioActivity.class, intent).setup();
        // Lets any work the new activity posted run before the comparison.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(closedPage, shadowOf(webView).getLastLoadedUrl());
    }
}
