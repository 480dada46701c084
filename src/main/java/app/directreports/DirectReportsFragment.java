/*
 * Screen that lists one user's direct reports. Factory.create puts the user id and display name
 * both in fields and in the fragment arguments. onViewCreated reads them back from the arguments
 * when the fields are empty, leaves the back stack if there is still no user, and fills the app
 * bar. It then attaches the presenter with that id and binds the list, contact events and the
 * first load, in that order. Most view callbacks hand straight to the DefaultImpls of the screen
 * interfaces. onDestroyView detaches the presenter before list teardown and before super.
 */
package app.directreports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.directory.DirectoryItem;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.binding.DirectReportsBinding;
import app.directory.actions.SyncEvent;
import com.jakewharton.rxrelay2.PublishRelay;
import app.ui.shared.BindingHolder;

import directory.sync.DirectoryAdapter;
import directory.sync.DirectoryContactView;
import directory.sync.DirectoryListView;
import directory.sync.DirectoryScreen;

import refresh.RefreshableScreen;

public final class DirectReportsFragment extends HiltBaseFragment implements DirectoryScreen, DirectoryContactView<DirectoryScreen>, DirectoryListView<DirectoryScreen>, RefreshableScreen<DirectoryScreen, String>, BindingHolder<DirectReportsBinding> {
		public String userId;
		public String displayName;
		@javax.inject.Inject
		public DirectReportsPresenter presenter;
		@javax.inject.Inject
		public DirectoryAdapter adapter;

		/**
		 * Throws an uninitialized-property exception until injection has set the field.
		 * HiltBaseFragment.injectOnce does that in onAttach, so calling this before attach fails.
		 */
		@Override public DirectReportsPresenter getPresenter() {
				DirectReportsPresenter tmp = this.presenter;
				if ((tmp == null)) {
						Intrinsics.throwUninitializedPropertyAccessException("presenter");
				}
				return tmp;
		}
		/**
		 * Same guard as getPresenter: the adapter exists only after onAttach has injected it.
		 */
		@Override public DirectoryAdapter getAdapter() {
				DirectoryAdapter tmp = this.adapter;
				if ((tmp == null)) {
						Intrinsics.throwUninitializedPropertyAccessException("adapter");
				}
				return tmp;
		}

		/**
		 * Composite handed to the interface defaults through getDisposables, so their
		 * subscriptions share this one container.
		 */
		private CompositeDisposable disposables = new CompositeDisposable();
		private final String tag = "DirectReportsFragment";
		/**
		 * Relay created once in the constructor and exposed as the load-more relay, where the list
		 * defaults push SyncEvents.
		 */
		private final PublishRelay<SyncEvent> syncEvents;

		@Override public CompositeDisposable getDisposables() {
				return this.disposables;
		}
		@Override public String getScreenName() {
				return this.tag;
		}
		/**
		 * Throws if nothing set it. create always stores a non-null value (an empty string when
		 * none is given), and onViewCreated restores it from the arguments.
		 */
		public final String getDisplayName() {
				String tmp = this.displayName;
				if ((tmp == null)) {
						Intrinsics.throwUninitializedPropertyAccessException("displayName");
				}
				return tmp;
		}
		public final void setDisplayName(@org.jetbrains.annotations.NotNull String displayName) {
				this.displayName = displayName;
		}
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

		/**
		 * The no-argument constructor leaves userId and displayName null; they come from
		 * Factory.create or from the arguments in onViewCreated.
		 */
		public DirectReportsFragment() {
				PublishRelay<SyncEvent> relay = PublishRelay.create();
				syncEvents = relay;
		}

		@Override public PublishRelay<SyncEvent> getLoadMoreRelay() {
				return syncEvents;
		}

