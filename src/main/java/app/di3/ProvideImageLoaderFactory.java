/*
 * Static helper that passes a Context and an existing ImageLoaderProvider to CoreModule to get
 * AttachmentImages, throwing NullPointerException if the module returns null.
 */
package app.di3;

import android.content.Context;

import dagger.internal.Factory;

import imageloader.ImageLoaderProvider;

import app.attachments.images.AttachmentImages;

import dagger.internal.Preconditions;

 public final class ProvideImageLoaderFactory {
    public static AttachmentImages provideImageLoader(CoreModule module, Context context, ImageLoaderProvider imageLoaderProvider){
        return Preconditions.checkNotNull(module.provideImageLoader(context, imageLoaderProvider));
    }
}
