package app.ui.overlay;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Implementations may return null, and in that case no view is added to the layout.
 */
public interface OverlayViewFactory {
    /**
     * Create a [View] for an overlay.
     *
     * @param context the context to create the view with
     * @param parent  the parent the view is added to
     * @return the newly created [View], or null
     */
    View createView(Context context, ViewGroup parent);
}
