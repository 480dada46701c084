/*
 * Gives a fragment dependency injection through a Dagger Hilt FragmentComponentManager. On attach
 * it wraps the host context, then injects once by casting the generated component to
 * FragmentBinder and calling injectSurveyFragment. getContext, onGetLayoutInflater and the default
 * view model factory all hand out wrapped or Hilt-aware objects, so anything that asks the
 * fragment for a context or view model goes through the component. The component manager is
 * created lazily under a lock, and the context wrapper is built once and reused on later attaches.
 */
package app.survey2;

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

public abstract class HiltBaseFragment extends BaseFragment implements GeneratedComponentObject {

    /**
     * Read from the Hilt flag when the wrapper is first built; when true, getContext keeps
     * returning the wrapper even after the base fragment has lost its context.
     */
    private boolean disableGetContext;
    /**
     * Both onAttach overloads call inject, so this flag keeps injection to a single run per
     * instance.
     */
    private boolean injected;
    /**
     * Volatile so the unlocked first check in getComponentManager sees a fully published manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private ContextWrapper contextWrapper;

    private void initContext() {
        if (contextWrapper == null) {
            // Built only on the first call; later attaches reuse this wrapper, which is why
            // onAttach(Activity) checks that the activity is unchanged.
            contextWrapper =
                    FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment=*/ this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // While detached this returns null, matching the base fragment, unless the flag disables
        // that check.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapped around the inflater, so they can reach the
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = contextWrapper;
        // Fails when a wrapper already exists for a different activity, since that wrapper and the
        // injected fields would still point at the old one.
        Preconditions.checkState(
                wrappedContext == null
                        || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContext();
        inject();
    }

    public final FragmentComponentManager getComponentManager() {
        // The second check inside the lock stops two threads that both saw null from each creating
        // a manager.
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
        return new FragmentComponentManager( this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the default factory to HiltViewModelFactories, which then decides how this
        // fragment's view models are created.
        return HiltViewModelFactories.fragmentViewModelFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The flag is set before the call, so an attach on the same thread while injection is
        // running does not inject again.
        if (!injected) {
            injected = true;
            ((FragmentBinder)generatedComponent()).injectSurveyFragment(
                    Casts.unsafeCast(this));
        }
    }
}
