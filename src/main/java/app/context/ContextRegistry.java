/*
 * Holds one shared Context and notifies registered listeners when it becomes available. attach
 * stores the Context and calls every listener, addListener calls a new listener at once if a
 * Context is already stored, and detach clears the Context but keeps the listeners.
 */
package app.context;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ContextRegistry {
	@NotNull
    private final Set<OnContextAvailableListener> listeners = new CopyOnWriteArraySet();
	@Nullable
    private volatile Context context;

    public final void addListener(@NotNull final OnContextAvailableListener listener) {
        @Nullable final Context context = this.context;

        if (context != null) {
            listener.onContextAvailable(context);
        }

        listeners.add(listener);
    }

    public final void attach(@NotNull final Context context) {
        this.context = context;

        for (OnContextAvailableListener brandingService : this.listeners) {
            brandingService.onContextAvailable(context);
        }
    }

    public final void removeListener(@NotNull final OnContextAvailableListener listener) {
        this.listeners.remove(listener);
    }

    public final void detach() {
        this.context = null;
    }

    @Nullable
    public final Context getContext() {
        return this.context;
    }
}
