/*
 * Static helpers that write each dependency straight into CoilImageView's public fields. Unlike
 * the view's setters, they make no null check, so a null argument leaves a field whose getter
 * throws.
 */
package com.welleno.android.ui.widget.image.coil;

import app.sync.ConfigManager;
import app.sync.SyncManager;

import imageloader.ImageLoaderProvider;

public final class CoilImageViewMembersInjector {
    public static void injectDataManager( CoilImageView coilImageView,  SyncManager syncManager) {
        coilImageView.dataManager = syncManager;
    }

    public static void injectConfigManager( CoilImageView coilImageView,  ConfigManager configManager) {
        coilImageView.configManager = configManager;
    }

    public static void injectCoilSingleton( CoilImageView coilImageView,  ImageLoaderProvider imageLoaderProvider) {
        coilImageView.coilSingleton = imageLoaderProvider;
    }
}
