package com.ZALDEDEX.HaberDD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.ZALDEDEX.HaberDD.entitlement.EntitlementService;
import com.ZALDEDEX.HaberDD.jsapi.JsApiMediator;
import com.ZALDEDEX.HaberDD.model.Folio;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private StandInServer _standIn;

    @Before
    public void startStandIn() throws Exception {
        _standIn = TestSupport.startStandIn();
    }

    @After
    public void stopStandIn() {
        _standIn.stop();
    }

    /** Fills the latest sign-in dialog and presses its button. */
    private static void submit(String userName, String password) {
        // Uses whichever alert dialog Robolectric saw shown last, so it must be called after the
        // sign-in dialog has opened.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.user_name)).setText(userName);
        ((EditText) dialog.findViewById(R.id.password)).setText(password);
        // The same dialog is filled again on each call; the test relies on it staying open after a
        // refused attempt.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aReaderSignsInFromTheLibraryAndTheBannerHides() throws Exception {
        TestSupport.saveFolios(TestSupport.folio("f1", "Alpha", "green.png", null, Folio.State.NONE));
        LibraryActivity activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
        EntitlementService provider = TestSupport.get(EntitlementService.class);
        View banner = activity.findViewById(R.id.entitlement_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());

        shadowOf(activity).clickMenuItem(R.string.sign_in);
        submit("reader", "");
        // An empty password is reported at once, with no server round trip, so no wait is needed
        // here.
        assertEquals(activity.getString(R.string.sign_in_empty), ShadowToast.getTextOfLatestToast());
        submit("reader", "wrong");
        // The refusal arrives after a server call, so the main looper is run until the toast
        // appears.
        TestSupport.await(() -> activity.getString(R.string.sign_in_refused).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(provider.isAuthenticated());

        // Success must both authenticate the provider and hide the banner, which the wait checks
        // together.
        submit("reader", "secret");
        TestSupport.await(() -> provider.isAuthenticated() && banner.getVisibility() == View.GONE);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Building a fresh options menu shows that sign-in is no longer offered once the reader is
        // authenticated.
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertNull(menu.findItem(R.string.sign_in));
    }

    @Test
    public void theHtmlLibrarySignsInThroughItsPageAndGetsTheToken() throws Exception {
        // Set before the activity is built, because the setting is read when the services that use
        // it are made.
        TestSupport.setSetting("HtmlLibrary", true);
        LibraryActivity activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
        WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        JsApiMediator mediator = (JsApiMediator) shadowOf(webView).getJavascriptInterface(JsApiMediator.JS_INTERFACE_NAME);
        // The page's bridge and ready handshake must happen before the mediator acts on calls.
        TestSupport.ready(webView, "LibraryAPIReady");

        TestSupport.call(mediator, "LibraryAPIActions", "authenticationService", "{\"method\":\"displaySignIn\"}");
        TestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        submit("reader", "secret");
        EntitlementService provider = TestSupport.get(EntitlementService.class);
        // The page learns of the new token through a javascript: URL whose destination is _update.
        TestSupport.await(() -> provider.isAuthenticated() && shadowOf(webView).getLastLoadedUrl().endsWith("'_update')"));

        JSONObject update = TestSupport.actions(shadowOf(webView).getLastLoadedUrl(), "_update").getJSONObject(0);
        assertEquals("authenticationService", update.getString("path"));
        assertEquals(provider.getToken(),
                update.getJSONObject("update").getString("token"));
        // A second displaySignIn after signing in must not open a new dialog; assertSame shows the
        // latest dialog is still the first one.
        TestSupport.call(mediator, "LibraryAPIActions", "authenticationService", "{\"method\":\"displaySignIn\"}");
        // Runs the looper once, giving any dialog this call would show its chance to appear.
        TestSupport.await(() -> true);
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }
}
