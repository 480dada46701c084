/*
 * Presenter for the notification list that holds the state NotificationCenterPresenter's
 * DefaultImpls helpers read and write: four disposables, the item list, the notification centre,
 * the initial sync state and an event relay. Nearly every operation is forwarded to those helpers;
 * refreshData is the one step implemented here and asks the SyncManager to sync notifications. A
 * second group of overrides at the end maps other interface names onto the same steps. detachView
 * disposes the four tracked disposables before the base detach.
 */
package app.notifications;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jakewharton.rxrelay2.PublishRelay;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.core.data.model.ui.base.InitialSyncState;
import com.welleno.android.core.data.model.ui.notification.NotificationItem;
import com.welleno.android.ui.base.BasePresenter;

import app.notification2.NotificationCenter;
import app.sync.SyncManager;
import app.ui.state.UiModel;

import notification.list.NotificationCenterPresenter;
import notification.list.NotificationCenterView;

import refresh.RefreshEvent;

import events.LoadMoreEvent;
import events.NotificationEvent;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public final class NotificationPresenter extends BasePresenter<NotificationCenterView> implements NotificationCenterPresenter<NotificationCenterView> {

    /**
     * Sync source behind refreshData, fixed at construction and exposed through getDataManager.
     */
    private final SyncManager dataManager;

    @NonNull
    @Override
    public SyncManager getDataManager() {
        return dataManager;
    }

    @Override
    public void setDisposable(@Nullable Disposable disposable) {
        // Accessor pairs and fields are matched by the code, not by their names: Disposable uses
        // syncDisposable, SyncDisposable uses eventDisposable, FetchDisposable uses loadDisposable
        // and EventsDisposable uses refreshDisposable. Keep each pair together when renaming.
        this.syncDisposable = disposable;
    }
    @Override
    public Disposable getDisposable() {
        return this.syncDisposable;
    }
    private Disposable syncDisposable;

    @Override
    public void setFetchDisposable(@Nullable Disposable disposable) {
        this.loadDisposable = disposable;
    }
    @Override
    public Disposable getFetchDisposable() {
        return this.loadDisposable;
    }
    private Disposable loadDisposable;

    @Override
    public void setSyncDisposable(@Nullable Disposable disposable) {
        this.eventDisposable = disposable;
    }

    @Override
    public Disposable getSyncDisposable() {
        return this.eventDisposable;
    }
    private Disposable eventDisposable;

    @Override
    public void setEventsDisposable(@Nullable Disposable disposable) {
        this.refreshDisposable = disposable;
    }

    @Override
    public Disposable getEventsDisposable() {
        return this.refreshDisposable;
    }
    private Disposable refreshDisposable;

    @Override
    public void setNotificationItems(List<? extends NotificationItem> items) {
        this.notifications = items;
    }

    private List<? extends NotificationItem> notifications;

    private NotificationCenter view;

    @Override
    public void setNotificationCenter(NotificationCenter view) {
        this.view = view;
    }

    @Override
    public void setSyncState(@NonNull InitialSyncState initialSyncState){
        syncState = initialSyncState;
    }

    @NonNull
    private InitialSyncState syncState = InitialSyncState.NotStarted;

    @Override
    public InitialSyncState getSyncState(){
        return syncState;
    }

    @Override
    public PublishRelay<NotificationEvent> getSyncProcessor() {
        return syncEvents;
    }

    @Override
    public void setSyncProcessor(PublishRelay<NotificationEvent> event) {
        syncEvents = event;
    }

    /**
     * Default relay, which setSyncProcessor can replace; anything subscribed to the old relay
     * stays on it.
     */
    private PublishRelay<NotificationEvent> syncEvents = PublishRelay.create();

    public NotificationPresenter(@NonNull final SyncManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void detachView() {
        // Each disposable is null-checked because any of them may never have been set; all four
        // are disposed before super.detachView.
        if (getDisposable() != null) {
            getDisposable().dispose();
        }

        if (getEventsDisposable() != null) {
            getEventsDisposable().dispose();
        }

        if (getSyncDisposable() != null) {
            getSyncDisposable().dispose();
        }

        if (getFetchDisposable() != null) {
            getFetchDisposable().dispose();
        }

        super.detachView();
    }

    @Override
    public Flowable<SyncResponse> refreshData(@NonNull RefreshEvent<String> event) {
        // The event is ignored, so every refresh asks for a full notification sync.
        return getDataManager().syncNotifications();
    }

    @Override
    public Flowable<SyncResponse> syncForEvent(LoadMoreEvent event) {
        return NotificationCenterPresenter.DefaultImpls.syncForEvent(this, event);
    }

    @Override
    public void subscribeToRefreshEvents(Flowable<RefreshEvent<String>> events) {
        NotificationCenterPresenter.DefaultImpls.subscribeToRefreshEvents(this, events);
    }

    @Override
    public void subscribeToNotificationEvents(Flowable<NotificationEvent> events) {
        NotificationCenterPresenter.DefaultImpls.subscribeToNotificationEvents(this, events);
    }

    @Override
    public void subscribeToSyncEvents(Flowable<LoadMoreEvent> events) {
        NotificationCenterPresenter.DefaultImpls.subscribeToSyncEvents(this, events);
    }

    @Override
    public Consumer<UiModel<List<NotificationItem>>> getNotificationsConsumer() {
        return NotificationCenterPresenter.DefaultImpls.getNotificationsConsumer(this);
    }

    @Override
    public UiModel<List<NotificationItem>> mapUiModel(UiModel<? extends List<? extends NotificationItem>> model) {
        return NotificationCenterPresenter.DefaultImpls.mapUiModel(this, model);
    }

    @Override
    public Flowable<List<NotificationItem.Notification>> loadNotifications(NotificationEvent event) {
        return NotificationCenterPresenter.DefaultImpls.loadNotifications(this, event);
    }

    @Override
    public void markAsRead(String id) {
        NotificationCenterPresenter.DefaultImpls.markAsRead(this, id);
    }

    @Override
    public void refreshNotifications(){
        NotificationCenterPresenter.DefaultImpls.refreshNotifications(this);
    }

    public void startSync(){
        NotificationCenterPresenter.DefaultImpls.startSync(this);
    }

    /**
     * Placeholder item with id 0L, empty-list text, a prompt and an icon; getPlaceholderItem
     * returns this same instance each call.
     */
    @NonNull
    private NotificationItem emptyItem = new NotificationItem.EmptyItem(
            0L,
            R.string.notifications_empty,
            Integer.valueOf(R.string.notifications_prompt),
            R.drawable.ic_inbox_zero_blue
    );

    @NonNull
    @Override
    public NotificationItem getPlaceholderItem(){
        return emptyItem;
    }

    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public CompositeDisposable getDisposables(){
        return disposables;
    }

    // The steps above under the names NotificationCenterPresenter's helpers call them by.

    @Override
    public Flowable<SyncResponse> syncNotifications(LoadMoreEvent event) {
        // Each alias below only forwards, so changing a step above changes its alias as well; for
        // example, loadForEvent reaches SyncManager.syncNotifications through refreshData.
        return syncForEvent(event);
    }

    @Override
    public void onFetchResult(NotificationCenter notificationCenter) {
        // Stores the fetched centre, replacing any earlier one.
        setNotificationCenter(notificationCenter);
    }

    @Override
    public void subscribeEvents(Flowable<NotificationEvent> events) {
        subscribeToNotificationEvents(events);
    }

    @Override
    public void subscribeSync(Flowable<LoadMoreEvent> events) {
        subscribeToSyncEvents(events);
    }

    @Override
    public UiModel<List<NotificationItem>> applyLoadMore(UiModel<? extends List<? extends NotificationItem>> model) {
        return mapUiModel(model);
    }

    @Override
    public Flowable<List<NotificationItem.Notification>> fetchNotifications(NotificationEvent event) {
        return loadNotifications(event);
    }

    @Override
    public Flowable<?> loadForEvent(RefreshEvent<String> event) {
        return refreshData(event);
    }

    @Override
    public void bindEvents(Flowable<RefreshEvent<String>> events) {
        subscribeToRefreshEvents(events);
    }
}
