package app.ui.language;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.welleno.android.ui.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.di.Casts;
import app.di.GeneratedComponentObject;
import app.di.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.dagger.multibindings.HiltViewModelFactories;

/**
 * Base for fragments whose dependencies come from a generated component; the wrapped context and
 * injection are set up when the fragment is attached.
 */
public abstract class HiltFragment extends BaseFragment implements GeneratedComponentObject {
    // Whether dependencies have already been injected into this fragment.
    private boolean injected = false;

    // Wrapped context returned by getContext(), created lazily.
    private ContextWrapper contextWrapper;

    // When true, getContext() keeps returning the wrapped context even while the fragment has no host context.
    private boolean isHiltContext;

    // Lazily created component manager used to inject this Fragment.
    private volatile FragmentComponentManager componentManager;

    // Synchronization lock to create the componentManager, done lazily.
    private final Object componentLock = new Object();

    /**
     * Creates the wrapped context on first use.
     */
    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Recorded once, from the host context present at first creation; getContext() relies
            // on it after detach.
            isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void inject() {
        if (!injected) {
            // Set before injecting, so a re-entrant or second onAttach call never injects twice.
            injected = true;
            FragmentInjector injector = ((FragmentInjector) getGeneratedComponent());
            // The unchecked cast is checked at this call as TranslationFragment, so any other
            // subclass fails here with ClassCastException.
            injector.injectTranslationFragment(Casts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Before attach or after detach this returns null, unless the first host context was
        // itself a Hilt context.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater see the wrapped context, not the bare host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The fragment must not be attached again to a different activity.
        ContextWrapper wrapper = contextWrapper;
        // A wrapper from an earlier attach must belong to this same activity; attaching again to
        // another activity throws IllegalStateException.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        ensureContext();
        inject();
    }

    /**
     * Creates a new instance of the componentManager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.fragmentViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object getGeneratedComponent() {
        return getComponentManager().generatedComponent();
    }
}
