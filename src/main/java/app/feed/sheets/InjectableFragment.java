/*
 * Connects a bottom-sheet fragment to Dagger Hilt. It builds a component manager on first use and
 * wraps the host context, so getContext and layout inflation both see the component. It injects
 * members once when the fragment attaches. Both onAttach overloads run initComponentContext and
 * then injectIfNeeded, and ViewModels come from the factory returned by fragmentViewModelFactory.
 */
package app.feed.sheets;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import app.dagger.multibindings.HiltViewModelFactories;
import app.di.Casts;
import app.di.GeneratedComponent;
import app.di.Preconditions;
import app.ui.sheet.AvatarSheetFragment;

/** An {@code Fragment} that will be injected via Dagger Hilt.*/
public abstract class InjectableFragment extends AvatarSheetFragment implements GeneratedComponent {
    /**
     * Created once, by the first initComponentContext call after attach, and then reused by
     * getContext and the attach checks.
     */
    private ContextWrapper componentContext;
    /**
     * Read from the host context at the same moment the wrapper is built. When true, getContext
     * skips its null check and returns the wrapper even while the fragment has no context.
     */
    private boolean disableGetContext;
    private final Object componentLock = new Object();
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    private boolean injected = false;

    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /** @return The ComponentManager for this fragment. */
    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
        // Double-checked locking: the volatile field lets later callers skip the lock. The second
        // null check inside the lock keeps two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /** @return The ComponentManager for this fragment. */
    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        // Unchecked cast: the component injects PostOptionsFragment.
        if (!injected) {
            // The flag is set before injecting. The framework can call both onAttach overloads in
            // one attach, and this stops the second call from injecting again.
            injected = true;
            ((PostOptionsFragmentComponent) getGeneratedComponent()).inject((PostOptionsFragment) Casts.unsafeCast(this));
        }
    }

    @CallSuper
    @Nullable
    @Override
    public Context getContext() {
        // A detached fragment reports no context, as a plain fragment would, unless the fix flag
        // is disabled.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @CallSuper
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initComponentContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around a component wrapper, so views inflated for this fragment
        // receive the wrapped context rather than the bare host context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @CallSuper
    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // A second attach is allowed only to the same activity the existing wrapper was built
        // from. An attach to another activity fails this state check, which rules out retained
        // instances.
        Preconditions.checkState(
                componentContext == null
                        || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initComponentContext();
        injectIfNeeded();
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.fragmentViewModelFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object getGeneratedComponent() {
        // Calls getComponentManager first, so the manager and its component exist before they are
        // returned.
        return getComponentManager().generatedComponent();
    }
}
