package com.ZALDEDEX.HaberDD.debug.log;

/**
 * The areas of the app that log; each category is the tag of its log lines.
 */
public enum DpsLogCategory {
    /**
     * name() is the log tag, so renaming a constant changes the tag.
     */
    JS_BRIDGE,
    AUTHENTICATION,
    ANALYTICS,
    LIBRARY,
    PERSISTENCE,
    OPERATION
}
