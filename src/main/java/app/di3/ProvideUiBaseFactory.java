package app.di3;

import android.content.Context;

import app.inject.ComponentFactory;

import app.component.ComponentProvider;

import app.checks.Preconditions;

 /**
  * Holds no state or cache, so each call asks the module again.
  */
 public final class ProvideUiBaseFactory implements ComponentFactory {
    public static ComponentProvider provideUiBase(CoreModule module, Context context){
        return Preconditions.checkNotNull(module.provideUiBase(context));
    }
}
