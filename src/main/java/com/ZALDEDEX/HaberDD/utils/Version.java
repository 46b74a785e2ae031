/*
 * Versions are built from two numbers or parsed from text, then compared by major, then minor,
 * then patch, where a missing patch counts as 0; 1.10 comes after 1.9 because each part compares
 * as a number.
 */
package com.ZALDEDEX.HaberDD.utils;

/**
 * A dotted version number such as 1.2 or 1.2.3, ordered part by part.
 */
public class Version implements Comparable<Version> {
    private final int _major;
    private final int _minor;
    /**
     * Boxed so that toString can tell "1.2" from "1.2.0"; null means no patch was given.
     */
    private final Integer _patch;

    public Version(int major, int minor) {
        this(major, minor, null);
    }

    private Version(int major, int minor, Integer patch) {
        _major = major;
        _minor = minor;
        _patch = patch;
    }

    /**
     * Parses "1.2" or "1.2.3"; throws NumberFormatException for anything else.
     */
    public static Version fromString(String version) {
        // Splits on a literal dot after trimming, so " 1.2.3 " gives 1, 2 and 3, while "1.2."
        // gives two parts because split drops trailing empty strings.
        String[] parts = version.trim().split("\\.");
        if (parts.length < 2 || parts.length > 3) {
            throw new NumberFormatException("Not a version: " + version);
        }
        return new Version(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
                parts.length == 3 ? Integer.valueOf(parts[2]) : null);
    }

    @Override
    public int compareTo(Version other) {
        int result = Integer.compare(_major, other._major);
        if (result == 0) {
            result = Integer.compare(_minor, other._minor);
        }
        if (result == 0) {
            // This makes 1.2 and 1.2.0 compare equal, even though their strings differ.
            result = Integer.compare(_patch == null ? 0 : _patch, other._patch == null ? 0 : other._patch);
        }
        return result;
    }

    @Override
    public String toString() {
        return _major + "." + _minor + (_patch == null ? "" : "." + _patch);
    }
}
