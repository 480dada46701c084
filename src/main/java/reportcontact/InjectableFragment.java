/*
 * Gives a fragment a lazily created, wrapped context and a component manager created once, and
 * injects it at most once when it attaches. Both onAttach overloads set up the wrapper and then
 * run the one-time injection step. That step hands this fragment, cast to
 * ReportContactSuccessFragment, to the generated component's onContactReported. The layout
 * inflater and the default view-model factory are also routed through the component manager.
 */
package reportcontact;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.welleno.android.ui.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.dagger.multibindings.HiltViewModelFactories;

import app.di.Casts;
import app.di.GeneratedComponentObject;
import app.di.Preconditions;

public abstract class InjectableFragment extends BaseFragment implements GeneratedComponentObject {
    /**
     * Built once by initContext and then reused across attaches; getContext hands this out instead
     * of the raw context.
     */
    private ContextWrapper contextWrapper;
    /**
     * When true, getContext keeps returning the wrapper even after super.getContext() has become
     * null.
     */
    private boolean keepWrapperWhenDetached;
    /**
     * Volatile so that the unlocked first check in getComponentManager sees a fully published
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Set before the injection call, so a second attach never injects again.
     */
    private boolean injected = false;

    /**
     * Only the first call builds the wrapper and reads the flag; later calls keep the wrapper
     * around the first context.
     */
    private void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.keepWrapperWhenDetached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Double-checked locking: the lock is taken only while the manager is still null, and
     * createComponentManager runs at most once per instance.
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

    /**
     * Injection needs getGeneratedComponent, which builds the component manager on first use.
     */
    protected void injectIfNeeded() {
        if (!this.injected) {
            this.injected = true;
            ((ReportContactSuccessListener) getGeneratedComponent()).onContactReported((ReportContactSuccessFragment) Casts.unsafeCast(this));
        }
    }

    /**
     * While detached this returns null unless keepWrapperWhenDetached is set; otherwise it builds
     * the wrapper if needed and returns it.
     */
    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.keepWrapperWhenDetached) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * If a wrapper already exists, it must belong to this same activity, or checkState fails. This
     * stops a retained fragment from being reattached to a different activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Context context = this.contextWrapper;
        boolean sameActivity = true;
        if (context != null && FragmentComponentManager.findActivity(context) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectIfNeeded();
    }

    /**
     * Factory hook called only from getComponentManager, inside the lock.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models can be created through the fragment's
        // component.
        return HiltViewModelFactories.fragmentViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object getGeneratedComponent() {
        return getComponentManager().generatedComponent();
    }
}
