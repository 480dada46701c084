package app.sync2;

import android.content.Context;

/**
 * For any repository that needs a {@link Context}.
 */
public interface ContextProvider {

    /**
     * Called on each use. This interface caches nothing and manages no lifecycle.
     */
    Context getContext();
}
