package com.ZALDEDEX.HaberDD;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ZALDEDEX.HaberDD.configuration.SettingsService;
import com.ZALDEDEX.HaberDD.model.Folio;
import com.ZALDEDEX.HaberDD.persistence.PersistenceManager;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/**
 * What the tests share: the app's graph, folios saved as the app saves them, settings changed for
 * a test, and waiting for work that ends on the main looper.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static <T> T get(Class<T> type) {
        return ((MainApplication) RuntimeEnvironment.getApplication()).getApplicationGraph().get(type);
    }

    /** Overrides a bundled setting; call it before the services that read it are made. */
    public static void setSetting(String key, Object value) throws Exception {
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

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(Callable<Boolean> condition) throws Exception {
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
