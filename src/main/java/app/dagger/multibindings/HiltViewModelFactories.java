/*
 * Hands out view-model factories for activities and fragments. The two static helpers pass the
 * host and a fallback factory to Hilt's DefaultViewModelFactories. ViewModelFactoryProvider
 * instead wraps a fallback factory in a HiltViewModelFactory bound to one set of class names and
 * one component builder. Its activity and fragment variants take the same path, so the host
 * argument never changes the result.
 */
package app.dagger.multibindings;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.Set;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.di.Preconditions;

public final class HiltViewModelFactories {
    /**
     * Declares a single accessor that yields a ViewModelFactoryProvider; FragmentEntryPoint below
     * has the same shape.
     */
    public interface ActivityEntryPoint {
        ViewModelFactoryProvider getFactoryProvider();
    }

    public static ViewModelProvider.Factory activityViewModelFactory(ComponentActivity activity, ViewModelProvider.Factory delegateFactory) {
        return DefaultViewModelFactories.getActivityFactory(activity, delegateFactory);
    }

    public static ViewModelProvider.Factory fragmentViewModelFactory(Fragment fragment, ViewModelProvider.Factory delegateFactory) {
        return DefaultViewModelFactories.getFragmentFactory(fragment, delegateFactory);
    }

    public interface FragmentEntryPoint {
        ViewModelFactoryProvider getFactoryProvider();
    }

    public static final class ViewModelFactoryProvider {
        private final ViewModelComponentBuilder factory;
        private final Set<String> viewModelClassNames;

        ViewModelFactoryProvider(Set<String> viewModelClassNames, ViewModelComponentBuilder factory) {
            this.viewModelClassNames = viewModelClassNames;
            this.factory = factory;
        }

        /**
         * Each call builds a new HiltViewModelFactory, and the provider passes its own name set
         * and builder to every one, so all factories from one provider route the same class names.
         */
        private ViewModelProvider.Factory wrapDelegate(ViewModelProvider.Factory delegateFactory) {
            return new HiltViewModelFactory(this.viewModelClassNames, Preconditions.requireNonNull(delegateFactory), this.factory);
        }

        ViewModelProvider.Factory createForActivity(ComponentActivity activity, ViewModelProvider.Factory delegateFactory) {
            return wrapDelegate(delegateFactory);
        }

        ViewModelProvider.Factory createForFragment(Fragment fragment, ViewModelProvider.Factory delegateFactory) {
            return wrapDelegate(delegateFactory);
        }
    }
}