		/**
		 * The binding passes through bindDirectReportsBinding before its root is returned. Later
		 * getBinding calls, used by the recycler, container and swipe-layout getters, depend on
		 * that step.
		 */
		@Override public View onCreateView(@org.jetbrains.annotations.NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
				DirectReportsBinding binding = DirectReportsBinding.inflate(inflater, container,false);
				CoordinatorLayout tmp = bindDirectReportsBinding(binding).getRoot();
				return tmp;
		}

		/**
		 * Presenter subscriptions are dropped first, then the list defaults clean up, and only
		 * then does super tear the view down.
		 */
		@Override public void onDestroyView() {
				getPresenter().detachView();
				detachPresenter();
				super.onDestroyView();
		}

		@Override public void onViewCreated(@org.jetbrains.annotations.NotNull View view, Bundle savedInstanceState) {
				super.onViewCreated(view, savedInstanceState);

				// userId is a plain field that Factory.create also writes to the arguments, from
				// which a fragment rebuilt through the no-argument constructor reads it back.
				// Without a user it leaves the back stack instead of throwing later in getUserId.
				if ((this.userId == null) && (getArguments() != null)) {
						this.userId = getArguments().getString(ARG_USER_ID);
						this.displayName = getArguments().getString(ARG_DISPLAY_NAME);
				}
				if ((this.userId == null)) {
						getParentFragmentManager().popBackStack();
						return;
				}

				// Pull-to-refresh is switched off; refreshes come only from code. The getter reads
				// the binding, so this must follow onCreateView.
				getSwipeRefreshLayout().setEnabled(false);

				// Each app bar view is null-checked, so a layout without title, subtitle or back
				// button still works.
				TextView title = view.findViewById(R.id.app_bar_title);

				if (title != null) {
						title.setText(getDisplayName());
				}

				TextView subtitle = view.findViewById(R.id.app_bar_subtitle);

				if (subtitle != null) {
						subtitle.setText(R.string.direct_reports);
				}

				View backButton = view.findViewById(R.id.back_button);

				if (backButton != null) {
						backButton.setOnClickListener((View onClickListener) -> {
								onBackButtonClick(this, onClickListener);
						});
				}

				// attachView has to come first: it gives the presenter the user id and starts
				// showing the current items. The list binding and loads after it read that id, and
				// the presenter's getUserId would throw without it.
				getPresenter().attachView(this, getUserId());
				// Binds the user list with the interface's default options; after this,
				// loadDirectReports wires contact events and loadWithDefaults starts the refresh
				// load.
				DirectoryListView.DefaultImpls.bindUserListWithDefaults(this, false,1,null);
				loadDirectReports();
				RefreshableScreen.DefaultImpls.loadWithDefaults(this, null,1,null);
		}

		public final void navigateBack() {
				getParentFragmentManager().popBackStack();
		}

		/**
		 * Static target of the back-button lambda; it just pops this fragment off the parent back
		 * stack.
		 */
		private static final void onBackButtonClick(DirectReportsFragment fragment, View it) {
				fragment.navigateBack();
		}

		@NotNull public DirectReportsBinding bindDirectReportsBinding(@org.jetbrains.annotations.NotNull DirectReportsBinding binding) {
				return BindingHolder.DefaultImpls.bindTag(this,binding);
		}
		@NotNull @Override public DirectReportsBinding getBinding() {
				return BindingHolder.DefaultImpls.requireBinding(this);
		}
		@Nullable @Override public DirectReportsBinding getBindingOrNull() {
				return BindingHolder.DefaultImpls.getBindingFromView(this);
		}

		/**
		 * Listener setup is only a refreshUsers call on the list defaults.
		 */
		@Override public void setupListeners() {
				DirectoryListView.DefaultImpls.refreshUsers(this);
		}

		@NotNull @Override public RecyclerView getRecyclerView() {
				RecyclerView tmp = getBinding().recyclerView;
				return tmp;
		}

		@NotNull @Override public View getContainer() {
				CoordinatorLayout tmp = getBinding().container;
				return tmp;
		}

