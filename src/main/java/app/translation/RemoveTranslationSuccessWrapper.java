/*
 * Wraps the Integer returned by a translation removal in a success UiModel. TranslatablePresenter
 * turns that model into showTranslationSuccess when the value is non-null.
 */
package app.translation;

import app.ui.state.UiModel;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

final class RemoveTranslationSuccessWrapper extends Lambda<UiModel<? extends Integer>> implements Function1<Integer, UiModel<? extends Integer>> {

    public static final RemoveTranslationSuccessWrapper INSTANCE = new RemoveTranslationSuccessWrapper();

    RemoveTranslationSuccessWrapper() {
        super(1);
    }

    @Override
    public final UiModel<Integer> invoke(Integer it) {
        return UiModel.factory.success(it);
    }
}
