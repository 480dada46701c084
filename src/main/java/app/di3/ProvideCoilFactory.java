/*
 * Static helper that asks CoreModule for an ImageLoaderProvider and throws NullPointerException if
 * the module returns null.
 */
package app.di3;

import android.content.Context;

import dagger.internal.Factory;

import imageloader.ImageLoaderProvider;

import dagger.internal.Preconditions;

 public final class ProvideCoilFactory {
    public static ImageLoaderProvider provideCoil(CoreModule module, Context context){
        return Preconditions.checkNotNull(module.provideCoil(context));
    }
}
