/*
 * Connects the inbox list fragment to an injected subclass. The abstract getLayout and
 * setupAdapterDelegates hooks supply the base's getLayoutId and setupViews, and Delegates
 * registers row delegates on the base's adapter. Injection state is a lazily built component
 * manager, a wrapped context and a one-shot injected flag. Both onAttach overloads build the
 * context wrapper and then inject, and getContext, the layout inflater and the view-model factory
 * all use that same component manager.
 */
package app.archived;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.welleno.android.core.data.model.ui.base.DiffItem;

import java.util.List;

import app.inbox.InboxFragment;
import app.inbox.InboxPresenter;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import feed.inbox.InboxAdapter;

/**
 * Hilt-style base of the archived chats list: owns the fragment's component, injects it once on
 * attach through {@link ArchivedInjector}, and gives the inbox list base the names the archived
 * screen uses for its parts (layout, base presenter, adapter delegates, pull to refresh).
 */
public abstract class HiltFragmentBase extends InboxFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked null check in getComponentManager sees a manager that another
     * thread has fully published.
     */
    private volatile FragmentComponentManager componentManager;
    private ContextWrapper componentContext;
    /**
     * Starts false, and until initComponentContext reads the real setting, getContext returns null
     * while the fragment has no host context.
     */
    private boolean disableGetContextFix;
    private final Object lock = new Object();
    /**
     * Never reset, so a second attach of the same instance does not inject again.
     */
    private boolean injected = false;

    /** The delegates of the list adapter are added here, once the view exists. */
    public abstract void setupAdapterDelegates();

    public abstract int getLayout();

    public abstract boolean getShowsBackButton();

    @Override
    public void setupViews() {
        setupAdapterDelegates();
    }

    @Override
    public int getLayoutId() {
        return getLayout();
    }

    public final void setBasePresenter(InboxPresenter presenter) {
        setPresenter(presenter);
    }

    /** Where the screen adds its own row delegates; the list's shared delegates come with them. */
    public final Delegates getAdapterDelegates() {
        return new Delegates(getAdapter());
    }

    public final void setPullToRefreshEnabled(boolean enabled) {
        setRefreshEnabled(enabled);
    }

    public static final class Delegates {
        private final InboxAdapter adapter;

        Delegates(InboxAdapter adapter) {
            this.adapter = adapter;
        }

        @SuppressWarnings("unchecked")
        public Delegates addDelegate(AdapterDelegate<? extends List<? extends DiffItem>> delegate) {
            // Generics are erased, so this cast is not verified at runtime; a delegate written for
            // a narrower item type is accepted as it is.
            this.adapter.registerDelegates((AdapterDelegate<List<DiffItem>>) delegate);
            return this;
        }
    }

    private void initComponentContext() {
        // Built only on the first call, so later attaches reuse this wrapper; onAttach(Activity)
        // checks that it still belongs to the new activity.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            // The second null check under the lock stops two threads that both passed the first
            // check from creating two managers.
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!this.injected) {
            // The flag is set before injecting, so a nested or repeated call sees it already set.
            this.injected = true;
            ((ArchivedInjector) this.generatedComponent()).inject((ArchivedFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // While detached, super.getContext() is null, so this returns null instead of a wrapper
        // around a missing context.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initComponentContext();
        return this.componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initComponentContext();
        this.inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapperContext = this.componentContext;
        // Throws IllegalStateException when an existing wrapper belongs to another activity, which
        // happens when a retained instance is attached again elsewhere.
        Preconditions.checkState(wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater parentInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a component-aware wrapper, so views inflated through it get
        // a context tied to this fragment's component.
        return parentInflater.cloneInContext(FragmentComponentManager.createContextWrapper(parentInflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }
}
