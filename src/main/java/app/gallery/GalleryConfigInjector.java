/*
 * Setter an injector uses to fill GalleryBottomSheet's public configManager field, which
 * getConfigManager requires.
 */
package app.gallery;

import app.sync.ConfigManager;

public final class GalleryConfigInjector {

    public static void injectConfigManager(GalleryBottomSheet galleryBottomSheet, ConfigManager configManager) {
        galleryBottomSheet.configManager = configManager;
    }
}
