/*
 * Gives the picker fragment dependency injection through Hilt's FragmentComponentManager. The
 * manager is created lazily and provides the generated component, which inject uses once to fill
 * an AddMemberFragment. Both onAttach overloads build the wrapped context and then inject.
 * getContext and the layout inflater hand out wrappers tied to this fragment. ViewModels come from
 * Hilt's factory, which wraps the default factory.
 */
package app.addmember;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.di.Casts;
import app.di.GeneratedComponentObject;
import app.di.Preconditions;
import app.picker.AbstractPickerFragment;
import app.dagger.multibindings.HiltViewModelFactories;

public abstract class HiltBaseFragment extends AbstractPickerFragment implements GeneratedComponentObject {

    private ContextWrapper contextWrapper;
    private boolean disableGetContextFix;
    /**
     * Volatile together with componentLock gives double-checked locking, so only one manager is
     * ever created even if two threads ask at once.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Both onAttach overloads call inject; this flag turns every call after the first into a
     * no-op.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        // The wrapper is built on the first call and reused afterwards, so every getContext call
        // returns the same wrapper.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(
                super.getContext(),
                this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(
                super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;

            ((AddMemberFragmentComponent) getGeneratedComponent()).inject((AddMemberFragment) Casts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public Context getContext() {
        // When detached, super.getContext is null. Unless the fix flag was disabled, null is
        // returned here rather than the old wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Use the default LayoutInflater for getContext
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clone it for 'this' Fragment
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Reattaching to a different activity than the one stored in the wrapper fails this state
        // check, because the wrapper and component would belong to the old activity.
        Preconditions.checkState(
                wrapper == null ||
                FragmentComponentManager.findActivity(
                wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.fragmentViewModelFactory(
        this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object getGeneratedComponent() {
        return getComponentManager().generatedComponent();
    }
}
