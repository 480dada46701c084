/*
 * Presenter for one user's direct reports, backed by SyncManager. attachView records the user id,
 * attaches the view and shows current items through the DirectoryContract helpers. loadUsers lists
 * that user's directory members and inserts alphanumeric label items into each emitted list. Sync
 * and refresh requests both call syncDirectReports for the same id. The helpers share state
 * through the accessors: the item list, sync state, users relay and several disposables.
 * detachView disposes the initial-sync subscription and clears both composites.
 */
package app.directreports;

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

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import app.connectionrequest.ConnectionRequestPresenter;
import app.directory.actions.SyncEvent;
import app.directory.actions.UsersEvent;
import com.jakewharton.rxrelay2.PublishRelay;
import app.sync.SyncManager;
import app.ui.state.UiModel;

import directory.sync.DirectoryContract;
import directory.sync.DirectoryLabeler;
import directory.sync.DirectoryScreen;

import refresh.RefreshEvent;
import refresh.RefreshPresenter;

public final class DirectReportsPresenter extends BasePresenter<DirectoryScreen> implements DirectoryContract<DirectoryScreen>, ConnectionRequestPresenter<DirectoryScreen>, RefreshPresenter<DirectoryScreen, String>, DirectoryLabeler {
		/**
		 * Latest item list the helpers work on; starts empty and is replaced through setItems.
		 */
		private List<? extends DirectoryItem> items;
		/**
		 * Reached through getDisposable/setDisposable and disposed in detachView.
		 */
		private Disposable initialSyncDisposable;
		/**
		 * Reached through getDisposable2/setDisposable2 for the sync subscription.
		 */
		private Disposable syncDisposable;
		/**
		 * Returned by getSyncDisposable; the helpers add sync subscriptions here.
		 */
		private CompositeDisposable viewDisposables;
		/**
		 * Returned by getUsersDisposable; holds user-list subscriptions.
		 */
		private CompositeDisposable disposables;
		/**
		 * Starts as NotStarted; the helpers advance it through setSyncState.
		 */
		private InitialSyncState syncState;
		private PublishRelay<UsersEvent> itemsSubject;
		/**
		 * Set by attachView; getUserId throws until then, so loadUsers, requestSync and
		 * loadForEvent need an attached view.
		 */
		public String userId;
		private final SyncManager dataManager;
		/**
		 * Placeholder item exposed by getEmptyItem for a list with no direct reports.
		 */
		@androidx.annotation.NonNull private DirectoryItem emptyItem;

		public final String getUserId() {
				String tmp = this.userId;
				if ((tmp == null)) {
						Intrinsics.throwUninitializedPropertyAccessException("userId");
				}
				return tmp;
		}
		public final void setUserId(@org.jetbrains.annotations.NotNull String userId) {
				this.userId = userId;
		}

		@Override public SyncManager getDataManager() {
				return this.dataManager;
		}
		@Override public DirectoryItem getEmptyItem() {
				return this.emptyItem;
		}

		public DirectReportsPresenter(@org.jetbrains.annotations.NotNull SyncManager dataManager) {
				super();
				items = new ArrayList();
				syncState = InitialSyncState.NotStarted;
				this.dataManager = dataManager;
				viewDisposables = new CompositeDisposable();
				disposables = new CompositeDisposable();
				itemsSubject = PublishRelay.create();
				emptyItem = new DirectoryItem.EmptyItem(121241L, R.string.no_direct_reports, null, R.drawable.ic_business_unit);
		}

		/**
		 * CompositeDisposable.clear disposes the current subscriptions but leaves the composites
		 * usable, so a later attachView can add new ones. super.detachView runs last.
		 */
		@Override public void detachView() {
				Disposable it = getDisposable();
				if (it != null) {
						it.dispose();
				}
				getUsersDisposable().clear();
				getSyncDisposable().clear();
				super.detachView();
		}

		/**
		 * The id is stored before super.attachView and startSync, because the loading those start
		 * reads getUserId.
		 */
		public final void attachView(@org.jetbrains.annotations.NotNull DirectoryScreen baseView, @org.jetbrains.annotations.NotNull String userId) {
				setUserId(userId);
				super.attachView(baseView);
				startSync();
		}

		public void startSync() {
				DirectoryContract.Helpers.showCurrentItems(this);
		}

		@Override public void setUsersRelay(PublishRelay<UsersEvent> p0) {
				itemsSubject = p0;
		}
		@NotNull @Override public CompositeDisposable getUsersDisposable() {
				return disposables;
		}
		@NotNull @Override public PublishRelay<UsersEvent> getUsersRelay() {
				return itemsSubject;
		}

