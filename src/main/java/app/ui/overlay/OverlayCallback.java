/*
 * Adds two point events to view creation: a move with a boolean flag and a drop, each carrying the
 * trigger.
 */
package app.ui.overlay;

import android.graphics.PointF;

import com.otaliastudios.cameraview.markers.AutoFocusTrigger;

/**
 * An [OverlayViewFactory] that also receives point callbacks.
 */
public interface OverlayCallback extends OverlayViewFactory {

    void onPointMoved(AutoFocusTrigger item, boolean flag, PointF point);

    void onPointDropped(AutoFocusTrigger item, PointF point);
}
