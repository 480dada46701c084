/*
 * Backs a GIF picker inside a conversation. start records the conversation id, the two tags and
 * the notify flag, then attaches the view. bindQueries turns query changes into search UI states,
 * and sendGif posts a chosen GIF as a message. Searches run through switchMap, so a new query
 * cancels the previous request. Repeating the last query continues from its page and appends to
 * currentGifs. lastResult, appending and currentGifs are shared between the search mapping step
 * and resultConsumer. detachView clears the search state and disposes both subscriptions.
 */
package sybeza;

import app.sync.ConversationMessenger;
import app.sync.SyncManager;
import app.ui.state.UiModel;
import com.welleno.android.core.data.model.entity.message.Message;
import com.welleno.android.core.data.model.remote.message.PhotoAdditionalData;
import com.welleno.android.core.data.model.remote.message.TenorMetaData;
import com.welleno.android.core.data.model.ui.GifItem;
import com.welleno.android.core.data.model.ui.GifSearchQuery;
import com.welleno.android.core.data.model.ui.GifSearchResult;
import com.welleno.android.ui.base.BasePresenter;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.util.List;
import java.util.Set;
import timber.log.Timber;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GifSearchPresenter extends BasePresenter<GifSearchView> {
    private final SyncManager dataManager;
    private final ConversationMessenger messagingService;
    /**
     * The query stream subscription; bindQueries replaces it and detachView disposes it.
     */
    private Disposable searchSubscription;
    /**
     * The subscription of the most recent send only; a new sendGif disposes the earlier one.
     */
    private Disposable sendSubscription;
    /**
     * Accumulated results kept as a set, so an item returned on two pages appears once.
     */
    private Set<? extends GifItem> currentGifs;
    /**
     * True while the current query continues the previous one; it decides whether results merge
     * and whether a loading placeholder is shown.
     */
    private boolean appending;
    /**
     * The last search result received, used to detect a repeated query and supply its page.
     */
    private GifSearchResult lastResult;
    /**
     * Stays null until start; while it is null, sendGif sends nothing.
     */
    private String conversationId;
    private String sourceTag;
    private String targetTag;
    private boolean notify;

    public GifSearchPresenter(SyncManager dataManager, ConversationMessenger messagingService) {
        super();
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        Intrinsics.checkNotNullParameter(messagingService, "messagingService");
        this.dataManager = dataManager;
        this.messagingService = messagingService;
        // Starts empty so the first appending merge has a set to add to.
        this.currentGifs = SetsKt.emptySet();
    }

    @Override
    public void detachView() {
        // Clearing lastResult means the first query after reattaching is treated as a new search
        // rather than a continuation.
        this.lastResult = null;
        this.appending = false;
        Disposable searchSub = this.searchSubscription;
        if (searchSub != null) {
            searchSub.dispose();
        }

        Disposable sendSub = this.sendSubscription;
        if (sendSub != null) {
            sendSub.dispose();
        }

        super.detachView();
    }

    /**
     * Must run before sendGif, which reads conversationId, the tags and notify from the fields set
     * here.
     */
    public final void start(String conversationId, String fromSource, String fromMedium, boolean notify, GifSearchView view) {
        Intrinsics.checkNotNullParameter(conversationId, "conversationId");
        this.conversationId = conversationId;
        this.sourceTag = fromSource;
        this.targetTag = fromMedium;
        this.notify = notify;
        super.attachView(view);
    }

    public final void bindQueries(Observable<GifSearchQuery> queryChanges) {
        Intrinsics.checkNotNullParameter(queryChanges, "queryChanges");
        // Returns without disposing the existing search subscription when the presenter is not
        // ready.
        if (!this.isReady()) {
            return;
        }

        // Disposes the previous search first so only one query stream updates the shared search
        // state.
        Disposable sub = this.searchSubscription;
        if (sub != null) {
            sub.dispose();
        }

        Observable uiModelObs = this.buildSearchStream(queryChanges);
        this.searchSubscription = uiModelObs.subscribe((Consumer)this.resultConsumer());
    }

    public final void sendGif(GifItem.Gif gifItem) {
        Intrinsics.checkNotNullParameter(gifItem, "gifItem");
        if (!this.isReady()) {
            return;
        }

        // A null preview is sent as an empty string.
        String preview = gifItem.getPreview();
        String extension = ".gif";
        PhotoAdditionalData data = new PhotoAdditionalData(preview == null ? "" : preview, null, gifItem.getTitle(), extension, null, "image/*", gifItem.getWidth(), gifItem.getHeight(), new TenorMetaData(gifItem.getId()));

        // Disposing cuts off the earlier send's callbacks, so only the latest send can report
        // success or failure to the view.
        Disposable sub = this.sendSubscription;
        if (sub != null) {
            sub.dispose();
        }

        String conversationId = this.conversationId;
        Disposable disposable;
        if (conversationId != null) {
            // The send runs on the IO scheduler, and results come back on the main thread for the
            // view callbacks.
            Observable sendStream = this.messagingService.sendGifMessage(conversationId, gifItem.getId(), data, null, this.sourceTag, this.targetTag, this.notify).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

            class SendSuccessHandler extends Lambda implements Function1{
                SendSuccessHandler(){super(1);}

                public final void showSent(Message success) {
                    GifSearchView view = (GifSearchView)GifSearchPresenter.this.getView();
                    if (view != null) {
                        view.showSentMessage(success);
                    }
                }
                public Object invoke(Object o) {
                    this.showSent((Message)o);
                    return Unit.INSTANCE;
                }
            }

            Function1 successHandler =  new SendSuccessHandler();
            Consumer forward1 = (s) -> forwardValue(successHandler, s);
            class SendErrorHandler extends Lambda implements Function1{
                SendErrorHandler(){super(1);}

                final public void invoke(Throwable error){
                    GifSearchView view= (GifSearchView)GifSearchPresenter.this.getView();
                    if(view != null)
                        view.showSendError(error);
                }
                public Object invoke(Object o){
                    this.invoke((Throwable)o);
                    return Unit.INSTANCE;
                }
            }
            Function1 errorHandler = new SendErrorHandler();
            Consumer forward2 = throwable -> forwardError(errorHandler, throwable);
            Action logComplete = ()-> logStreamComplete();

            // Success is forwarded to showSentMessage and errors to showSendError, and completion
            // is only logged.
            disposable = sendStream.subscribe(forward1, forward2, logComplete);
        } else {
            // With no conversation id nothing is sent, but sendSubscription is still overwritten
            // with null.
            disposable = null;
        }
        this.sendSubscription = disposable;
        // The review request happens whenever notify is set, even when nothing was sent, and
        // without waiting for the send to finish.
        if (this.notify) {
            this.dataManager.requestReview();
        }

    }
    /**
     * Invoke the Kotlin handlers from RxJava consumers and discard the Unit result.
     */
    private    void    forwardValue( Function1   f1, Object o){f1.invoke(o);}
    private    void  forwardError( Function1   f1, Object o){f1.invoke(o);}


    /**
     * Turns query changes into search UI states through switchMap and delivers them on the main
     * thread.
     */
    private ObservableTransformer<GifSearchQuery, UiModel<List<GifItem>>> searchTransformer() {
        return (ObservableTransformer) (new ObservableTransformer() {
            public final ObservableSource apply(Observable it) {
                class SearchSwitchMapper extends Lambda implements Function1{
                    final GifSearchPresenter presenter;
                    SearchSwitchMapper(final GifSearchPresenter presenter){
                        super(1);
                        this.presenter= presenter;
                    }
                    public ObservableSource invoke( GifSearchQuery query){
                        Intrinsics.checkNotNullParameter(query, "query");
                        GifSearchResult last = presenter.lastResult;
                        // Same query as the last result: continue from its page and append.
                        if (Intrinsics.areEqual(last != null ? last.getQuery() : null, query.getQuery())) {
                            GifSearchResult last2 = presenter.lastResult;
                            // The query takes over the page stored with the last result. If no
                            // result exists yet and the query text is also null, areEqual still
                            // matches, so appending becomes true with a null page.
                            query.setPage(last2 != null ? last2.getPage() : null);
                            presenter.appending = true;
                        } else {
                            presenter.appending = false;
                        }
                        final class SearchResultMapper extends Lambda implements Function1 {
                           final GifSearchPresenter presenter;
                            SearchResultMapper(final GifSearchPresenter presenter){
                                super(1);
                                this.presenter=presenter;
                            }

                            public final UiModel invoke( GifSearchResult result) {
                                Intrinsics.checkNotNullParameter(result, "result");
                                // Recorded on every result, so the next identical query continues
                                // from this one's page.
                                presenter.lastResult = result;
                                // Example: appending with current {A,B} and a result [B,C] gives
                                // {A,B,C}. Appending when the first item is GifItem.Empty keeps
                                // {A,B} unchanged. Not appending replaces the set with the
                                // result's items.
                                presenter.currentGifs = presenter.appending && !(CollectionsKt.firstOrNull(result.getItems()) instanceof GifItem.Empty) ? SetsKt.plus(presenter.currentGifs, CollectionsKt.toSet((Iterable)result.getItems())) : (!presenter.appending ? CollectionsKt.toSet((Iterable)result.getItems()) : presenter.currentGifs);
                                // The success model carries the whole accumulated set as a list,
                                // not just this page.
                                return UiModel.Companion.success(CollectionsKt.toList(presenter.currentGifs));
                            }

                            public Object invoke(Object o) {
                                return invoke((GifSearchResult) o);
                            }

                        }
                        final class  SearchErrorMapper extends Lambda implements Function1 {
                            SearchErrorMapper(){super(1);}
                            public final UiModel invoke( Throwable it) {
                                Intrinsics.checkNotNullParameter(it, "it");
                                return UiModel.Companion.error(it);
                            }

                            public Object invoke(Object o) {
                                return invoke((Throwable) o);
                            }
                        }

                        Function1 resultStage = new SearchResultMapper(presenter);
                        Observable s = presenter.dataManager.searchGifs(query);
                        // Each query first emits an in-progress model, then one success model per
                        // search result.
                        Observable result = s.map(o -> resultStage.invoke(o)).startWith(UiModel.Companion.inProgress());
                        Function1 errorStage = new SearchErrorMapper();
                        // onErrorReturn sits on the inner stream, so a failed search becomes an
                        // error model and the outer query stream keeps running for later queries.
                        return result.onErrorReturn(o -> errorStage.invoke(o));
                    }

                    public Object invoke(Object o) {
                        return invoke((GifSearchQuery) o);
                    }

                }
                Function1 switchMapper = new SearchSwitchMapper(GifSearchPresenter.this);
                // switchMap disposes the previous query's search when a new query arrives, so
                // stale results never overwrite newer ones.
                Observable switched = it.switchMap(query -> switchMapper.invoke(query));
                Scheduler mainThread = AndroidSchedulers.mainThread();
                // Delivers on the main thread because resultConsumer calls the view.
                switched = switched.observeOn(mainThread);
                return switched;
            }

        });
    }

    /**
     * Success with items shows the accumulated list along with the appending flag. An error
     * replaces the list with a single Failed item. In-progress shows a single Loading item only
     * for a new search, so an appending search leaves the current list visible.
     */
    private Consumer<UiModel<List<GifItem>>> resultConsumer() {
        return new Consumer<UiModel<List<GifItem>>>() {
            public final void accept( UiModel<List<GifItem>> uiModel) {
                if (uiModel.getSuccess()) {
                    List gifs = (List)uiModel.getItems();
                    if (gifs != null) {
                        GifSearchView view = (GifSearchView)GifSearchPresenter.this.getView();
                        if (view != null) {
                            view.showGifs(gifs, GifSearchPresenter.this.appending);
                        }
                    }
                } else if (uiModel.getError() != null) {
                    GifSearchView view = (GifSearchView)GifSearchPresenter.this.getView();
                    if (view != null) {
                        view.showGifs(CollectionsKt.listOf(new GifItem.Failed(123215L)), false);
                    }
                } else if (uiModel.getInProgress() && !GifSearchPresenter.this.appending) {
                    GifSearchView view = (GifSearchView)GifSearchPresenter.this.getView();
                    if (view != null) {
                        view.showGifs(CollectionsKt.listOf(new GifItem.Loading(123214L)), false);
                    }
                }

            }
        };
    }

    private Observable buildSearchStream(Observable events) {
        return events.compose((ObservableTransformer)this.searchTransformer());
    }
    /**
     * Called when a send stream completes; it only writes a log line.
     */
    private static void logStreamComplete() {
        Timber.i("Send GIF stream complete.");
    }
}
