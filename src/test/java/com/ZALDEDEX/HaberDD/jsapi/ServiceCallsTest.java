/*
 * Sends service calls to a LibraryApiMediator bound to a WebView inside a real LibraryActivity. It
 * checks what each call causes: a dialog, a started activity, a callback update to the page, or
 * tracking requests that reach the local StandInServer. setUp announces LibraryAPIReady, so every
 * test starts after the _initialize answer has been loaded.
 */
package com.ZALDEDEX.HaberDD.jsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.webkit.WebView;

import com.ZALDEDEX.HaberDD.LibraryActivity;
import com.ZALDEDEX.HaberDD.TestSupport;
import com.ZALDEDEX.HaberDD.library.settings.SettingsActivity;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ServiceCallsTest {
    private LibraryActivity _activity;
    private WebView _webView;
    private LibraryApiMediator _mediator;

    @Before
    public void setUp() throws Exception {
        _activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
        _webView = new WebView(_activity);
        _mediator = new LibraryApiMediator(_webView);
        _webView.addJavascriptInterface(_mediator, JsApiMediator.JS_INTERFACE_NAME);
        TestSupport.ready(_webView, "LibraryAPIReady");
    }

    /**
     * Sends one LibraryAPIActions message for service with data as the call's JSON. It then drains
     * the main looper, so the dialogs, activity starts and page loads the call posted have run
     * before the asserts.
     */
    private void call(String service, String data) throws Exception {
        TestSupport.call(_mediator, "LibraryAPIActions", service, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void displaySignInOpensTheSignInDialogWhileSignedOut() throws Exception {
        // No one signs in during setUp, so the reader is signed out and the latest dialog must
        // carry the sign_in string as its title.
        call("authenticationService", "{\"method\":\"displaySignIn\"}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(_activity.getString(com.ZALDEDEX.HaberDD.R.string.sign_in),
                shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void displaySettingsDialogOpensSettingsAndAMissingMethodDoesNothing() throws Exception {
        // A call with no "method" must start nothing and log "Method not found on call action".
        // getNextStartedActivity() takes the intent off the queue, so the later check sees only
        // the second call's start.
        call("settingsService", "{}");
        assertNull(shadowOf(_activity).getNextStartedActivity());
        assertEquals("Method not found on call action", lastBridgeLog());

        call("settingsService", "{\"method\":\"displaySettingsDialog\"}");
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(_activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void canOpenUrlAnswersItsCallbackAndSkipsAnEmptyUrl() throws Exception {
        // An empty url must load nothing, so the last URL is still the _initialize answer from
        // setUp.
        String initialized = shadowOf(_webView).getLastLoadedUrl();
        call("configurationService", "{\"method\":\"canOpenURL\",\"url\":\"\",\"callbackId\":\"c1\"}");
        assertEquals(initialized, shadowOf(_webView).getLastLoadedUrl());

        // A mailto: URL must give an _update on configurationService that echoes callbackId "c2";
        // the test expects urlCanBeOpened to be false in this environment.
        call("configurationService", "{\"method\":\"canOpenURL\",\"url\":\"mailto:desk@example.com\",\"callbackId\":\"c2\"}");
        JSONObject answer = TestSupport.actions(shadowOf(_webView).getLastLoadedUrl(), "_update").getJSONObject(0);
        assertEquals("configurationService", answer.getString("path"));
        assertEquals("c2", answer.getJSONObject("update").getString("callbackId"));
        assertFalse(answer.getJSONObject("update").getBoolean("urlCanBeOpened"));
    }

    @Test
    public void analyticsCallsReachTheTrackingServerAndEventsOutsideTheTenAreSkipped() throws Exception {
        // Four calls go out, but customEvent11 lies outside the ten custom events that are
        // forwarded, so only three tracking requests may arrive. await() waits for three, and the
        // short sleep gives a fourth time to show up before the comparison.
        StandInServer standIn = TestSupport.startStandIn();
        try {
            // The fragment leaves "event" open, and each call closes it itself. For
            // trackPurchaseStart the message becomes
            // {"method":"trackPurchaseStart","event":{"variables":{...}}}, while custom events
            // first add "analyticsEvent" inside "event".
            String variables = ",\"event\":{\"variables\":{\"productId\":\"p1\",\"entitlementCategory\":\"single\"}";
            call("analyticsService", "{\"method\":\"trackCustomEvent\"" + variables + ",\"analyticsEvent\":\"customEvent11\"}}");
            call("analyticsService", "{\"method\":\"trackPurchaseStart\"" + variables + "}}");
            call("analyticsService", "{\"method\":\"trackPurchaseComplete\"" + variables + "}}");
            call("analyticsService", "{\"method\":\"trackCustomEvent\"" + variables + ",\"analyticsEvent\":\"customEvent3\"}}");
            TestSupport.await(() -> standIn.getTrackedEvents().size() >= 3);
            Thread.sleep(200);

            // A set is used, so the arrival order of the requests doesn't matter. Purchase events
            // must carry the category uppercased as purchaseType ("single" becomes SINGLE), and
            // custom events carry none, which shows as null in the string.
            Set<String> events = new HashSet<String>();
            for (Map<String, String> event : standIn.getTrackedEvents()) {
                events.add(event.get("event") + " " + event.get("productId") + " " + event.get("purchaseType"));
            }
            assertEquals(Set.of("FOLIO_PURCHASE_START p1 SINGLE", "FOLIO_PURCHASE_COMPLETE p1 SINGLE",
                    "CUSTOM_EVENT3 p1 null"), events);
        } finally {
            standIn.stop();
        }
    }

    /**
     * Returns the newest JS_BRIDGE message; it throws IndexOutOfBoundsException if nothing was
     * logged under that tag.
     */
    private static String lastBridgeLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("JS_BRIDGE");
        return logs.get(logs.size() - 1).msg;
    }
}
