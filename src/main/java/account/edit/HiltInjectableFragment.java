/*
 * Base fragment that wires EditProfileFragment into a Hilt component. Either onAttach overload
 * wraps the context once and injects once, guarded by the injected flag. getContext and the layout
 * inflater hand out the component context wrapper, and Hilt wraps the view model factory. The
 * component manager is created lazily and at most once, even across threads.
 */
package account.edit;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.di.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.dagger.multibindings.HiltViewModelFactories;
import app.di.GeneratedComponentObject;

import dagger.hilt.android.flags.FragmentGetContextFix;

import photopicker.PhotoPickerFragment;

public abstract class HiltInjectableFragment extends PhotoPickerFragment implements GeneratedComponentObject {
    private ContextWrapper componentContext;
    /**
     * Set from the fix flag when the wrapper is made; getContext checks it while the base context
     * is null.
     */
    private boolean contextInjected;
    private volatile FragmentComponentManager componentManager;
    /**
     * Set before injecting, so calling both onAttach overloads still injects only once.
     */
    private boolean injected = false;
    private final Object componentLock = new Object();

    private void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The concrete instance must be an EditProfileFragment and the generated component an
     * AccountEditComponent, since both are cast.
     */
    protected void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((AccountEditComponent) getGeneratedComponent()).injectFragment((EditProfileFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public Context getContext() {
        // While the fragment has no base context, this returns null unless contextInjected is
        // true.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    /**
     * Double-checked locking on the volatile field: concurrent first calls still create only one
     * manager.
     */
    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object getGeneratedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails if the fragment is attached again to an activity other than the one its existing
        // wrapper was built on.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.fragmentViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
