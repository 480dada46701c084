/*
 * Static helper that builds a ServiceFactory through StorageModule from a Context and an already
 * provided ConfigManager, rejecting a null result.
 */
package app.di3;

import android.content.Context;

import dagger.internal.Factory;

import app.network.ServiceFactory;

import app.sync.ConfigManager;

import dagger.internal.Preconditions;

public final class ProvideConfigStoreFactory {
    public static ServiceFactory provideConfigStore(StorageModule module, Context context, ConfigManager configManager) {
        return Preconditions.checkNotNull(module.provideConfigStore(context, configManager));
    }
}
