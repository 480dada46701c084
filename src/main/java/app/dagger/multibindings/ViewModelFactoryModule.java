package app.dagger.multibindings;

import java.util.Set;

import app.dagger.components.ComponentFactory;
import app.viewmodel.ViewModelDelegateFactory;

public final class ViewModelFactoryModule implements ComponentFactory {
    /**
     * Gives access to the package-private ViewModelFactoryProvider constructor from outside this
     * package.
     */
    public static HiltViewModelFactories.ViewModelFactoryProvider createProvider(Set<String> viewModelClassNames, ViewModelDelegateFactory factory) {
        return new HiltViewModelFactories.ViewModelFactoryProvider(viewModelClassNames, factory);
    }
}
