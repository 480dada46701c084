/*
 * Adds URL preview handling to a presenter whose view can show link and video previews. A stream
 * of URL strings goes through switchMap, and each URL is fetched by FetchPreviewFunction via
 * fetchLinkPreview, which builds YouTube and Vimeo previews locally and asks the data manager for
 * any other link. Results are delivered as UiModels on the main thread, and the result consumer
 * shows successful ones while the view is ready. bindEvents wires these together and keeps the
 * subscription in the presenter's disposables.
 */
package lornelin;

import com.welleno.android.core.data.model.ui.feed.ShareBoxPostItem;
import com.welleno.android.core.data.model.ui.feed.ShareBoxVideoPreview;
import com.welleno.android.ui.base.BaseView;
import com.welleno.android.ui.base.ViewContainer;

import app.sync.SyncManager;
import app.ui.state.UiModel;
import app.util.TextUtilsKt;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.functions.Function1;

public interface UrlPreviewPresenter<V extends BaseView> extends ViewContainer<V> {

    /**
     * Static default bodies for the interface methods; each takes the presenter as its first
     * argument instead of using this.
     */
    public static final class DefaultImpls {

        private static ObservableSource buildPreviewStream(UrlPreviewPresenter presenter, Observable events) {
            Function1 fetchFunction = new FetchPreviewFunction(presenter);
            // switchMap drops the fetch for the previous URL when a new one arrives, so entering
            // one link and then another yields only the second preview. Subscription work moves to
            // the io scheduler and every UiModel is delivered on the main thread, where
            // handleResult touches the view.
            return events.switchMap(event -> applyFetch(fetchFunction, event)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }

        private static <V extends BaseView> ObservableTransformer<String, UiModel<UrlPreviewState>> urlPreviewTransformer(UrlPreviewPresenter<V> presenter) {
            return observable -> buildPreviewStream(presenter, observable);
        }

        private static ObservableSource applyFetch(Function1 function, Object event) {
            return (ObservableSource)function.invoke(event);
        }

        public static <V extends BaseView> Observable<UiModel<UrlPreviewState>> composePreviews(UrlPreviewPresenter<V> presenter, Observable<String> events) {
            Observable compose = events.compose(urlPreviewTransformer(presenter));
            return compose;
        }

        public static <V extends BaseView> Consumer<UiModel<UrlPreviewState>> createResultConsumer(UrlPreviewPresenter<V> presenter) {
            return model -> handleResult(presenter, model);
        }

        // Shows the preview only for successful results while the view is ready
        private static void handleResult(UrlPreviewPresenter presenter, UiModel model) {
            if (presenter.isReady()) {
                UrlPreviewState urlPreviewState = (UrlPreviewState)model.getItems();
                // Models that are not successful, such as those from ErrorMapper, are dropped, and
                // so is any result while the view is not ready; nothing is queued for later.
                if (!model.getSuccess()) {
                    urlPreviewState = null;
                }
                if (urlPreviewState != null) {
                    presenter.showPreview(urlPreviewState);
                }
            }
        }

        public static <V extends BaseView> Observable<UrlPreviewState> fetchLinkPreview(UrlPreviewPresenter<V> presenter, String event) {
            Observable observable;
            // YouTube is checked before Vimeo, and both build a video preview locally with no
            // network call; a YouTube URL yields a single VideoPreviewState holding the URL, its
            // extracted id and the YouTube type.
            if (TextUtilsKt.isYoutubeUrl(event) && presenter.getShareBoxPostItem().getLink() == null) {
                String videoId = TextUtilsKt.extractYoutubeId(event);
                ShareBoxVideoPreview.VideoType type = ShareBoxVideoPreview.VideoType.YouTube;
                ShareBoxVideoPreview preview = new ShareBoxVideoPreview(event, videoId, type);
                observable = Observable.just(new UrlPreviewState.VideoPreviewState(preview));
            } else if (TextUtilsKt.isVimeoUrl(event) && presenter.getShareBoxPostItem().getLink() == null) {
                String videoId = TextUtilsKt.extractVimeoId(event);
                ShareBoxVideoPreview.VideoType type = ShareBoxVideoPreview.VideoType.Vimeo;
                ShareBoxVideoPreview preview = new ShareBoxVideoPreview(event, videoId, type);
                observable = Observable.just(new UrlPreviewState.VideoPreviewState(preview));
            } else if (presenter.getShareBoxPostItem().getLink() == null) {
                // Other URLs go to the data manager; resources without data are filtered out, so
                // they produce no emission rather than an error.
                Observable feedPreview = presenter.getDataManager().getFeedPreview(event);
                final HasDataPredicate hasDataPredicate = HasDataPredicate.INSTANCE;
                Observable filter = feedPreview.filter(o -> applyPredicate(hasDataPredicate, o));
                final LinkPreviewMapper linkPreviewMapper = LinkPreviewMapper.INSTANCE;
                observable = filter.map(o -> applyMapper(linkPreviewMapper, o));
            } else {
                // With a link already set the fetch completes empty, so no model reaches the
                // result consumer.
                observable = Observable.empty();
            }
            return observable;
        }

        private static boolean applyPredicate(Function1 function, Object o) {
            return (Boolean)function.invoke(o);
        }

        private static UrlPreviewState applyMapper(Function1 function, Object o) {
            return (UrlPreviewState)function.invoke(o);
        }

        public static <V extends BaseView> void bindEvents(UrlPreviewPresenter<V> presenter, Observable<String> events) {
            CompositeDisposable disposables = presenter.getDisposables();
            Observable<UiModel<UrlPreviewState>> observable = presenter.fetchPreviews(events);
            final Consumer<UiModel<UrlPreviewState>> resultConsumer = presenter.getResultConsumer();
            // Keeping the subscription in the presenter's disposables lets clearing them stop the
            // preview stream.
            disposables.add(observable.subscribe(resultConsumer));
        }
    }
    Consumer<UiModel<UrlPreviewState>> getResultConsumer();
    Observable<UrlPreviewState> fetchLinkPreview(String url);
    void showPreview(UrlPreviewState preview);
    SyncManager getDataManager();
    CompositeDisposable getDisposables();
    ShareBoxPostItem getShareBoxPostItem();

    public Observable<UiModel<UrlPreviewState>> fetchPreviews(Observable<String> events);
}
