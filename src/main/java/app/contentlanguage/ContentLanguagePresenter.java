/*
 * Presenter that owns the state the contract's Defaults read and write, and routes each contract
 * method to the matching Defaults helper. It holds the data manager, the fetch, sync and base
 * disposables, the sync state and the fetch relay. The sync state starts as NotStarted, so the
 * first sync event after construction triggers one follow-up fetch. detachView disposes all three
 * subscriptions before handing off to the base class, so no emissions reach a detached view.
 */
package app.contentlanguage;

import com.jakewharton.rxrelay2.PublishRelay;

import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.core.data.model.ui.base.InitialSyncState;
import com.welleno.android.core.data.model.ui.translation.ContentLanguageItem;
import com.welleno.android.ui.base.BasePresenter;

import app.sync.SyncManager;

import events.LanguageEvent;
import events.SyncEvent;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import refresh.RefreshEvent;

import app.ui.state.UiModel;

/**
 * Presenter that fetches and syncs content languages.
 */
public final class ContentLanguagePresenter extends BasePresenter<ContentLanguageBaseView> implements ContentLanguageContract<ContentLanguageBaseView> {
    /**
     * Source for both the language query and the supported-languages request; it is exposed
     * through getDataManager for Defaults and the mappers.
     */
    private final SyncManager dataManager;

    /**
     * The current fetch subscription; subscribeFetch disposes and replaces it.
     */
    private io.reactivex.disposables.Disposable fetchDisposable;

    /**
     * Holds what the base class stores through setDisposable; it is disposed in detachView
     * together with the other two subscriptions.
     */
    private Disposable initDisposable;
    /**
     * Moves from NotStarted to InProgress in SyncMapper, then to Complete in SyncResponseHandler.
     */
    private InitialSyncState syncState;

    private io.reactivex.disposables.Disposable syncDisposable;

    /**
     * Carries fetch events triggered by the first sync. subscribeFetch replaces it with a fresh
     * relay each time it subscribes.
     */
    private PublishRelay<LanguageEvent> eventConsumer;

    /**
     * An empty-state item built with id 0, a message, a prompt and a drawable resource.
     */
    private ContentLanguageItem emptyItem;

    public ContentLanguagePresenter(SyncManager dataManager) {
        super();
        this.dataManager = dataManager;
        this.syncState = InitialSyncState.NotStarted;
        // Until subscribeFetch replaces this relay, it has no subscribers, so an event pushed into
        // it is dropped.
        this.eventConsumer = PublishRelay.create();
        this.emptyItem = new com.welleno.android.core.data.model.ui.translation.ContentLanguageItem.EmptyItem(0L, com.welleno.android.calderstewart.R.string.notifications_empty, Integer.valueOf(com.welleno.android.calderstewart.R.string.notifications_prompt), com.welleno.android.calderstewart.R.drawable.ic_inbox_zero_blue);
    }

    @Override
    public void detachView() {
        // The base subscription is disposed first, then the fetch and sync subscriptions. Any of
        // them may still be null if its subscribe method was never reached.
        Disposable disposable = getDisposable();
        if (disposable != null) {
            disposable.dispose();
        }
        Disposable fetchDisposable = getFetchDisposable();
        if (fetchDisposable != null) {
            fetchDisposable.dispose();
        }
        Disposable syncDisposable = getSyncDisposable();
        if (syncDisposable != null) {
            syncDisposable.dispose();
        }
        super.detachView();
    }

    @Override
    public void setDisposable(Disposable disposable) {
        this.initDisposable = disposable;
    }

    @Override
    public io.reactivex.disposables.Disposable getDisposable() {
        return this.initDisposable;
    }

    @Override
    public SyncManager getDataManager() {
        return this.dataManager;
    }

    @Override
    public io.reactivex.disposables.Disposable getFetchDisposable() {
        return this.fetchDisposable;
    }

    @Override
    public void setFetchDisposable(io.reactivex.disposables.Disposable disposable) {
        this.fetchDisposable = disposable;
    }

    @Override
    public PublishRelay<LanguageEvent> getEventConsumer() {
        return this.eventConsumer;
    }

    @Override
    public void setEventConsumer(PublishRelay<LanguageEvent> relay) {
        this.eventConsumer = relay;
    }

    @Override
    public InitialSyncState getSyncState() {
        return this.syncState;
    }

    @Override
    public void setSyncState(InitialSyncState initialSyncState) {
        this.syncState = initialSyncState;
    }

    @Override
    public io.reactivex.disposables.Disposable getSyncDisposable() {
        return this.syncDisposable;
    }

    @Override
    public void setSyncDisposable(io.reactivex.disposables.Disposable disposable) {
        this.syncDisposable = disposable;
    }

    @Override
    public void bindEvents(io.reactivex.Flowable<RefreshEvent<String>> events) {
        ContentLanguageContract.Defaults.bindEventsFor(this, events);
    }

    @Override
    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.SyncResponse> loadForEvent(RefreshEvent<String> event) {
        /* Refreshing requests a sync. */
        return getDataManager().fetchSupportedLanguages();
    }

    @Override
    public void observeSyncEvents(io.reactivex.Flowable<SyncEvent> events) {
        ContentLanguageContract.Defaults.subscribeSync(this, events);
    }

    @Override
    public void observeFetchEvents(io.reactivex.Flowable<LanguageEvent> events) {
        ContentLanguageContract.Defaults.subscribeFetch(this, events);
    }

    @Override
    public Flowable<SyncResponse> requestSync(SyncEvent event) {
        return ContentLanguageContract.Defaults.requestSyncFor(this, event);
    }

    @Override
    public Consumer<UiModel<List<ContentLanguageItem>>> resultConsumer() {
        return ContentLanguageContract.Defaults.resultConsumerFor(this);
    }

    @Override
    public UiModel<List<ContentLanguageItem>> wrapLanguages(UiModel<? extends List<? extends ContentLanguageItem>> model) {
        return ContentLanguageContract.Defaults.wrapLanguagesFor(this, model);
    }

    @Override
    public Flowable<List<ContentLanguageItem.ContentLanguage>> fetchLanguages(LanguageEvent event) {
        return ContentLanguageContract.Defaults.fetchLanguagesFor(this, event);
    }
}
