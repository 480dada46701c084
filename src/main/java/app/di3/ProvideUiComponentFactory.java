package app.di3;

import app.inject.ComponentFactory;

import launcher.NavigationContracts;

import app.checks.Preconditions;

 /**
  * Holds no state, so each call builds a new navigator.
  */
 public final class ProvideUiComponentFactory implements ComponentFactory{
    public static NavigationContracts provideUiComponent(CoreModule module){
        return Preconditions.checkNotNull(module.provideUiComponent());
    }
}
