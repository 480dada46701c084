package app.di3;

import android.content.Context;

import app.inject.ComponentFactory;

import imageloader.ImageLoaderProvider;

import app.attachments.images.AttachmentImages;

import app.checks.Preconditions;

 /**
  * Passes the given ImageLoaderProvider straight through, so the caller decides which loader
  * instance the attachments use.
  */
 public final class ProvideImageLoaderFactory implements ComponentFactory {
    public static AttachmentImages provideImageLoader(CoreModule module, Context context, ImageLoaderProvider imageLoaderProvider){
        return Preconditions.checkNotNull(module.provideImageLoader(context, imageLoaderProvider));
    }
}
