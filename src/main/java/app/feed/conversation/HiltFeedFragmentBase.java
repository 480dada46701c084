/*
 * Gives its fragment a context that reaches the generated dependency component, and injects the
 * fragment once when attached. Each onAttach wraps the host context first, then injectIfNeeded
 * asks the lazily built component manager for the component, casts it to FeedFragmentInjector and
 * injects this fragment as a FeedEventDetailFragment, so a subclass must be one. getContext and
 * the layout inflater hand out wrapped contexts, and view models are built through Hilt's fragment
 * factory.
 */
package app.feed.conversation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import com.welleno.android.ui.base.BaseFragment;

public abstract class HiltFeedFragmentBase extends BaseFragment implements GeneratedComponentManager<Object>
{
    /**
     * Volatile because getComponentManager reads it outside the lock.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock;
    /**
     * Both onAttach overloads call injectIfNeeded; this flag keeps injection to one run.
     */
    private boolean injected;
    private ContextWrapper contextWrapper;
    private boolean hasHiltContext;

    HiltFeedFragmentBase() {
        super();
        this.componentLock = new Object();
        this.injected = false;
    }

    private void initContextWrapper() {
        // Built on the first attach only; later calls keep the same wrapper.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // True when the context fix is disabled: getContext then keeps returning the wrapper
            // after the fragment detaches.
            this.hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Detached with the fix enabled: null, as a plain fragment's getContext returns.
        if (super.getContext() == null) {
            if (!this.hasHiltContext) {
                return null;
            }
        }
        this.initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        this.injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater get a context wrapping it, so they can reach the
        // component too.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        Label_0028: {
            if (this.componentManager == null) {
                // Checked again under the lock so two threads never build two managers.
                synchronized (this.componentLock) {
                    if (this.componentManager == null) {
                        this.componentManager = this.createComponentManager();
                        break Label_0028;
                    }
                    return this.componentManager;
                }
            }
        }
        return this.componentManager;
    }

    protected void injectIfNeeded() {
        if (!this.injected) {
            this.injected = true;
            ((FeedFragmentInjector) this.generatedComponent()).inject((FeedEventDetailFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper contextWrapper = this.contextWrapper;
        // A fragment re-attached to another activity would keep a wrapper of the old one, so that
        // case fails here.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        this.injectIfNeeded();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }
}
