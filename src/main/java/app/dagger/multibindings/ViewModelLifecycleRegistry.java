/*
 * Holds the on-cleared listeners of one view model and calls each of them on dispose. Every method
 * must run on the main thread, and once dispose has run, any add or remove throws
 * IllegalStateException.
 */
package app.dagger.multibindings;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.ThreadUtil;

import java.util.HashSet;
import java.util.Set;

public final class ViewModelLifecycleRegistry implements ViewModelLifecycle {
    private boolean disposed = false;
    /**
     * A HashSet, so adding the same listener twice keeps one copy, and onCleared runs in no fixed
     * order.
     */
    private final Set<OnClearedListener> listeners = new HashSet();

    @Override
    public void addOnClearedListener(OnClearedListener listener) {
        ThreadUtil.ensureMainThread();
        checkNotDisposed();
        this.listeners.add(listener);
    }

    @Override
    public void removeOnClearedListener(OnClearedListener listener) {
        ThreadUtil.ensureMainThread();
        checkNotDisposed();
        this.listeners.remove(listener);
    }

    private void checkNotDisposed() {
        if (this.disposed) {
            throw new IllegalStateException("There was a race between the call to add/remove an OnClearedListener and onCleared().");
        }
    }

    public void dispose() {
        ThreadUtil.ensureMainThread();
        this.disposed = true;
        for (OnClearedListener listener : this.listeners) {
            listener.onCleared();
        }
    }
}
