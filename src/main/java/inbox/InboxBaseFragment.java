package inbox;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.j0_2;

import com.welleno.android.ui.base.BaseFragment;

import dagger.hilt.android.internal.managers.f_2;

import app.di.c_2;
import app.di.d_2;
import app.di.e_2;

/**
 * Base for InboxFragment that creates its component manager lazily and injects once on attach.
 */
public abstract class InboxBaseFragment extends BaseFragment implements c_2 {
    private final Object componentLock = new Object();
    private volatile f_2 componentManager;
    private ContextWrapper componentContext;
    private boolean contextFixEnabled;
    private boolean injected = false;

    @Override
    public final Object y4() {
        return getComponentManager().y4();
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    public final f_2 getComponentManager() {
        // Double-checked locking: volatile ensures a non-null read sees a fully built manager. It
        // is created at most once.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    private void initializeComponentContext() {
        // The wrapped context is built once; later calls reuse it.
        if (componentContext == null) {
            componentContext = f_2.b(super.getContext(), this);
            contextFixEnabled = hh.a_2.a(super.getContext());
        }
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // Set before injecting, so a second attach never injects again.
            injected = true;
            ((FragmentInjector) y4()).inject((InboxFragment) e_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null while detached, unless an earlier init set contextFixEnabled.
        if (super.getContext() == null && !contextFixEnabled) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(f_2.c(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Fails on reattach to a different activity, since the cached wrapper still points at the
        // first one.
        d_2.c(wrapper == null || f_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectIfNeeded();
    }

    @Override
    public j0_2.b_2 getDefaultViewModelProviderFactory() {
        return kh.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
}
