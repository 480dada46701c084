package app.di3;

import com.google.gson.Gson;

import app.inject.ComponentFactory;

import app.checks.Preconditions;

 /**
  * Holds no state, so each call makes a new Gson.
  */
 public final class ProvideGsonFactory implements ComponentFactory {
    public static Gson provideGson(CoreModule module){
        return Preconditions.checkNotNull(module.provideGson());
    }
}
