package app.ui.overlay;

import android.graphics.PointF;

/**
 * An [OverlayViewFactory] that also receives point callbacks.
 */
public interface OverlayCallback extends OverlayViewFactory {

    /**
     * Point notifications for an item, on top of creating the overlay view.
     */
    void onPointMoved(OverlayItem item, boolean flag, PointF point);

    void onPointDropped(OverlayItem item, PointF point);
}
