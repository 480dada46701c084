/*
 * Turns an error from the translation fetch into an error UiModel. FetchTranslationFunction
 * applies it through onErrorReturn, so its stream emits the error as a value instead of
 * terminating with an error.
 */
package app.translation;

import com.welleno.android.core.data.model.ui.translation.TranslationMetaResponse;

import app.ui.state.UiModel;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

final class FetchTranslationErrorWrapper extends Lambda<UiModel<? extends TranslationMetaResponse>> implements Function1<Throwable, UiModel<? extends TranslationMetaResponse>> {

    public static final FetchTranslationErrorWrapper INSTANCE = new FetchTranslationErrorWrapper();

    FetchTranslationErrorWrapper() {
        super(1);
    }

    @Override
    public final UiModel<TranslationMetaResponse> invoke(Throwable it) {
        return UiModel.factory.error(it);
    }
}
