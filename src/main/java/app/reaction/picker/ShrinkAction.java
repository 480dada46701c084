/*
 * Completion callback for a shrink animation: when invoked it tags the icon view IsSmall again, so
 * ReactionPicker lets it grow the next time the finger is over it.
 */
package app.reaction.picker;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class ShrinkAction extends Lambda implements Function0 {
    final View view;

    ShrinkAction(View view) {
        super(0);
        this.view=view;
    }

    @Override
    public Object invoke() {
        applyShrinkTag();
        return Unit.INSTANCE;
    }

    public final void applyShrinkTag() {
        this.view.setTag(ReactionPicker.ReactionState.IsSmall);
    }
}
