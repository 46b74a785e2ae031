/*
 * Static helpers that map each call to the matching android.util.Log level, with the category's
 * enum name as the tag. Messages go through format, which skips String.format when no arguments
 * are passed, so a message that contains a percent sign is logged as written in that case. With
 * arguments it formats with Locale.US, so numbers look the same whatever the device locale.
 */
package com.ZALDEDEX.HaberDD.debug.log;

import android.util.Log;

import java.util.Locale;

/**
 * Writes log lines to android.util.Log, tagged with their category. A message with arguments is
 * a String.format pattern.
 */
public final class DpsLog {

    private DpsLog() {
    }

    public static void v(DpsLogCategory category, String format, Object... args) {
        Log.v(category.name(), format(format, args));
    }

    public static void w(DpsLogCategory category, String format, Object... args) {
        Log.w(category.name(), format(format, args));
    }

    public static void w(DpsLogCategory category, Throwable throwable, String format, Object... args) {
        Log.w(category.name(), format(format, args), throwable);
    }

    public static void e(DpsLogCategory category, String format, Object... args) {
        Log.e(category.name(), format(format, args));
    }

    public static void e(DpsLogCategory category, Throwable throwable) {
        // String.valueOf turns a null exception message into the text "null".
        Log.e(category.name(), String.valueOf(throwable.getMessage()), throwable);
    }

    public static void e(DpsLogCategory category, Throwable throwable, String format, Object... args) {
        Log.e(category.name(), format(format, args), throwable);
    }

    private static String format(String format, Object... args) {
        // For example, format("%d folios", 3) gives "3 folios", while format("100%") with no
        // arguments is returned unchanged.
        return args.length == 0 ? format : String.format(Locale.US, format, args);
    }
}
