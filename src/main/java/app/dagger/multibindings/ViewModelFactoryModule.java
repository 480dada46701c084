/*
 * Exposes a public static way to build a ViewModelFactoryProvider, whose constructor is
 * package-private, from a set of view-model class names and a component builder.
 */
package app.dagger.multibindings;

import java.util.Set;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

public final class ViewModelFactoryModule {
    public static HiltViewModelFactories.ViewModelFactoryProvider createProvider(Set<String> viewModelClassNames, ViewModelComponentBuilder factory) {
        return new HiltViewModelFactories.ViewModelFactoryProvider(viewModelClassNames, factory);
    }
}
