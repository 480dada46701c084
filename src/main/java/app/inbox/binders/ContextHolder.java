package app.inbox.binders;

import android.content.Context;

/**
 * Supplies the context a binder inflates, measures and resolves resources with.
 */
public interface ContextHolder {
    Context getContext();
}
