/*
 * An aspect-ratio image view with center-crop as its default scale type, whose Coil loader, config
 * and sync dependencies are injected while the superclass constructor runs. Each imageLoader,
 * getImageLoader or getImageView call returns a new CoilImageLoader, so the options must be
 * chained on the one loader that then calls load. reset clears the current image and cancels
 * Coil's work for the view before a reuse.
 */
package com.welleno.android.ui.widget.image.coil;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import coil.util.CoilUtils;
import kotlin.jvm.internal.Intrinsics;
import app.sync.ConfigManager;
import app.sync.SyncManager;

import imageloader.ImageLoaderProvider;

import imageloader.ImageLoader;

public class CoilImageView extends ComponentImageView {

    /**
     * Public so the members injector can assign them; the getters throw if the field is still
     * null.
     */
    public ImageLoaderProvider coilSingleton;
    public ConfigManager configManager;
    public SyncManager dataManager;

    public CoilImageView(Context context) {
        super(context);

        Intrinsics.checkNotNullParameter(context, "context");
        // Runs after the superclass constructor, which has already injected the fields.
        setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public CoilImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * Throws UninitializedPropertyAccessException when nothing has been injected yet.
     */
    public final ImageLoaderProvider getCoilSingleton() {
        ImageLoaderProvider coilSingleton = this.coilSingleton;
        if (coilSingleton != null) {
            return coilSingleton;
        }
        Intrinsics.throwUninitializedPropertyAccessException("coilSingleton");
        return null;
    }

    public final void setCoilSingleton(ImageLoaderProvider imageLoaderProvider) {
        Intrinsics.checkNotNullParameter(imageLoaderProvider, "<set-?>");
        this.coilSingleton = imageLoaderProvider;
    }

    public final ConfigManager getConfigManager() {
        ConfigManager configManager = this.configManager;
        if (configManager != null) {
            return configManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("configManager");
        return null;
    }

    public final void setConfigManager(ConfigManager configManager) {
        Intrinsics.checkNotNullParameter(configManager, "<set-?>");
        this.configManager = configManager;
    }

    public final SyncManager getDataManager() {
        SyncManager dataManager = this.dataManager;
        if (dataManager != null) {
            return dataManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dataManager");
        return null;
    }

    public final void setDataManager(SyncManager syncManager) {
        Intrinsics.checkNotNullParameter(syncManager, "<set-?>");
        this.dataManager = syncManager;
    }

    public float inverseAspectRatio( ImageLoader.ImageRequestBuilderListener aspectRatio) {
        Intrinsics.checkNotNullParameter(aspectRatio, "aspectRatio");
        // Height over width, as the view takes it. For example, 9×16
        // gives 16 / 9 ≈ 1.78.
        return aspectRatio.height() / aspectRatio.width();
    }

    /**
     * Clears every image source and cancels the request tied to this view, so a late result cannot
     * overwrite the cleared view. The aspect-ratio override is also turned off.
     */
    public void reset() {
        setImageDrawable(null);
        setBackground(null);
        setImageBitmap(null);
        CoilUtils.dispose(this);
        setAspectRatioEnabled(false);
        createImageLoader();
    }

    public void setBitmap( Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        setImageBitmap(bitmap);
    }

    /** A loader for this view, under the names the callers use. */
    public ImageLoader imageLoader() {
        return createImageLoader();
    }

    public ImageLoader getImageLoader() {
        return createImageLoader();
    }

    public ImageLoader getImageView() {
        return createImageLoader();
    }

    /**
     * Needs the injected config and loader provider; calling it before injection throws.
     */
    public ImageLoader createImageLoader() {
        CoilImageLoader imageLoader = new CoilImageLoader(this, getConfigManager(), getCoilSingleton().getImageLoader());
        return imageLoader;
    }
}
