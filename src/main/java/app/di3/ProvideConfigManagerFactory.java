/*
 * Static helper that gets a ConfigManager from StorageModule for a Context, throwing
 * NullPointerException if the result is null.
 */
package app.di3;

import android.content.Context;

import dagger.internal.Factory;

import app.sync.ConfigManager;

import dagger.internal.Preconditions;

public final class ProvideConfigManagerFactory {
    public static ConfigManager provideConfigManager(StorageModule module, Context context){
        return Preconditions.checkNotNull(module.provideConfigManager(context));
    }
}
