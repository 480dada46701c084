/*
 * Base class that gives a fragment a Hilt fragment component and runs field injection for it. The
 * component manager is built lazily, exactly once, and generatedComponent reads through it. Both
 * onAttach overloads wrap the host context and then inject. Injection casts the component to
 * InboxFragmentComponent and this fragment to ConversationFragment, so the concrete subclass must
 * be a ConversationFragment. getContext and the layout inflater both hand out the wrapped context,
 * so views and lookups made from this fragment see the component.
 */
package app.conversation2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.dagger.multibindings.HiltViewModelFactories;
import app.di.Casts;
import app.di.GeneratedComponentObject;
import app.di.Preconditions;

import com.welleno.android.ui.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltInboxBaseFragment extends BaseFragment implements GeneratedComponentObject {

    /**
     * Both onAttach overloads call injectIfNeeded, and this flag keeps injection to a single run.
     */
    private boolean injected = false;
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    private ContextWrapper contextWrapper;
    private boolean needsContextFix;

    /**
     * Only the first call builds the wrapper, so later attaches keep the first context;
     * onAttach(Activity) checks that the activity still matches.
     */
    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the volatile field lets the unlocked first read skip the lock
        // once the manager exists.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // The flag is set before inject runs, so a failing inject is not retried on the next
            // attach.
            injected = true;
            ((InboxFragmentComponent) generatedComponent())
                    .inject(Casts.<ConversationFragment>unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // While the superclass has no context, this returns null unless the flag recorded when the
        // wrapper was built is set; in that case it returns the earlier wrapper.
        if (super.getContext() == null && !needsContextFix) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflating through a clone tied to the wrapped context gives views inflated for this
        // fragment the component-aware context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Fails when the fragment is attached again to a different activity than the one the
        // existing wrapper was built for.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        ensureContext();
        injectIfNeeded();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models can be built through Hilt, with the default
        // factory passed along.
        return HiltViewModelFactories.fragmentViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
