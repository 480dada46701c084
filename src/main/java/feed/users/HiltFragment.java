/*
 * Hilt base fragment that gives the feed-users fragment a component-aware context, builds its
 * component manager lazily, and injects FeedAudienceUsersComponent fields on first attach. Both
 * getContext and the layout inflater are wrapped so lookups go through that component context. The
 * activity overload of onAttach also checks that a re-attach uses the same activity.
 */
package feed.users;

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
import app.di.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltFragment extends FeedUsersFragment implements GeneratedComponentManager<Object> {

    /**
     * Built once around the base context and reused on every later attach.
     */
    private ContextWrapper componentContext;

    /**
     * Read once, when the wrapper is built. It decides whether getContext returns null or the
     * wrapper after the base context is gone.
     */
    private boolean disableGetContext;

    /**
     * volatile so the double-checked locking in getComponentManager publishes a fully built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Both onAttach overloads call inject; this flag limits field injection to the first call.
     */
    private boolean injected = false;

    private void initComponentContext() {
        // Later attaches keep the first wrapper, which is why the activity onAttach checks that
        // the activity matches.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Not attached and the library flag is not disabled: return null, as a plain fragment
        // would, rather than the old wrapper.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initComponentContext();
        return componentContext;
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
        // Views inflated here get a context that also carries this fragment's component.
        return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            // Second null check under the lock, so racing threads create only one manager.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager.
     *
     * @return The component manager instance to be used by the fragment
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Injects the Fragment once, when it is first attached.
     */
    protected void inject() {
        // If the generated component does not implement FeedAudienceUsersComponent, the cast
        // throws ClassCastException.
        if (!injected) {
            injected = true;
            ((FeedAudienceUsersComponent) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Check if the activity is associated with this HiltFragment.
        ContextWrapper wrapper = componentContext;
        // The first attach passes because the wrapper is still null. Later ones must come from the
        // same activity as the existing wrapper.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        initComponentContext();
        inject();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory delegates to the default factory from the superclass.
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                // Use the suggested factory as the delegate factory
                super.getDefaultViewModelProviderFactory());
    }
}
