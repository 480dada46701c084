/*
 * Turns a Throwable from the reactions stream into an error UiModel. A failed load then reaches
 * the view as a normal item and does not end the subscription. Holds no state, so one shared
 * instance serves every call.
 */
package app.feed.reactions;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.state.UiModel;

final class ErrorResultFunction extends Lambda<UiModel<? extends ReactionsPagerUiModel>>
        implements Function1<Throwable, UiModel<? extends ReactionsPagerUiModel>> {

    @Override
    public final UiModel<ReactionsPagerUiModel> invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return UiModel.Companion.error(it);
    }

    public static final ErrorResultFunction INSTANCE = new ErrorResultFunction();

    ErrorResultFunction() {
        super(1);
    }
}
