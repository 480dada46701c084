/*
 * Tab view showing one reaction icon, or the "all" label, next to a count. setReaction picks which
 * of the two is visible and writes the count. setSelected recolours the count text to mark the
 * current tab. Views come from a binding inflated into this layout at construction.
 */
package app.feed.reactions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.ColorUtilsKt;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.feed.Reaction;

import app.binding.ReactionTabBinding;

import app.tint.DrawableExtensionsKt;
import app.tint.ViewExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ReactionCountView extends ConstraintLayout {

    // region Fields
    private final ReactionTabBinding binding;
    // endregion

    // region View
    public ReactionCountView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        Intrinsics.checkNotNullParameter(context, "context");
        ReactionTabBinding inflate = ReactionTabBinding.inflate(LayoutInflater.from(context), this);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context), this)");

        binding = inflate;
    }
    // endregion

    // region Class
    public final void setReaction(final Reaction reaction, final int count) {
        boolean hasReaction = false;
        AppCompatTextView appCompatTextView = this.binding.allText;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView, "binding.allText");
        // A null reaction means the "all" tab: the label is shown, and the icon below is hidden. A
        // non-null reaction does the reverse.
        ViewExtensionsKt.setVisibleOrGone(appCompatTextView, reaction == null);
        AppCompatImageView appCompatImageView = this.binding.icon;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "binding.icon");
        if (reaction != null) {
            hasReaction = true;
        }
        ViewExtensionsKt.setVisibleOrGone(appCompatImageView, hasReaction);
        if (reaction != null) {
            AppCompatImageView iconView = this.binding.icon;
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // Passes null as the tint colour argument; the icon resource comes from the reaction
            // itself.
            iconView.setImageDrawable(DrawableExtensionsKt.getTintedDrawableByColor(context, reaction.getIcon(), null));
        }
        // The count is written for both cases. For example, count 12 shows "12" beside either the
        // label or the icon.
        this.binding.count.setText(String.valueOf(count));
    }
    // endregion

    // region Overrides
    @Override
    public void setSelected(final boolean selected) {
        super.setSelected(selected);

        TextView countView = this.binding.count;
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // Selected tabs use R.color.text and unselected tabs use R.color.text_secondary. Calling
        // this on every selection change keeps the colour in step with the selection state.
        countView.setTextColor(ColorUtilsKt.getColorValue(context, selected ? R.color.text : R.color.text_secondary));
    }
    // endregion
}
