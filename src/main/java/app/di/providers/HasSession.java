package app.di.providers;

import app.sync.RxEventBus;

public interface HasSession {
    /**
     * The session accessor returns the app's RxEventBus.
     */
    RxEventBus getSession();
}
