/*
 * Connects the edit-group fragment to Hilt. On attach it wraps the host context in a
 * component-aware wrapper, then asks the lazily created FragmentComponentManager for the generated
 * component, casts it to EditGroupFragmentInjector and injects the fragment once. getContext and
 * onGetLayoutInflater both hand out wrapped contexts, so lookups and inflated views go through the
 * fragment's component. The default ViewModel factory is replaced with Hilt's fragment factory.
 * baseContext and injected are set on the first attach and never reset, so one instance expects to
 * be attached to one activity only.
 */
package ui.groups.edit;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.welleno.android.ui.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for {@link EditGroupFragment}: wraps the fragment context and injects the fragment when it is attached.
 */
public abstract class BaseHiltFragment extends BaseFragment implements GeneratedComponentManager {
    /**
     * volatile so that a manager published inside the synchronized block is seen by threads that
     * take the unlocked fast path.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Lets injectIfNeeded run the injection once, even though both onAttach overloads call it.
     */
    private boolean injected = false;

    /**
     * Built from the first non-null pass through ensureInjected and never cleared, so every later
     * getContext returns the same wrapper.
     */
    private ContextWrapper baseContext;
    /**
     * Read once, together with baseContext; getContext uses it to decide whether a detached
     * fragment returns null.
     */
    private boolean disableGetContextFix;

    /**
     * Ensures that the base context is available in variables: 'baseContext' && 'disableGetContextFix'.
     */
    private void ensureInjected() {
        if (baseContext == null) {
            // The wrapper captures whatever super.getContext() returns at this moment, and a later
            // attach reuses it rather than rebuilding it.
            baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        // Created lazily with double-checked locking.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Inject the Fragment when needed. This method is provided
     * for Fragment subclasses to override to provide their own injection logic.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            // The flag is set before inject runs, so a second onAttach call during the same attach
            // does not inject again.
            injected = true;

            ((EditGroupFragmentInjector) generatedComponent())
                   .inject((EditGroupFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Detached with the fix flag false gives null instead of the cached wrapper, so callers
        // cannot reach a context from a previous attach.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }

        ensureInjected();

        return baseContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureInjected();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);

        // Cloning the inflater around a wrapper of itself makes views inflated for this fragment
        // resolve through the fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On the first attach baseContext is null and the check passes; afterwards it fails if the
        // cached wrapper belongs to a different activity than the one now attaching.
        Preconditions.checkState(
                baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureInjected();
        injectIfNeeded();
    }

    /**
     * Called only from getComponentManager under the lock, so an override decides which manager
     * every generatedComponent call uses.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in so Hilt's factory has something to fall back to.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * @return The generated component used to inject the Fragment.
     */
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
