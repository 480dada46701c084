package app.translation;

import com.welleno.android.core.data.model.ui.translation.TranslationMetaResponse;

import app.ui.state.UiModel;
import app.collections.m_2;

/**
 * Stateless shared instance that turns a fetched translation response into a success model.
 */
final class FetchTranslationSuccessWrapper extends m_2<UiModel<? extends TranslationMetaResponse>> implements ni.l_2<TranslationMetaResponse, UiModel<? extends TranslationMetaResponse>> {

    public static final FetchTranslationSuccessWrapper INSTANCE = new FetchTranslationSuccessWrapper();

    FetchTranslationSuccessWrapper() {
        super(1);
    }

    @Override
    public final UiModel<TranslationMetaResponse> invoke(TranslationMetaResponse it) {
        return UiModel.factory.success(it);
    }
}
