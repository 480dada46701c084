/*
 * Returns CoreModule's Gson, throwing NullPointerException if the module gives null.
 */
package app.di3;

import com.google.gson.Gson;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

 public final class ProvideGsonFactory {
    public static Gson provideGson(CoreModule module){
        return Preconditions.checkNotNull(module.provideGson());
    }
}
