package com.welleno.android.ui.widget.image.coil;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import coroutines.ViewCoroutines;
import app.collections.Intrinsics;
import app.sync.ConfigManager;
import app.sync.SyncManager;

import imageloader.ImageLoaderProvider;

import imageloader.ImageLoader;

/**
 * The three fields are filled by injection from the ComponentImageView constructor, before this
 * class's constructor body runs.
 */
public class CoilImageView extends ComponentImageView {

    public ImageLoaderProvider coilSingleton;
    public ConfigManager configManager;
    public SyncManager dataManager;

    public CoilImageView(Context context) {
        super(context);

        Intrinsics.f(context, "context");
        // CENTER_CROP is the default. A crop position on the loader later switches the view to
        // MATRIX.
        setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public CoilImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Intrinsics.f(context, "context");
        Intrinsics.f(attrs, "attrs");
        setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public final ImageLoaderProvider getCoilSingleton() {
        ImageLoaderProvider coilSingleton = this.coilSingleton;
        if (coilSingleton != null) {
            return coilSingleton;
        }
        // Before injection the field is null, and Intrinsics.w is called with the property name.
        Intrinsics.w("coilSingleton");
        return null;
    }

    public final void setCoilSingleton(ImageLoaderProvider imageLoaderProvider) {
        Intrinsics.f(imageLoaderProvider, "<set-?>");
        this.coilSingleton = imageLoaderProvider;
    }

    public final ConfigManager getConfigManager() {
        ConfigManager configManager = this.configManager;
        if (configManager != null) {
            return configManager;
        }
        Intrinsics.w("configManager");
        return null;
    }

    public final void setConfigManager(ConfigManager configManager) {
        Intrinsics.f(configManager, "<set-?>");
        this.configManager = configManager;
    }

    public final SyncManager getDataManager() {
        SyncManager dataManager = this.dataManager;
        if (dataManager != null) {
            return dataManager;
        }
        Intrinsics.w("dataManager");
        return null;
    }

    public final void setDataManager(SyncManager syncManager) {
        Intrinsics.f(syncManager, "<set-?>");
        this.dataManager = syncManager;
    }

    public float inverseAspectRatio( ImageLoader.ImageRequestBuilderListener aspectRatio) {
        Intrinsics.f(aspectRatio, "aspectRatio");
        // Height over width, the inverse of the loader's width over height. For example, 9×16
        // gives 16 / 9 ≈ 1.78.
        return aspectRatio.height() / aspectRatio.width();
    }

    public void reset() {
        // Clears the image and background, cancels this view's coroutines, and turns the aspect
        // ratio off, in that order.
        setImageDrawable(null);
        setBackground(null);
        setImageBitmap(null);
        ViewCoroutines.cancelAll(this);
        setAspectRatioEnabled(false);
        createImageLoader();
    }

    public void setBitmap( Bitmap bitmap) {
        Intrinsics.f(bitmap, "bitmap");
        setImageBitmap(bitmap);
    }

    public ImageLoader createImageLoader() {
        // Each call builds a loader with fresh option state. It needs injection to have completed.
        CoilImageLoader imageLoader = new CoilImageLoader(this, getConfigManager(), getCoilSingleton().getImageLoader());
        return imageLoader;
    }
}
