package app.di3;

import android.content.Context;

import app.inject.ComponentFactory;

import com.welleno.android.core.data.local.BlinkDatabase;

import app.checks.Preconditions;

 /**
  * Holds no state, so each call builds a new database object from the module.
  */
 public final class ProvideDatabaseFactory implements ComponentFactory {
    public static BlinkDatabase provideDatabase(StorageModule module, Context context){
        return Preconditions.checkNotNull(module.provideDatabase(context));
    }
}
