/*
 * Creates, from an Android Context, the objects that the factory classes in this package hand out:
 * an image loader, attachment images, two navigator implementations and a Gson. Only
 * provideImageLoader depends on another provided object, the ImageLoaderProvider. The Kotlin
 * runtime rejects null parameters before any object is built.
 */
package app.di3;

import android.content.Context;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import app.sync.GsonProvider;

import imageloader.ImageLoaderProvider;

import app.component.ComponentProvider;

import launcher.NavigationContracts;

import app.attachments.images.AttachmentImages;

import com.welleno.android.ui.base.ShareNavigator;

import com.welleno.android.ui.base.MainNavigator;

public final class CoreModule {
    public final ImageLoaderProvider provideCoil(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new ImageLoaderProvider(context);
    }

    public final ComponentProvider provideUiBase(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new ShareNavigator(context);
    }

    /**
     * Uses the caller's ImageLoaderProvider rather than building its own.
     */
    public final AttachmentImages provideImageLoader(Context context, ImageLoaderProvider coil) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(coil, "coil");
        return new AttachmentImages(context, coil);
    }

    public final NavigationContracts provideUiComponent() {
        return new MainNavigator();
    }

    public final Gson provideGson() {
        return GsonProvider.create();
    }
}
