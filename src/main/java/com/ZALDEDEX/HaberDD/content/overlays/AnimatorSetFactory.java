package com.ZALDEDEX.HaberDD.content.overlays;

/**
 * Made by the application module for the overlays that animate; no overlay is part of this app.
 */
public class AnimatorSetFactory {
}
