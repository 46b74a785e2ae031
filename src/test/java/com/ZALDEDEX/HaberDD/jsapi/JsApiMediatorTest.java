/*
 * Drives a LibraryApiMediator directly, as the page's JS_INTERFACE_NAME object, along three paths.
 * A ready message is answered with _initialize at the bridge location the page announced. Input
 * for an unknown service, or input that is not JSON, loads nothing and logs under JS_BRIDGE.
 * Library model changes reach the page as _update actions. Each test gets a fresh WebView in a
 * plain Activity from setUp.
 */
package com.ZALDEDEX.HaberDD.jsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import com.ZALDEDEX.HaberDD.TestSupport;
import com.ZALDEDEX.HaberDD.library.model.LibraryModel;
import com.ZALDEDEX.HaberDD.model.Folio;
import com.ZALDEDEX.HaberDD.model.vo.FolioDescriptor;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JsApiMediatorTest {
    private WebView _webView;
    private LibraryApiMediator _mediator;

    @Before
    public void setUp() {
        _webView = new WebView(Robolectric.buildActivity(Activity.class).setup().get());
        _mediator = new LibraryApiMediator(_webView);
        _webView.addJavascriptInterface(_mediator, JsApiMediator.JS_INTERFACE_NAME);
    }

    /**
     * Drains the main looper first, so whatever the mediator posted has been loaded, then returns
     * the last URL loaded, or null if none was.
     */
    private String loaded() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(_webView).getLastLoadedUrl();
    }

    @Test
    public void readyInitializesTheServicesAtTheAnnouncedBridgeLocation() throws Exception {
        // out() takes a JSON array of messages. BridgeInitialized names "page.bridge" as the
        // target, so the answer to LibraryAPIReady must call page.bridge.input([...],
        // '_initialize'). The ready event's id "library" becomes getId().
        _mediator.out("[{\"event\":{\"type\":\"BridgeInitialized\",\"bridgeLocation\":\"page.bridge\"}},"
                + "{\"event\":{\"type\":\"LibraryAPIReady\",\"version\":\"1.1\",\"id\":\"library\"}}]");
        assertTrue(loaded().startsWith("javascript:page.bridge.input([{\"path\":\"authenticationService\""));
        assertTrue(loaded().endsWith("'_initialize')"));
        assertEquals("library", _mediator.getId());
    }

    @Test
    public void unknownServicesAndUnparsableInputAreIgnored() throws Exception {
        // The unknown service is called first, yet the parse error must be the first JS_BRIDGE
        // log, so that call logs nothing under the tag. Neither input loads a URL, which makes
        // loaded() return null.
        TestSupport.call(_mediator, "LibraryAPIActions", "newsService.latest", "{\"method\":\"open\"}");
        _mediator.out("{not json");
        assertNull(loaded());
        assertTrue(ShadowLog.getLogsForTag("JS_BRIDGE").get(0).msg.startsWith("Can't parse JSON data from bridge"));
    }

    @Test
    public void libraryChangesReachThePageAsUpdates() throws Exception {
        TestSupport.ready(_webView, "LibraryAPIReady");
        LibraryModel libraryModel = TestSupport.get(LibraryModel.class);
        Folio folio = new Folio("f9", null, "Nine", null, null, Folio.State.NONE);

        // Each change is read back before the next one: the put gives an add list on
        // libraryService.folioMap, the property change gives an update on that folio's own entry,
        // and the removal gives a remove list of ids.
        libraryModel.getFolios().put("f9", folio);
        JSONObject added = TestSupport.actions(loaded(), "_update").getJSONObject(0);
        FolioDescriptor descriptor = new FolioDescriptor();
        descriptor.entitlementType = "paid";
        // A descriptor holding only entitlementType "paid" changes that one property, which must
        // reach the page under libraryService.folioMap['f9'].
        folio.updateWith(new Object(), descriptor);
        JSONObject changed = TestSupport.actions(loaded(), "_update").getJSONObject(0);
        libraryModel.getFolios().remove("f9");
        JSONObject removed = TestSupport.actions(loaded(), "_update").getJSONObject(0);

        assertEquals("libraryService.folioMap", added.getString("path"));
        assertEquals("Nine", added.getJSONObject("update").getJSONArray("add").getJSONObject(0).getString("title"));
        assertEquals("libraryService.folioMap['f9']", changed.getString("path"));
        assertEquals("paid", changed.getJSONObject("update").getString("entitlementType"));
        assertEquals("f9", removed.getJSONObject("update").getJSONArray("remove").getString(0));
    }
}
