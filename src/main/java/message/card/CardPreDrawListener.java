package message.card;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Raises the adapter's minimum card height to the view's height on its first draw, then unregisters itself.
 */
public final class CardPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final View view;
    final CardAdapter adapter;

    CardPreDrawListener(View view, CardAdapter adapter) {
        this.view = view;
        this.adapter = adapter;
    }

    @Override
    public boolean onPreDraw() {
        int height = view.getHeight();
        CardAdapter c = adapter;
        // Keeps the larger of the current minimum and this view's height: a minimum of 240 and a
        // height of 320 gives 320.
        c.setMinHeight(c.getMinHeight() >= height ? c.getMinHeight(): height);

        // One-shot listener. Removing it after the first pre-draw stops later redraws from
        // touching the minimum again.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        // Returning true lets this draw go ahead.
        return true;
    }
}
