package app.di3;

import android.content.Context;

import app.inject.ComponentFactory;

import app.sync.ConfigManager;

import app.checks.Preconditions;

/**
 * Holds no state, so each call builds a new ConfigManager from the module.
 */
public final class ProvideConfigManagerFactory implements ComponentFactory {
    public static ConfigManager provideConfigManager(StorageModule module, Context context){
        return Preconditions.checkNotNull(module.provideConfigManager(context));
    }
}
