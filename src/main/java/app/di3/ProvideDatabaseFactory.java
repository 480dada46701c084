/*
 * Static helper that obtains the Room-built BlinkDatabase from StorageModule and throws
 * NullPointerException if the module returns null.
 */
package app.di3;

import android.content.Context;

import dagger.internal.Factory;

import com.welleno.android.core.data.local.BlinkDatabase;

import dagger.internal.Preconditions;

 public final class ProvideDatabaseFactory {
    public static BlinkDatabase provideDatabase(StorageModule module, Context context){
        return Preconditions.checkNotNull(module.provideDatabase(context));
    }
}
