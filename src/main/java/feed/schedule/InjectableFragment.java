/*
 * Base fragment that lazily builds one component manager, wraps the fragment's context and layout
 * inflater around it, and injects the detail fragment's dependencies when the fragment attaches.
 * getComponentManager uses double-checked locking on a volatile field, so concurrent callers get
 * the same manager, and generatedComponent and inject both go through it. Both onAttach overloads
 * build the context wrapper before calling inject, and the injected flag stops a second attach
 * from injecting again.
 */
package feed.schedule;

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
import dagger.hilt.android.flags.FragmentGetContextFix;

import com.welleno.android.ui.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class InjectableFragment extends BaseFragment implements GeneratedComponentObject
{
    /**
     * Volatile is what makes the unlocked null check in getComponentManager see a fully built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private ContextWrapper componentContext;
    private boolean componentContextReady;
    private boolean injected = false;

    @Override
    public final Object generatedComponent()
    {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager()
    {
        if (componentManager == null)
        {
            synchronized (componentLock)
            {
                if (componentManager == null)
                {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Runs at most once per fragment, under componentLock; a subclass may override it to return a
     * different manager.
     */
    protected FragmentComponentManager createComponentManager()
    {
        return new FragmentComponentManager(this);
    }

    private void ensureComponentContext()
    {
        // The wrapper is built on the first attach and then kept, so a later attach reuses the
        // first context.
        if (componentContext == null)
        {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // When true, getContext keeps returning the stored wrapper even after
            // super.getContext() has gone null.
            componentContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext()
    {
        // Before the first attach, super is null and the flag is still false, so this returns null
        // rather than building a wrapper around null.
        if (super.getContext() == null && !componentContextReady)
        {
            return null;
        } else {
            ensureComponentContext();
            return componentContext;
        }
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle)
    {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater uses the component wrapper, so views this fragment inflates see the
        // same component as getContext.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    protected void inject()
    {
        // Both onAttach overloads call inject, so this flag keeps the members from being injected
        // twice in one attach.
        if (!injected)
        {
            injected = true;
            ((SchedulePostDetailInjector) generatedComponent()).inject(Casts.<SchedulePostDetailFragment>unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // The stored wrapper holds the first activity, so attaching again to a different activity
        // fails here.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        // Wraps the default factory so injected view models can be built, with super's factory as
        // the fallback.
        return HiltViewModelFactories.fragmentViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
