/*
 * Base for ChooseJobFragment that wires Hilt injection into the picker fragment's lifecycle. On
 * the first attach it wraps the base context, then gets the generated component from a lazily
 * built component manager and injects the subclass through ChooseJobFragmentInjector. The same
 * wrapper backs getContext, layout inflation uses a wrapped inflater, and view models go through
 * Hilt's default factory.
 */
package elverix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import app.di.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.picker.AbstractPickerFragment;

public abstract class InjectableChooseJobFragment extends AbstractPickerFragment implements GeneratedComponentManagerHolder {

    private ContextWrapper contextWrapper;
    private boolean disableGetContextFix;

    private final Object componentLock = new Object();

    // Lazily created in componentManager()
    private volatile FragmentComponentManager componentManager;

    private boolean injected = false;

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Built once per instance; the fix flag is read at the same moment and keeps that
            // value afterwards.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attach, or after detach with the fix flag clear, the fragment reports no context;
        // with the flag set, the wrapper made earlier is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            // Double-checked locking: the volatile read skips the lock once the manager is set,
            // and the recheck under the lock limits createComponentManager to one call when
            // threads race.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates a new component manager that is cached in {@link #componentManager()}. Overridable so
     * that a custom component manager can be initialized.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Runs after super.onAttach so that super.getContext() is set when the wrapper is built.
        injectIfNecessary();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the cloned inflater get a context tied to this fragment's
        // component.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this)
        );
    }

    /**
     * Injects this fragment's members the first time it is called.
     */
    protected void injectIfNecessary() {
        if (!injected) {
            // The flag is set before injecting, so a second attach callback does not inject again.
            injected = true;
            ((ChooseJobFragmentInjector) generatedComponent()).inject(UnsafeCasts.<ChooseJobFragment>unsafeCast(this));
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A wrapper left from an earlier attach must belong to this same activity; re-attaching to
        // a different one fails the state check.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNecessary();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
