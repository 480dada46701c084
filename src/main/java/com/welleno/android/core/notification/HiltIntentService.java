/*
 * Base IntentService that builds a Hilt ServiceComponentManager lazily and injects the subclass's
 * fields once, in onCreate before the superclass runs, so the fields are set before any intent is
 * handled.
 */
package com.welleno.android.core.notification;

import android.app.IntentService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import app.notification.NotificationActionMembersInjector;

public abstract class HiltIntentService extends IntentService implements GeneratedComponentManager {
    private volatile ServiceComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    HiltIntentService(String name) {
        super(name);
    }

    /**
     * Double-checked locking: the volatile field lets later calls skip the lock, and the second
     * null check inside it stops two threads from each building a manager.
     */
    public final ServiceComponentManager getComponentManager() {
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
            // The flag is set before injecting. The cast that follows requires the instance to be
            // a NotificationActionService; an instance of any other subclass fails there with
            // ClassCastException.
            injected = true;
            ((NotificationActionMembersInjector) generatedComponent()).injectMembers((NotificationActionService) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        injectIfNeeded();
        super.onCreate();
    }

    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