		@Override public List<DirectoryItem> getItems() {
				return (List<DirectoryItem>) items;
		}
		@Override public void setItems(@org.jetbrains.annotations.NotNull List<? extends DirectoryItem> p0) {
				items = p0;
		}
		@NotNull @Override public InitialSyncState getSyncState() {
				return syncState;
		}
		@Override public void setSyncState(@org.jetbrains.annotations.NotNull InitialSyncState p0) {
				syncState = p0;
		}
		@NotNull @Override public CompositeDisposable getSyncDisposable() {
				return viewDisposables;
		}
		@Override public Disposable getDisposable() {
				return initialSyncDisposable;
		}
		@Override public void setDisposable(Disposable p0) {
				initialSyncDisposable = p0;
		}

		/**
		 * Invokes the mapper and casts its result to List so it fits the Rx map lambda.
		 */
		private static final List applyFunction(Function1 tmp0,Object p0) {
				return (List)tmp0.invoke(p0);
		}

		/**
		 * The event is not used: every call lists members for the stored userId, and each emitted
		 * list passes through ItemsMapper before it reaches subscribers.
		 */
		@NotNull @Override
		public Flowable<List<DirectoryItem>> loadUsers(@org.jetbrains.annotations.NotNull UsersEvent event) {
				Flowable items = getDataManager().listDirectoryMembers(getUserId());
				Function1 mapper = new ItemsMapper();
				Flowable flowableItems = items.map((Object value) -> {
						return applyFunction(mapper, value);
				});
				return flowableItems;
		}
		@Override public void bindUsersEvents(@org.jetbrains.annotations.NotNull Flowable<UsersEvent> events) {
				DirectoryContract.Helpers.bindUsers(this,events);
		}

		@Override public Disposable getDisposable2() {
				return syncDisposable;
		}
		@Override public void setDisposable2(Disposable p0) {
				syncDisposable = p0;
		}
		/**
		 * requestSync syncs the direct reports, while loadForEvent (refresh) calls syncDirectReports. Both
		 * ignore the event and use only userId.
		 */
		@NotNull @Override
		public Flowable<SyncResponse> requestSync(@org.jetbrains.annotations.NotNull SyncEvent event) {
				return getDataManager().syncDirectReports(getUserId());
		}
		@Override public void bindSyncEvents(@org.jetbrains.annotations.NotNull Flowable<SyncEvent> events) {
				DirectoryContract.Helpers.bindSync(this,events);
		}
		@NotNull @Override public Consumer<UiModel<List<DirectoryItem>>> getItemsConsumer() {
				return DirectoryContract.Helpers.viewConsumer(this);
		}
		@NotNull @Override public UiModel<List<DirectoryItem>> prepareItems(@org.jetbrains.annotations.NotNull UiModel<? extends List<? extends DirectoryItem>> state) {
				return DirectoryContract.Helpers.prepareItems(this,state);
		}
		/**
		 * Refresh uses the same syncDirectReports call as requestSync, so a refresh and a sync
		 * request hit the same endpoint for this user.
		 */
		@NotNull @Override
		public Flowable<SyncResponse> loadForEvent(@org.jetbrains.annotations.NotNull RefreshEvent<String> event) {
				return getDataManager().syncDirectReports(getUserId());
		}
		@Override public void bindEvents(@org.jetbrains.annotations.NotNull Flowable<RefreshEvent<String>> events) {
				RefreshPresenter.DefaultImpls.bindRefreshEvents(this,events);
		}
		@NotNull public List<DirectoryItem> addAlphaNumericItems(@org.jetbrains.annotations.NotNull List<? extends DirectoryItem> items) {
				return DirectoryLabeler.LabelerDefaults.insertAlphaNumericLabels(this,items);
		}
		@NotNull @Override
		public DisposableObserver<DirectoryItem.ContactItem> createConnectionObserver() {
				return ConnectionRequestPresenter.DefaultImpls.createObserver(this);
		}
		@Override public void sendConnectionRequest(String id) {
				ConnectionRequestPresenter.DefaultImpls.sendRequest(this,id);
		}

		/**
		 * Inner (non-static) class so invoke can call addAlphaNumericItems on this presenter;
		 * super(1) declares a one-argument function.
		 */
		private final class ItemsMapper extends Lambda<List<? extends DirectoryItem>> implements Function1<List<? extends DirectoryItem>,List<? extends DirectoryItem>> {
				@org.jetbrains.annotations.NotNull @Override public final List<DirectoryItem> invoke(@org.jetbrains.annotations.NotNull List<? extends DirectoryItem> it) {
						return addAlphaNumericItems(it);
				}

				ItemsMapper() {
						super(1);
				}
		}
}
