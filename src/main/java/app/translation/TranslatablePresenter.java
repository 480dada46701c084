/*
 * Gives any presenter that exposes disposables and a SyncManager two translation actions, request
 * and remove, which share one pipeline shape. Each action wraps its single input in
 * Observable.just and composes it with a transformer. The transformer flatMaps to the fetch or
 * delete function, runs the work on the io scheduler and delivers on the main thread. A consumer
 * then maps each UiModel to the view. Each subscription is added to the presenter's
 * CompositeDisposable, so disposing that container stops pending work. Both actions do nothing
 * while isReady is false.
 */
package app.translation;

import com.welleno.android.core.data.model.ui.translation.TranslateUiRequest;
import com.welleno.android.core.data.model.ui.translation.TranslationMetaResponse;
import com.welleno.android.ui.base.ViewContainer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import app.sync.SyncManager;
import app.ui.state.UiModel;

public interface TranslatablePresenter<T extends TranslationView> extends ViewContainer<T> {
    /**
     * Each subscription started by TranslationFlows is added to this container.
     */
    CompositeDisposable getDisposables();

    SyncManager getDataManager();

    public static final class TranslationFlows {

        /**
         * Starts one translation for the request. When the presenter is not ready, the request is
         * dropped, not queued.
         */
        public static <T extends TranslationView> void requestTranslation(TranslatablePresenter<T> presenter, TranslateUiRequest translateUiRequest) {
            if (!presenter.isReady()) {
                return;
            }

            presenter.getDisposables().add(translationObservable(presenter, Observable.just(translateUiRequest))
                    .subscribe(translationResultConsumer(presenter)));
        }

        /**
         * Removes the translation of the message with this id. The call is also dropped when the
         * presenter is not ready.
         */
        public static <T extends TranslationView> void removeTranslation(TranslatablePresenter<T> presenter, String id) {
            if (!presenter.isReady()) {
                return;
            }

            presenter.getDisposables().add(removeTranslationObservable(presenter, Observable.just(id))
                    .subscribe(removeResultConsumer(presenter)));
        }

        private static <T extends TranslationView> Observable<UiModel<TranslationMetaResponse>> translationObservable(
                TranslatablePresenter<T> presenter, Observable<TranslateUiRequest> observable) {
            return observable.compose(translationTransformer(presenter));
        }

        private static <T extends TranslationView> ObservableTransformer<TranslateUiRequest, UiModel<TranslationMetaResponse>> translationTransformer(
                TranslatablePresenter<T> presenter) {
            return (events) -> translationFlow(presenter, events);
        }

        /**
         * subscribeOn(io) moves the subscription off the main thread, and with it the data manager
         * call made inside flatMap. observeOn(mainThread) brings each UiModel back to the main
         * thread for the view.
         */
        private static ObservableSource translationFlow(TranslatablePresenter presenter, Observable observable) {
            FetchTranslationFunction fetchFunction = new FetchTranslationFunction(presenter);
            return observable.flatMap(event -> fetchFunction.invoke((TranslateUiRequest) event))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        /**
         * Items are ignored when getSuccess is false. The two checks are independent, so a model
         * holding both successful items and an error would call both view methods.
         */
        private static void handleTranslationMetaResult(TranslatablePresenter presenter, UiModel uiModel) {
            TranslationMetaResponse items = (TranslationMetaResponse) uiModel.getItems();
            if (items != null) {
                if (!uiModel.getSuccess()) {
                    items = null;
                }
                if (items != null) {
                    TranslationView view = (TranslationView) presenter.getView();
                    if (view != null) {
                        view.showTranslationSuccess();
                    }
                }
            }
            Throwable error = uiModel.getError();
            if (error != null) {
                TranslationView view = (TranslationView) presenter.getView();
                if (view != null) {
                    view.showTranslationError(error);
                }
            }
        }

        /**
         * Only values are handled here. Fetch failures reach this consumer as error UiModels
         * because FetchTranslationFunction turns them into values.
         */
        private static <T extends TranslationView> Consumer<UiModel<TranslationMetaResponse>> translationResultConsumer(
                TranslatablePresenter<T> presenter) {
            return uiModel -> handleTranslationMetaResult(presenter, uiModel);
        }

        private static <T extends TranslationView> Observable<UiModel<Integer>> removeTranslationObservable(
                TranslatablePresenter<T> presenter, Observable<String> observable) {
            return observable.compose(removeTranslationTransformer(presenter));
        }

        private static <T extends TranslationView> ObservableTransformer<String, UiModel<Integer>> removeTranslationTransformer(
                TranslatablePresenter<T> presenter) {
            return (events) -> removeTranslationFlow(presenter, events);
        }

        /**
         * Uses the same threading as translationFlow: the delete call runs on io, and results are
         * observed on the main thread.
         */
        private static ObservableSource removeTranslationFlow(TranslatablePresenter presenter, Observable observable) {
            RemoveTranslationFunction removeFunction = new RemoveTranslationFunction(presenter);
            return observable.flatMap(event -> removeFunction.invoke((String) event))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        /**
         * Follows the same rules as handleTranslationMetaResult and reports through the same two
         * view methods, so the view cannot tell a removal from a fetch by the callback alone.
         */
        private static void handleRemoveTranslationResult(TranslatablePresenter presenter, UiModel uiModel) {
            Integer items = (Integer) uiModel.getItems();
            if (items != null) {
                if (!uiModel.getSuccess()) {
                    items = null;
                }
                if (items != null) {
                    TranslationView view = (TranslationView) presenter.getView();
                    if (view != null) {
                        view.showTranslationSuccess();
                    }
                }
            }
            Throwable error = uiModel.getError();
            if (error != null) {
                TranslationView view = (TranslationView) presenter.getView();
                if (view != null) {
                    view.showTranslationError(error);
                }
            }
        }

        private static <T extends TranslationView> Consumer<UiModel<Integer>> removeResultConsumer(
                TranslatablePresenter<T> presenter) {
            return uiModel -> handleRemoveTranslationResult(presenter, uiModel);
        }
    }
}
