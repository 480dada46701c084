/*
 * Wires a fragment into Dagger Hilt. The component manager is created lazily, and the fragment's
 * context and layout inflater are wrapped so that lookups through them reach that component; view
 * models come from Hilt's factory. Both onAttach overloads build the context wrapper and then
 * inject. The deprecated activity overload also checks that the fragment is not reattached to a
 * different activity.
 */
package app.conversation.members;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import app.dagger.multibindings.HiltViewModelFactories;
import app.di.Casts;
import app.di.GeneratedComponentObject;
import app.di.Preconditions;

import com.welleno.android.ui.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base fragment that builds its dependency component on first use and injects ConversationMembersFragment
 * once, when the fragment is first attached.
 */
public abstract class InjectableFragment extends BaseFragment implements GeneratedComponentObject {
    private ContextWrapper componentContext;
    /**
     * Set from Hilt's flag for disabling the getContext fix; when true, getContext builds the
     * wrapper even while the fragment is detached.
     */
    private boolean usesHiltContext;
    /**
     * Double-checked locking: the volatile field lets readers skip the lock once it is set, and
     * the second null check inside the lock stops two threads from each creating a manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void initializeComponentContext() {
        // The wrapper is built only once, so later calls reuse the one made for the first context.
        if(this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.usesHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if(this.componentManager == null) {
            synchronized(this.componentLock) {
                if(this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    protected void inject() {
        // Guard so that injection runs once even though both onAttach overloads call this.
        if(!this.injected) {
            this.injected = true;
            ((ConversationMembersComponent) this.generatedComponent()).inject((ConversationMembersFragment) Casts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // While detached, returns null unless the getContext fix is disabled; with the fix
        // disabled, the wrapper is still built and returned.
        if(super.getContext() == null && !this.usesHiltContext) {
            return null;
        }
        this.initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater around a wrapper so that views inflated by this fragment resolve the
        // fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    @Deprecated
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // Passes when no wrapper exists yet or the existing one wraps this same activity;
        // reattaching to a new activity would leave a wrapper around the old one, so that case
        // fails.
        boolean sameActivity = wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity;
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt view models get injected while others still come from
        // the default.
        return HiltViewModelFactories.fragmentViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }
}
