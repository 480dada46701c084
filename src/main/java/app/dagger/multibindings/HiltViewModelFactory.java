/*
 * Creates view models by class. Names in the injected set go through a saved-state factory, which
 * builds a fresh view-model component for each request from the builder, the request's
 * SavedStateHandle and a new lifecycle registry. It then looks the class name up in that
 * component's provider map. Every other class goes to the delegate factory. Both the set and the
 * map are keyed by Class.getName(), so the two must list the same classes.
 */
package app.dagger.multibindings;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.Map;
import java.util.Set;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import javax.inject.Provider;

public final class HiltViewModelFactory implements ViewModelProvider.Factory {
    private final ViewModelProvider.Factory delegateFactory;
    private final AbstractSavedStateViewModelFactory savedStateFactory;
    private final Set<String> viewModelClassNames;

    public interface HiltViewModelMap {
        Map<String, Provider<ViewModel>> getProviderMap();
    }

    public HiltViewModelFactory(Set<String> viewModelClassNames, ViewModelProvider.Factory delegateFactory, final ViewModelComponentBuilder factory) {
        this.viewModelClassNames = viewModelClassNames;
        this.delegateFactory = delegateFactory;
        this.savedStateFactory = new AbstractSavedStateViewModelFactory() {
            @Override
            protected <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
                // One registry per created view model; it is given to the component built for this
                // request and is closed only with this model.
                ViewModelLifecycleRegistry registry = new ViewModelLifecycleRegistry();
                Provider<ViewModel> componentFactory = (Provider) EntryPoints.get(factory.savedStateHandle(handle).viewModelLifecycle(registry).build(), HiltViewModelMap.class).getProviderMap().get(modelClass.getName());
                // Reached when a class passes the set check in create but has no entry in the
                // component's map, that is, when the set names a class the map does not provide.
                if (componentFactory == null) {
                    throw new IllegalStateException("Expected the @HiltViewModel-annotated class '" + modelClass.getName() + "' to be available in the multi-binding of @HiltViewModelMap but none was found.");
                }
                ViewModel viewModel = componentFactory.get();
                // The registry is disposed together with the view model.
                viewModel.addCloseable(registry::dispose);
                return (T) viewModel;
            }
        };
    }

    // Known view models are built through the saved-state factory, all others by the delegate.
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        if (this.viewModelClassNames.contains(modelClass.getName())) {
            return this.savedStateFactory.create(modelClass, extras);
        }
        return this.delegateFactory.create(modelClass, extras);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The extras-free variant routes the same way, calling the single-argument create on
        // whichever factory is chosen.
        if (this.viewModelClassNames.contains(modelClass.getName())) {
            return this.savedStateFactory.create(modelClass);
        }
        return this.delegateFactory.create(modelClass);
    }
}
