/*
 * Displays the contacts directory list with swipe-to-refresh, acting as the screen for a
 * ContactsPresenter. Most behaviour is delegated to default implementations of the directory list,
 * contact, refresh and binding-holder interfaces. The presenter and adapter are assigned after
 * construction and read through getters that throw if they were never set. When the view is
 * created, the fragment attaches itself to the presenter, then sets up list defaults, contact
 * events and refresh, in that order. When the view is destroyed, it detaches the presenter and
 * clears list bindings before the base class runs. The inflated binding is registered through
 * BindingHolder helpers, and later accessors read it back through them.
 */
package app.contacts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welleno.android.core.data.model.ui.directory.DirectoryItem;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import app.directory.actions.SyncEvent;
import app.directory3.FavouritesDelegate;
import com.jakewharton.rxrelay2.PublishRelay;
import app.ui.shared.BindingHolder;

import directory.sync.DirectoryAdapter;
import directory.sync.DirectoryContactView;
import directory.sync.DirectoryListView;
import directory.sync.DirectoryScreen;

import refresh.RefreshableScreen;

import app.binding.ContactsBinding;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ContactsFragment extends HiltBaseFragment implements DirectoryScreen,
  DirectoryListView<DirectoryScreen>, DirectoryContactView<DirectoryScreen>,
    RefreshableScreen<DirectoryScreen, String>, BindingHolder<ContactsBinding> {
  private static final String TAG = ContactsFragment.class.getName();
  public static final ContactsFragment.Companion Companion = new ContactsFragment.Companion(null);

  private final String screenName = "ContactsFragment";

  /**
   * Shared with the directory helpers through getDisposables and created once with the fragment.
   */
  private CompositeDisposable disposables = new CompositeDisposable();
  /**
   * Created in the constructor and exposed by getLoadMoreRelay to the directory list code. It is
   * final, so it lives as long as the fragment.
   */
  private final PublishRelay<SyncEvent> userSyncRelay;
  /**
   * Assigned from outside, for example through ContactsFragmentSetters. getPresenter throws if it
   * is still null.
   */
  public ContactsPresenter presenter;
  public DirectoryAdapter adapter;

  @Override
  public View onCreateView(
          LayoutInflater inflater,
          ViewGroup container,
          Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // The binding is inflated detached, because the fragment framework adds the returned root to
    // container itself.
    ContactsBinding binding = ContactsBinding.inflate(inflater, container, false);
    Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
    // requireBinding routes through attachBinding, which registers the binding via
    // BindingHolder.bindTag and returns it before its root is handed back.
    return this.requireBinding(binding).getRoot();
  }

  @Override
  public void onDestroyView() {
    // The presenter is detached first, so its subscriptions are disposed or cleared before list
    // bindings are cleared and the base fragment tears down the view.
    this.getPresenter().detachView();
    this.clearBindings();
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    // Attaching also makes the presenter show its current items, so the presenter must already be
    // assigned at this point.
    this.getPresenter().attachScreen(ContactsFragment.this);
    DirectoryListView.DefaultImpls.bindUserListDefaults(ContactsFragment.this, false, 1, null);
    this.initContactList();
    RefreshableScreen.DefaultImpls.refreshDefaults(ContactsFragment.this, null, 1, null);
  }

  @Override
  public CoordinatorLayout getContainer() {
    CoordinatorLayout container = this.getBinding().coordinator;
    Intrinsics.checkNotNullExpressionValue(container, "binding.container");
    return container;
  }

  @Override
  public void showUsers(List<? extends DirectoryItem> users) {
    DirectoryListView.DefaultImpls.showUsers(ContactsFragment.this, users);
  }

  @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
    SwipeRefreshLayout swipeToRefresh = this.getBinding().swipeToRefresh;
    Intrinsics.checkNotNullExpressionValue(swipeToRefresh, "binding.swipeToRefresh");
    return swipeToRefresh;
  }

  public void clearBindings() {
    DirectoryListView.DefaultImpls.onDestroyView(ContactsFragment.this);
  }

  @Override
  public void showUsersError(Throwable error) {
    DirectoryListView.DefaultImpls.showError(ContactsFragment.this, error);
  }

  @Override
  public ContactsBinding getBinding() {
    // Resolves the binding through the BindingHolder helper, while getBindingOrNull below uses the
    // view-based lookup instead.
    return BindingHolder.DefaultImpls.requireBinding(ContactsFragment.this);
  }

  @Override
  public ContactsBinding getBindingOrNull() {
    return BindingHolder.DefaultImpls.getBindingFromView(ContactsFragment.this);
  }

  @Override
  public void showContent() {
    RefreshableScreen.DefaultImpls.showContent(ContactsFragment.this);
  }

  @Override
  public void showError(Throwable error) {
    RefreshableScreen.DefaultImpls.showError(ContactsFragment.this, error);
  }

  @Override
    public ContactsPresenter getPresenter() {
    ContactsPresenter presenter = this.presenter;
    if (presenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
    }

    return presenter;
  }

  @Override
  public void onContactConnected(DirectoryItem.ContactItem contact) {
    DirectoryContactView.DefaultImpls.openDirectChat(ContactsFragment.this, contact);
  }

  @Override
    public RecyclerView getRecyclerView() {
    RecyclerView recyclerView = this.getBinding().recyclerView;
    Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
    return recyclerView;
  }

  @Override
  public PublishRelay<SyncEvent> getLoadMoreRelay() {
    return this.userSyncRelay;
  }

  @Override
  public void setupLayout() {
    DirectoryListView.DefaultImpls.setupLayoutManager(ContactsFragment.this);
  }

  @Override
  public void setupListeners() {
    // Each call installs a new FavouritesDelegate built from the base fragment's event bus and
    // data manager, and it needs an assigned adapter.
    this.getAdapter().setDelegates(new FavouritesDelegate(this.getRxEventBus(), this.getDataManager()));
  }

  public void initContactList() {
    DirectoryContactView.DefaultImpls.bindContactEvents(ContactsFragment.this);
  }

  /**
   * Casts to ContactsBinding, so passing any other binding type throws ClassCastException.
   */
  public ViewBinding requireBinding(ViewBinding binding) {
    return this.attachBinding((ContactsBinding)binding);
  }

  public ContactsBinding attachBinding(ContactsBinding binding) {
    return BindingHolder.DefaultImpls.bindTag(ContactsFragment.this, binding);
  }

  @Override
    public String getScreenName() {
    return this.screenName;
  }

  @Override
  public void onModelRefreshed(String model) {
    RefreshableScreen.DefaultImpls.onModelRefreshed(ContactsFragment.this, model);
  }

  @Override
  public void initialiseUserList(boolean filter) {
    DirectoryListView.DefaultImpls.bindUserList(ContactsFragment.this, filter);
  }

  @Override
  public void showLoading() {
    RefreshableScreen.DefaultImpls.showLoading(ContactsFragment.this);
  }

  @Override
  public void onConnectionError(Throwable error) {
    DirectoryContactView.DefaultImpls.showAddContactError(ContactsFragment.this, error);
  }

  @Override
    public DirectoryAdapter getAdapter() {
    DirectoryAdapter adapter = this.adapter;
    if (adapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("adapter");
    }

    return adapter;
  }

  @Override
  public CompositeDisposable getDisposables() {
    return this.disposables;
  }

  /**
   * Only the relay is set here; presenter and adapter stay null until assigned from outside.
   */
  public ContactsFragment() {
    PublishRelay<SyncEvent> relay = PublishRelay.create();
    Intrinsics.checkNotNullExpressionValue(relay, "create<UserSyncEvent>()");
    this.userSyncRelay = relay;
  }

  public static final class Companion {
    /**
     * Builds a fragment with no arguments bundle.
     */
    public final ContactsFragment newInstance() {
      return new ContactsFragment();
    }

    private Companion() {
    }

    public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }
}
