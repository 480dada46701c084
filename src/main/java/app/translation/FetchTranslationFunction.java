/*
 * Maps one translation request to a stream of UiModel states for the translation flow in
 * TranslatablePresenter.
 */
package app.translation;

import com.welleno.android.core.data.model.ui.translation.TranslateUiRequest;
import com.welleno.android.core.data.model.ui.translation.TranslationMetaResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.ui.state.UiModel;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

final class FetchTranslationFunction extends Lambda<ObservableSource> implements Function1<TranslateUiRequest, ObservableSource> {

    final TranslatablePresenter presenter;

    FetchTranslationFunction(TranslatablePresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    // Starts with a loading state, then wraps the result or the error.
    @Override
    public ObservableSource invoke(TranslateUiRequest event) {
        // Each request starts a fresh fetch. Because the error is turned into a value, a failure
        // ends this inner stream with an error state rather than ending the outer flatMap in
        // translationFlow.
        Observable translation = this.presenter.getDataManager().fetchTranslation(event);
        return translation
                .map(result -> FetchTranslationSuccessWrapper.INSTANCE.invoke((TranslationMetaResponse) result))
                .onErrorReturn(error -> FetchTranslationErrorWrapper.INSTANCE.invoke((Throwable) error))
                .startWith(UiModel.factory.loading());
    }
}
