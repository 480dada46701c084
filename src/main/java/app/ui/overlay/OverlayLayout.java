package app.ui.overlay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;

public class OverlayLayout extends FrameLayout {

    /**
     * Overlay views keyed by their id.
     */
    @SuppressLint(value = "UseSparseArrays")
    private final HashMap<Integer, View> viewsById = new HashMap<>();

    public OverlayLayout(Context context) {
        super(context);
    }

    /**
     * Clears the animation of the view with the given id; for id 1 the view is centered
     * on the first location.
     */
    public void positionView(int viewId, PointF[] locations) {
        View view = viewsById.get(viewId);
        if (view == null) {
            return;
        }
        view.clearAnimation();
        // Only id 1 is repositioned, and it needs a non-empty locations array. Other ids only get
        // their animation cleared.
        if (viewId == 1) {
            PointF pointF = locations[0];
            // Centers on the point, truncated to whole pixels. A 40x20 view at (105.7, 50) gets
            // translation (85, 40).
            float translationX = (float) ((int) (pointF.x - (view.getWidth() / 2)));
            float translationY = (float) ((int) (pointF.y - (view.getHeight() / 2)));
            view.setTranslationX(translationX);
            view.setTranslationY(translationY);
        }
    }

    /**
     * Removes the view stored for the given [viewId], then creates a new one with the
     * [OverlayViewFactory] and stores and adds it.
     */
    public void setOverlay(int viewId, OverlayViewFactory factory) {
        View oldView = viewsById.get(viewId);
        if (oldView != null) {
            // The old view is detached before the factory check. A null factory therefore removes
            // the overlay from the layout.
            removeView(oldView);
        }
        if (factory == null) {
            return;
        }
        View newView = factory.createView(getContext(), this);
        if (newView != null) {
            viewsById.put(viewId, newView);
            addView(newView);
        }
    }

}
