/*
 * The two screen orientations: portrait and landscape.
 */
package com.ZALDEDEX.HaberDD.model;

public enum Orientation {
    PORTRAIT,
    LANDSCAPE
}