		@Override public void setupLayout() {
				DirectoryListView.DefaultImpls.setupLayoutManager(this);
		}

		@Override public void showLoading() {
				RefreshableScreen.DefaultImpls.showLoading(this);
		}

		@Override public void showUsers(@org.jetbrains.annotations.NotNull List<? extends DirectoryItem> items) {
				DirectoryListView.DefaultImpls.showUsers(this,items);
		}

		@NotNull @Override public SwipeRefreshLayout getSwipeRefreshLayout() {
				SwipeRefreshLayout tmp = getBinding().swipeToRefresh;
				return tmp;
		}

		@Override public void showUsersError(@org.jetbrains.annotations.NotNull Throwable throwable) {
				DirectoryListView.DefaultImpls.showError(this,throwable);
		}

		/**
		 * Errors from the refresh path show as refresh errors; showUsersError covers list-loading
		 * errors separately.
		 */
		@Override public void showError(@org.jetbrains.annotations.NotNull Throwable t) {
				RefreshableScreen.DefaultImpls.showRefreshError(this,t);
		}

		@Override public void showContent() {
				RefreshableScreen.DefaultImpls.showContent(this);
		}

		/**
		 * Called from onDestroyView after presenter.detachView; it runs the list defaults' view
		 * teardown.
		 */
		public void detachPresenter() {
				DirectoryListView.DefaultImpls.onDestroyView(this);
		}

		@Override public void initialiseUserList(boolean showUserList) {
				DirectoryListView.DefaultImpls.bindUserList(this,showUserList);
		}

		@Override public void onModelRefreshed(String term) {
				RefreshableScreen.DefaultImpls.handleSearchResult(this,term);
		}

		@Override public void onContactConnected(@org.jetbrains.annotations.NotNull DirectoryItem.ContactItem item) {
				DirectoryContactView.DefaultImpls.openDirectChat(this,item);
		}

		@Override public void onConnectionError(@org.jetbrains.annotations.NotNull Throwable t) {
				DirectoryContactView.DefaultImpls.showAddContactError(this,t);
		}

		/**
		 * Only wires contact-event handling such as chat opening and connection errors; the list
		 * load itself starts from loadWithDefaults.
		 */
		public void loadDirectReports() {
				DirectoryContactView.DefaultImpls.bindContactEvents(this);
		}

		/**
		 * The constructor is private, so the marker constructor is the only outside entry point,
		 * used once for the static factory field.
		 */
		public static final class Factory {
				private Factory() {
				}

				public Factory(DefaultConstructorMarker marker) {
						this();
				}

				public final String getClassName() {
						return DirectReportsFragment.getClassName();
				}

				/**
				 * Builds a fragment whose fields and arguments hold the same values. For example,
				 * create("u1", null) stores "u1" and "" in both places, so a fragment rebuilt from
				 * its arguments sees the same user.
				 */
				@androidx.annotation.NonNull public final DirectReportsFragment create(@org.jetbrains.annotations.NotNull String userId, @org.jetbrains.annotations.Nullable String displayName) {
						DirectReportsFragment fragment = new DirectReportsFragment();
						fragment.setUserId(userId);
						fragment.setDisplayName(displayName == null ? "" : displayName);
						Bundle args = new Bundle();
						args.putString(ARG_USER_ID, userId);
						args.putString(ARG_DISPLAY_NAME, fragment.getDisplayName());
						fragment.setArguments(args);
						return fragment;
				}
		}

		public static final DirectReportsFragment.Factory factory = new DirectReportsFragment.Factory(null);
		private static final String className = DirectReportsFragment.class.getName();
		/**
		 * These keys are shared by create and onViewCreated; changing one side breaks restoring a
		 * rebuilt fragment.
		 */
		private static final String ARG_USER_ID = "user_id";
		private static final String ARG_DISPLAY_NAME = "display_name";

		public static final String getClassName() {
				return className;
		}
}
