/*
 * Positions the reaction tooltip popup once its pill label has a measured width, then fades the
 * label in; ReactionPicker.showTooltip registers one for each new label.
 */
package app.reaction.picker;

import android.view.View;
import android.widget.PopupWindow;

import kotlin.Pair;

import app.tint.ViewExtensionsKt;

public final class TooltipLayoutListener implements View.OnLayoutChangeListener {
    final PopupWindow window;
    final Pair position;
    final PillLabelView label;

    public TooltipLayoutListener(PopupWindow window, Pair position, PillLabelView label) {
        this.window = window;
        this.position = position;
        this.label = label;
    }

    // Once the label has been measured, centre the popup over the icon and fade it in.
    @Override
    public void onLayoutChange(View view, int i,int i2,int i3,int i4,int i5,int i6,int i7,int i8) {
        // Removed first so later layout passes do not move or re-animate the popup.
        view.removeOnLayoutChangeListener(this);
        // Example: target x 156 and label width 60 give a left edge of 126; -1 keeps the current
        // size.
        this.window.update(((Number) position.getFirst()).intValue() - label.getWidth() / 2, ((Number) position.getSecond()).intValue(), -1, -1);
        View contentView = this.window.getContentView();
        ViewExtensionsKt.animateAlphaScaleWithDefaults(contentView, 1.0f, 0.0f, 0L, null, 0, null, null, 126, null);
    }

}
