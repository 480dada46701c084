/*
 * Wraps a fetched TranslationMetaResponse in a success UiModel. FetchTranslationFunction applies
 * it to each result, and TranslatablePresenter later reads it through getItems and getSuccess.
 */
package app.translation;

import com.welleno.android.core.data.model.ui.translation.TranslationMetaResponse;

import app.ui.state.UiModel;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

final class FetchTranslationSuccessWrapper extends Lambda<UiModel<? extends TranslationMetaResponse>> implements Function1<TranslationMetaResponse, UiModel<? extends TranslationMetaResponse>> {

    public static final FetchTranslationSuccessWrapper INSTANCE = new FetchTranslationSuccessWrapper();

    FetchTranslationSuccessWrapper() {
        super(1);
    }

    @Override
    public final UiModel<TranslationMetaResponse> invoke(TranslationMetaResponse it) {
        return UiModel.factory.success(it);
    }
}
