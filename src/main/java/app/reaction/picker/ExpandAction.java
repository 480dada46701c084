/*
 * Completion callback for a grow animation: when invoked it marks the icon view fully large and
 * asks ReactionPicker to post the label tooltip for its reaction.
 */
package app.reaction.picker;

import android.view.View;

import kotlin.Unit;

import com.welleno.android.core.data.model.ui.feed.Reaction;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class ExpandAction extends Lambda implements Function0 {
    final View view;
    final ReactionPicker picker;
    final Reaction reaction;

    public final void applyExpandTag() {
        // Set before posting, so canShrink treats the icon as IsLarge from here on.
        this.view.setTag(ReactionPicker.ReactionState.IsLarge);
        picker.postTooltip(view, reaction);
    }

    ExpandAction(View view, ReactionPicker picker, Reaction reaction) {
        super(0);
        this.view=view;
        this.picker=picker;
        this.reaction=reaction;
    }

    @Override
    public Object invoke() {
        applyExpandTag();
        return Unit.INSTANCE;
    }
}
