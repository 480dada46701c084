/*
 * Turns an error from deleting a translation into an error UiModel, so the removal stream in
 * RemoveTranslationFunction ends with a value instead of an error.
 */
package app.translation;

import app.ui.state.UiModel;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

final class RemoveTranslationErrorWrapper extends Lambda<UiModel<? extends Integer>> implements Function1<Throwable, UiModel<? extends Integer>> {

    public static final RemoveTranslationErrorWrapper INSTANCE = new RemoveTranslationErrorWrapper();

    RemoveTranslationErrorWrapper() {
        super(1);
    }

    @Override
    public final UiModel<Integer> invoke(Throwable it) {
        return UiModel.factory.error(it);
    }
}
