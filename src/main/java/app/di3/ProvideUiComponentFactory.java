/*
 * Gets CoreModule's NavigationContracts, a MainNavigator, and rejects a null result with
 * NullPointerException.
 */
package app.di3;

import dagger.internal.Factory;

import launcher.NavigationContracts;

import dagger.internal.Preconditions;

 public final class ProvideUiComponentFactory {
    public static NavigationContracts provideUiComponent(CoreModule module){
        return Preconditions.checkNotNull(module.provideUiComponent());
    }
}
