package com.ZALDEDEX.HaberDD;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.ZALDEDEX.HaberDD.configuration.SettingsService;
import com.ZALDEDEX.HaberDD.jsapi.JsApiMediator;
import com.ZALDEDEX.HaberDD.model.Folio;
import com.ZALDEDEX.HaberDD.persistence.PersistenceManager;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * What the tests share: the app's graph, folios saved as the app saves them, settings changed for
 * a test, and waiting for work that ends on the main looper.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static <T> T get(Class<T> type) {
        // The application's own graph, so tests get the same singletons the app uses.
        return ((MainApplication) RuntimeEnvironment.getApplication()).getApplicationGraph().get(type);
    }

    /** Overrides a bundled setting; call it before the services that read it are made. */
    public static void setSetting(String key, Object value) throws Exception {
        // Reflection into the private settings object; a service that has already read a key keeps
        // the old value.
        Field field = SettingsService.class.getDeclaredField("_settings");
        field.setAccessible(true);
        ((JSONObject) field.get(get(SettingsService.class))).put(key, value);
    }

    /** A folio whose cover is one of the test's images, copied where the app can read it. */
    public static Folio folio(String id, String title, String cover, String entitlementType, Folio.State state) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), cover);
        try (InputStream in = TestSupport.class.getResourceAsStream("/covers/" + cover)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return new Folio(id, "product-" + id, title, "file://" + file.getAbsolutePath(), entitlementType, state);
    }

    public static void saveFolios(Folio... folios) {
        get(PersistenceManager.class).save(Arrays.asList(folios));
    }

    /**
     * Starts the stand-in servers on data made for the run: the user reader (password secret) is
     * entitled to product-f1 as a subscriber, and a signed-out device to product-f2.
     */
    public static StandInServer startStandIn() throws Exception {
        // A fresh temporary file each time, so no run sees another's data.
        Path data = Files.createTempFile("standin", ".txt");
        Files.write(data, Arrays.asList("user reader secret", "entitlement reader product-f1 subscription sub-1 paid",
                "entitlement * product-f2 free - -"));
        return StandInServer.start(data);
    }

    /** Hands the mediator a message as the page sends it. */
    public static void send(JsApiMediator mediator, String eventJson) throws Exception {
        // The page wraps each event as {"event": {...}}.
        mediator.out(new JSONObject().put("event", new JSONObject(eventJson)).toString());
    }

    /** Hands the mediator a call action for the service, as the page's button sends it. */
    public static void call(JsApiMediator mediator, String actionsEvent, String service, String data) throws Exception {
        JSONObject action = new JSONObject().put("path", service).put("action", "call").put("data", new JSONObject(data));
        // Sends
        // {"event":{"type":actionsEvent,"actions":[{"path":service,"action":"call","data":{...}}]}}.
        send(mediator, new JSONObject().put("type", actionsEvent).put("actions", new JSONArray().put(action)).toString());
    }

    /** Announces the bridge and the API as the pages do, and returns what the WebView then loads. */
    public static String ready(WebView webView, String readyEvent) throws Exception {
        JsApiMediator mediator = (JsApiMediator) shadowOf(webView).getJavascriptInterface(JsApiMediator.JS_INTERFACE_NAME);
        send(mediator, "{\"type\":\"BridgeInitialized\",\"bridgeLocation\":\"window.bridge\"}");
        send(mediator, "{\"type\":\"" + readyEvent + "\",\"version\":\"2.0\",\"id\":\"page\"}");
        // Lets the replies posted to the main looper run before the url is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView).getLastLoadedUrl();
    }

    /** The actions of a javascript: URL that calls the page's bridge with a destination. */
    public static JSONArray actions(String url, String destination) throws Exception {
        String prefix = "javascript:window.bridge.input(";
        String suffix = ",'" + destination + "')";
        if (!url.startsWith(prefix) || !url.endsWith(suffix)) {
            throw new AssertionError("Not a " + destination + " call: " + url);
        }
        // For javascript:window.bridge.input([{...}],'_update') this returns the array [{...}].
        return new JSONArray(url.substring(prefix.length(), url.length() - suffix.length()));
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        // The condition is checked at least once, even after the deadline, with 20 ms between
        // checks.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out");
            }
            Thread.sleep(20);
        }
    }
}
