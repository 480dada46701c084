/*
 * Base fragment that ties itself to a dependency injection component. On attach it wraps the host
 * context, builds the component manager once and injects its fields a single time. getContext and
 * the layout inflater hand out the wrapped context, so code below the fragment sees the
 * component's context rather than the raw host. The component manager is created lazily under a
 * lock and shared by all later calls.
 */
package cropper;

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
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InjectableFragment extends BaseFragment implements GeneratedComponentObject {
    /**
     * Created on first need from the attached context and reused afterwards.
     */
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Recorded when the wrapper is made; when true, getContext keeps returning the wrapper even
     * with no attached context.
     */
    private boolean contextReady;
    private boolean injected = false;

    /**
     * Runs only while componentContext is null, so the wrapper and the flag are captured once,
     * from whichever context is attached first.
     */
    private void ensureContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Double-checked locking: the volatile read skips the lock once the manager is set, and the
     * second null check under the lock stops two threads from each creating one.
     */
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

    /**
     * Both onAttach overloads call this, and the flag keeps the component from injecting twice. It
     * casts this to the concrete fragment type that the component's inject method takes.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((CropperComponent) getGeneratedComponent()).inject((CropperFragment) Casts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Not attached yet: there is no base context to wrap.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        // Past the check, the wrapper built at first attach is returned, even if the fragment has
        // since detached and the flag was recorded as true.
        ensureContext();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater into a wrapped context makes views inflated by this fragment see
        // the component context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Fails when a wrapper already exists for a different activity, which happens if the same
        // fragment instance is attached to a new host.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that view models obtained here can be built by the
        // injection framework.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object getGeneratedComponent() {
        return getComponentManager().generatedComponent();
    }
}
