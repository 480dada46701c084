package app.di3;

import android.content.Context;

import app.inject.ComponentFactory;

import imageloader.ImageLoaderProvider;

import app.checks.Preconditions;

 /**
  * Holds no state or cache, so each call asks the module again.
  */
 public final class ProvideCoilFactory implements ComponentFactory {
    public static ImageLoaderProvider provideCoil(CoreModule module, Context context){
        return Preconditions.checkNotNull(module.provideCoil(context));
    }
}
