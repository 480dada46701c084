/*
 * Base for the country-code fragment that creates its component manager lazily, wraps the
 * fragment's context and layout inflater with it, and injects fields on attach. Both onAttach
 * overloads call ensureContext and then injectOnce, and the injected flag turns the second call
 * into a no-op. The context wrapper is built once and reused.
 */
package countrycode;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.welleno.android.ui.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBaseFragment extends BaseFragment implements GeneratedComponentManager
{

    /**
     * volatile lets the double-checked locking in getComponentManager publish a fully built
     * manager.
     */
    private volatile FragmentComponentManager _componentManager;
    private final Object _componentLock = new Object();
    private boolean injected = false;


    // Created lazily, at most once.
    @NonNull public final FragmentComponentManager getComponentManager() {
        if (_componentManager == null) {
            synchronized (_componentLock) {
                if (_componentManager == null) {
                    _componentManager = createComponentManager();
                }
            }
        }
        return _componentManager;
    }

    @NonNull
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    private boolean contextCreated;
    private ContextWrapper contextWrapper;

    /**
     * Builds the wrapper only once. Later attaches reuse it, which is why onAttach(Activity)
     * checks that it belongs to the same Activity.
     */
    private void ensureContext() {
        if(contextWrapper==null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(),this);

            contextCreated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Nullable
    @Override
    public Context getContext()
    {
        // Returns null only when there is no host context and the fix is enabled. Otherwise it
        // returns the wrapper, even after detach.
        if(super.getContext() ==null && !contextCreated) {

            return null;
        }else{
            ensureContext();

            return contextWrapper;
        }
    }

    protected void injectOnce() {
        if(!injected) {
            // Set before injecting, so a failed inject is not retried on a later attach.
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();

            // The result of UnsafeCasts.unsafeCast(this) is cast to CountryCodeFragment, so only that subclass can
            // use this base.
            injector.inject((CountryCodeFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(@NonNull final Context context)
    {
        super.onAttach(context);

        ensureContext();
        injectOnce();

    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inner = super.onGetLayoutInflater(savedInstanceState);

        // Every view inflated by this fragment gets a context wrapped by the component manager.
        return inner.cloneInContext(FragmentComponentManager.createContextWrapper(inner, this));
    }



    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override public void onAttach(@NonNull final Activity activity)
    {
        super.onAttach(activity);

        // The Activity must be the one the context wrapper was created for.
        ContextWrapper wrapper = contextWrapper;
        // A null wrapper means no earlier attach, so any Activity passes.
        boolean isCorrectContext = wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity;

        Preconditions.checkState(
            isCorrectContext,
            "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained."
        );
        ensureContext();

        injectOnce();
    }

    @NonNull @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        return DefaultViewModelFactories.getFragmentFactory(this,
                        super.getDefaultViewModelProviderFactory());
    }

}
