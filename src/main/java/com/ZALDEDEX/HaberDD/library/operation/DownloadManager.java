package com.ZALDEDEX.HaberDD.library.operation;

/**
 * Runs the app's downloads; the module provides one.
 */
public interface DownloadManager {
}
