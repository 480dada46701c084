package app.translation;

import com.welleno.android.core.data.model.ui.translation.TranslationMetaResponse;

import app.ui.state.UiModel;
import app.collections.m_2;

/**
 * Stateless shared instance that turns a translation fetch failure into an error model.
 */
final class FetchTranslationErrorWrapper extends m_2<UiModel<? extends TranslationMetaResponse>> implements ni.l_2<Throwable, UiModel<? extends TranslationMetaResponse>> {

    public static final FetchTranslationErrorWrapper INSTANCE = new FetchTranslationErrorWrapper();

    FetchTranslationErrorWrapper() {
        super(1);
    }

    @Override
    public final UiModel<TranslationMetaResponse> invoke(Throwable it) {
        return UiModel.factory.error(it);
    }
}
