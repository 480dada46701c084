/*
 * Maps one message id to a stream of UiModel states for the removal flow in TranslatablePresenter.
 */
package app.translation;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.ui.state.UiModel;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

final class RemoveTranslationFunction extends Lambda<ObservableSource> implements Function1<String, ObservableSource> {

    final TranslatablePresenter presenter;

    RemoveTranslationFunction(TranslatablePresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    // Starts with a loading state, then wraps the result or the error.
    @Override
    public ObservableSource invoke(String event) {
        // The id goes to deleteMessageTranslation, and its Integer result becomes a success
        // UiModel. Since errors become values, one failed removal does not end the outer flatMap.
        Observable removal = this.presenter.getDataManager().deleteMessageTranslation(event);
        return removal
                .map(result -> RemoveTranslationSuccessWrapper.INSTANCE.invoke((Integer) result))
                .onErrorReturn(error -> RemoveTranslationErrorWrapper.INSTANCE.invoke((Throwable) error))
                .startWith(UiModel.factory.loading());
    }
}
