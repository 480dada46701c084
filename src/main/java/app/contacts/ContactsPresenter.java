/*
 * Supplies the contacts directory screen with data from a SyncManager. It keeps the subscription
 * state that the shared directory, connection-request and refresh helpers read and write through
 * its getters and setters. Attaching a screen triggers showCurrentItems. loadUsers maps the
 * directory item stream through alphanumeric labelling, and refresh and sync requests go to the
 * manager's full or latest sync. Detaching disposes the single subscriptions and clears both
 * composite containers before the base detach.
 */
package app.contacts;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.core.data.model.ui.base.InitialSyncState;
import com.welleno.android.core.data.model.ui.directory.DirectoryItem;
import com.welleno.android.ui.base.BasePresenter;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

import app.directory.actions.SyncEvent;
import app.directory.actions.UsersEvent;
import app.connectionrequest.ConnectionRequestPresenter;
import com.jakewharton.rxrelay2.PublishRelay;
import app.ui.state.UiModel;
import app.sync.SyncManager;

import directory.sync.DirectoryContract;
import directory.sync.DirectoryLabeler;
import directory.sync.DirectoryScreen;

import refresh.RefreshEvent;
import refresh.RefreshPresenter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ContactsPresenter extends BasePresenter<DirectoryScreen>
    implements DirectoryContract<DirectoryScreen>, ConnectionRequestPresenter<DirectoryScreen>,
        RefreshPresenter<DirectoryScreen, String>, DirectoryLabeler {
  private final SyncManager dataManager;
    /**
     * Returned by getSyncDisposable and cleared, not disposed, on detach, so the same container
     * can take new subscriptions after the next attach.
     */
    private CompositeDisposable viewDisposables;
    /**
     * Held for the helpers through setDisposable2 and getDisposable2; detachView does not touch
     * it.
     */
    private Disposable eventDisposable;
    /**
     * Returned by getUsersDisposable. Like viewDisposables, it is cleared on detach and reused.
     */
    private CompositeDisposable presenterDisposables;
  /**
   * Stored by setDisposable and read by getDisposable; detachView disposes it if present.
   */
  private Disposable directoryDisposable;
  private Disposable initDisposable;
  /**
   * Starts as NotStarted and is replaced only through setSyncState.
   */
  private InitialSyncState syncState;
  private PublishRelay<UsersEvent> syncRelay;
  /**
   * Placeholder row built once in the constructor from the empty-contacts strings and icon.
   */
  private DirectoryItem emptyItem;
  /**
   * Starts as an empty list and is replaced wholesale by setItems; getItems returns it unchanged.
   */
  private List<? extends DirectoryItem> directoryItems;

  @Override
  public Flowable<SyncResponse> requestSync(SyncEvent event) {
    Intrinsics.checkNotNullParameter(event, "event");
    // The event is only null-checked, so every sync request fetches the latest data the same way.
    return this.getDataManager().syncLatest();
  }

  @Override
  public void setItems(List<? extends DirectoryItem> items) {
    Intrinsics.checkNotNullParameter(items, "<set-?>");
    this.directoryItems = items;
  }

  @Override
  public void detachView() {
    // Disposes the single subscriptions first, skipping any that were never set.
    Disposable disposable = this.getDisposable();
    if(disposable != null) {
      disposable.dispose();
    }

    Disposable initDisposable = this.initDisposable;
    if(initDisposable != null) {
      initDisposable.dispose();
    }

    // clear disposes the contained subscriptions but leaves each CompositeDisposable usable,
    // whereas dispose would make it reject later additions after the screen reattaches.
    this.getUsersDisposable().clear();
    this.getSyncDisposable().clear();
    super.detachView();
  }

  public void attachScreen(DirectoryScreen baseView) {
    Intrinsics.checkNotNullParameter(baseView, "baseView");
    // Attaches before loading, so the screen is in place when showCurrentItems runs.
    super.attachView(baseView);
    this.loadDirectory();
  }

  @Override
  public void setSyncState(InitialSyncState state) {
    Intrinsics.checkNotNullParameter(state, "<set-?>");
    this.syncState = state;
  }

  @Override
  public Flowable<List<DirectoryItem>> loadUsers(UsersEvent event){
    Intrinsics.checkNotNullParameter(event, "event");
    // Each emitted list passes through addAlphaNumericItems, so subscribers receive the directory
    // with label items inserted rather than the raw list.
    Flowable flowable = this.getDataManager().listDirectoryItems();
    Function1 mapper = new Function1<List<? extends DirectoryItem>, List<? extends DirectoryItem>>() {
      @Override
      public final List<DirectoryItem> invoke(List<? extends DirectoryItem> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return ContactsPresenter.this.addAlphaNumericItems(it);
      }
    };
    Flowable mapped = flowable.map((o) -> {
      return (List)mapper.invoke(o);
    });
    Intrinsics.checkNotNullExpressionValue(mapped, "override fun fetchServic\u2026ddAlphaNumericItems(it) }");
    return mapped;
  }

  @Override
  public Flowable<SyncResponse> loadForEvent(RefreshEvent<String> event) {
    Intrinsics.checkNotNullParameter(event, "event");
    // Any refresh event, whatever its payload, triggers a full sync of all data.
    return this.getDataManager().syncAllData();
  }

  @Override
  public void setDisposable(Disposable disposable) {
    this.directoryDisposable = disposable;
  }

  @Override
    public DisposableObserver<DirectoryItem.ContactItem> createConnectionObserver() {
        return ConnectionRequestPresenter.ConnectionRequestHelpers.createObserver(ContactsPresenter.this);
    }

    @Override
    public void bindEvents(Flowable<RefreshEvent<String>> events) {
        RefreshPresenter.RefreshHelper.bindRefreshEvents(ContactsPresenter.this, events);
    }

    @Override
    public void setDisposable2(Disposable disposable) {
      this.eventDisposable = disposable;
    }

    @Override
    public void bindUsersEvents(Flowable<UsersEvent> events) {
        DirectoryContract.Helpers.bindUsers(ContactsPresenter.this, events);
    }

    @Override
    public void bindSyncEvents(Flowable<SyncEvent> events) {
        DirectoryContract.Helpers.bindSync(ContactsPresenter.this, events);
    }

    @Override
     public Disposable getDisposable2() {
      return this.eventDisposable;
    }

    public List<DirectoryItem> addAlphaNumericItems(List<? extends DirectoryItem> items) {
          // Delegates label insertion to the DirectoryLabeler default, passing this presenter as
          // the labeler.
          return DirectoryLabeler.LabelerDefaults.insertAlphaNumericLabels(ContactsPresenter.this, items);
      }

    @Override
    public CompositeDisposable getUsersDisposable() {
      return this.presenterDisposables;
    }

    public void loadDirectory() {
      DirectoryContract.Helpers.showCurrentItems(ContactsPresenter.this);
    }

    @Override
    public PublishRelay<UsersEvent> getUsersRelay() {
      return this.syncRelay;
    }

    @Override
    public InitialSyncState getSyncState() {
      return this.syncState;
    }

    @Override
    public CompositeDisposable getSyncDisposable() {
      return this.viewDisposables;
    }

    @Override
    public Disposable getDisposable() {
      return this.directoryDisposable;
    }

    @Override
    public SyncManager getDataManager() {
      return this.dataManager;
    }

    @Override
    public void setUsersRelay(PublishRelay<UsersEvent> relay) {
      this.syncRelay = relay;
    }

    @Override
    public List<DirectoryItem> getItems() {
      // Unchecked cast from the wildcard list; callers get the same instance stored by setItems.
      return (List<DirectoryItem>) this.directoryItems;
    }

    @Override
    public Consumer<UiModel<List<DirectoryItem>>> getItemsConsumer() {
      return DirectoryContract.Helpers.viewConsumer(ContactsPresenter.this);
    }

    @Override
    public UiModel<List<DirectoryItem>> prepareItems(UiModel<? extends List<? extends DirectoryItem>> list) {
      return DirectoryContract.Helpers.prepareItems(ContactsPresenter.this, list);
    }

    @Override
    public DirectoryItem getEmptyItem() {
      return this.emptyItem;
    }

    @Override
    public void sendConnectionRequest(String contactId) {
      ConnectionRequestPresenter.ConnectionRequestHelpers.sendRequest(ContactsPresenter.this, contactId);
    }


  public ContactsPresenter(SyncManager dataManager) {
    super();
    Intrinsics.checkNotNullParameter(dataManager, "dataManager");
    // Both composites, the relay and the item list are created here, so their getters return
    // non-null values from the start. The directory and event disposables start null.
    this.dataManager = dataManager;
    this.viewDisposables = new CompositeDisposable();
    this.presenterDisposables = new CompositeDisposable();
    this.syncState = InitialSyncState.NotStarted;
    this.syncRelay = PublishRelay.create();
    this.emptyItem = (DirectoryItem)(new DirectoryItem.EmptyItem(121241L, R.string.contacts_empty, R.string.contacts_prompt, R.drawable.ic_no_phone));
    this.directoryItems = (List)(new ArrayList());
  }
}
