/*
 * Gets CoreModule's ComponentProvider, which is a ShareNavigator, for a Context and rejects a null
 * result with NullPointerException.
 */
package app.di3;

import android.content.Context;

import dagger.internal.Factory;

import app.component.ComponentProvider;

import dagger.internal.Preconditions;

 public final class ProvideUiBaseFactory {
    public static ComponentProvider provideUiBase(CoreModule module, Context context){
        return Preconditions.checkNotNull(module.provideUiBase(context));
    }
}
