/*
 * Checks that ReadingApiMediator's readingService tells the page about FolioViewModel's current
 * folio. The folio is absent from _initialize while none is current. Switching folios sends the
 * new folio whole on readingService. Property changes are sent on readingService.currentFolio, and
 * only those of the folio that is current now.
 */
package com.ZALDEDEX.HaberDD.jsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import com.ZALDEDEX.HaberDD.TestSupport;
import com.ZALDEDEX.HaberDD.folioview.model.FolioViewModel;
import com.ZALDEDEX.HaberDD.model.Folio;
import com.ZALDEDEX.HaberDD.model.vo.FolioDescriptor;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReadingApiTest {

    /**
     * Changes a single property of folio through updateWith; the page should hear about it only
     * while that folio is current.
     */
    private static void entitle(Folio folio, String entitlementType) {
        FolioDescriptor descriptor = new FolioDescriptor();
        descriptor.entitlementType = entitlementType;
        folio.updateWith(new Object(), descriptor);
    }

    @Test
    public void readingServiceFollowsTheCurrentFolio() throws Exception {
        WebView webView = new WebView(Robolectric.buildActivity(Activity.class).setup().get());
        webView.addJavascriptInterface(new ReadingApiMediator(webView), JsApiMediator.JS_INTERFACE_NAME);
        JSONObject init = TestSupport.actions(TestSupport.ready(webView, "ReadingAPIReady"), "_initialize").getJSONObject(0);
        assertFalse(init.getJSONObject("update").has("currentFolio"));

        FolioViewModel folioViewModel = TestSupport.get(FolioViewModel.class);
        Folio first = new Folio("f1", null, "First", null, null, Folio.State.NONE);
        Folio second = new Folio("f2", null, "Second", null, null, Folio.State.NONE);
        // Two switches happen before the looper runs; the update loaded last must carry the second
        // folio, the one set last.
        folioViewModel.setCurrentFolio(first);
        folioViewModel.setCurrentFolio(second);
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject changed = TestSupport.actions(shadowOf(webView).getLastLoadedUrl(), "_update").getJSONObject(0);
        assertEquals("readingService", changed.getString("path"));
        assertEquals("Second", changed.getJSONObject("update").getJSONObject("currentFolio").getString("title"));

        // Changes to first, which is no longer current, come both before and after the change to
        // second. The last update loaded must still be second's "paid", so the mediator must have
        // stopped listening to first after the switch.
        entitle(first, "left behind");
        entitle(second, "paid");
        entitle(first, "still left behind");
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject property = TestSupport.actions(shadowOf(webView).getLastLoadedUrl(), "_update").getJSONObject(0);
        assertEquals("readingService.currentFolio", property.getString("path"));
        assertEquals("paid", property.getJSONObject("update").getString("entitlementType"));
    }
}
