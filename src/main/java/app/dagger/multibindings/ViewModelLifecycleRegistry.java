package app.dagger.multibindings;

import app.lifecycle.LifecycleListener;
import app.lifecycle.disposables.DisposableRegistry;
import app.lifecycle.disposables.ViewModelDisposable;
import app.threading.ThreadGuard;

import java.util.HashSet;
import java.util.Set;

/**
 * Listeners are kept in a HashSet, so a listener added twice is stored once and notification order
 * is unspecified.
 */
public final class ViewModelLifecycleRegistry implements ViewModelDisposable, DisposableRegistry {
    private boolean disposed = false;
    private final Set<LifecycleListener> listeners = new HashSet();

    /**
     * Must run on the main thread. The disposed flag is set before any listener is notified.
     */
    public void dispose() {
        ThreadGuard.checkMainThread();
        this.disposed = true;
        for (LifecycleListener listener : this.listeners) {
            listener.onDisposed();
        }
    }
}
