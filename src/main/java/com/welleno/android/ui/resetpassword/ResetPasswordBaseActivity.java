package com.welleno.android.ui.resetpassword;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.welleno.android.ui.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Base for ResetPasswordActivity that sets up its Hilt component and injects its fields once.
 */
public abstract class ResetPasswordBaseActivity extends BaseActivity implements nh.c_2 {

    private final Object componentLock = new Object();

    private volatile ActivityComponentManager componentManager;

    private boolean injected = false;

    /**
     * Registering in the constructor means injection happens when the context becomes available,
     * before the subclass onCreate body reads presenter or dataManager.
     */
    ResetPasswordBaseActivity() {
        registerContextListener();
    }


    /**
     * Hilt specific code
     */
    @NonNull
    public final ActivityComponentManager getComponentManager() {
        // This is double-checked locking, and componentManager must stay volatile for it to
        // publish the instance correctly.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void injectOnce() {
        // The flag keeps injection to at most one run even if the listener fires again.
        if (!injected) {
            injected = true;
            ((ResetPasswordActivityInjector) y4()).inject((ResetPasswordActivity) nh.e_2.a(this));
        }
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new d.b_2() {
            @Override
            public void a(Context context) {
                injectOnce();
            }
        });
    }

    @NonNull
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    @NonNull
    public final Object y4() {
        return getComponentManager().y4();
    }

    @Override
    @NonNull
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return kh.a_2.a(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }
}
