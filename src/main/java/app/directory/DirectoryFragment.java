/*
 * Hosts the directory list screen. It inflates ContactsBinding, attaches itself to the injected
 * DirectoryPresenter, and sends each screen callback to the shared implementations of
 * DirectoryListView, DirectoryContactView and RefreshableScreen. In onViewCreated the presenter is
 * attached first, then refresh events, contact listeners and the user list are bound, in that
 * order. onDestroyView detaches the presenter before the list view releases its resources. The
 * presenter and adapter fields are filled by injection during onAttach, and their getters throw
 * until that has happened.
 */
package app.directory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.directory.actions.SyncEvent;

import app.binding.ContactsBinding;

import com.welleno.android.core.data.model.ui.directory.DirectoryItem;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import refresh.RefreshableScreen;

import com.jakewharton.rxrelay2.PublishRelay;

import app.ui.shared.BindingHolder;

import directory.sync.DirectoryAdapter;
import directory.sync.DirectoryContactView;
import directory.sync.DirectoryListView;
import directory.sync.DirectoryScreen;

import androidx.viewbinding.ViewBinding;

public final class DirectoryFragment extends InjectableFragment
        implements DirectoryScreen,
        DirectoryListView<DirectoryScreen>,
        DirectoryContactView<DirectoryScreen>,
        RefreshableScreen<DirectoryScreen, String>,
        BindingHolder<ContactsBinding> {
    private static final String TAG = DirectoryFragment.class.getName();

    public static final Companion Companion = new Companion(null);

    /**
     * Public and non-final so DirectoryFragmentBinder can assign it directly. It stays null until
     * injection runs, and getPresenter throws while it is null.
     */
    public DirectoryPresenter presenter;

    public DirectoryAdapter adapter;

    /**
     * Fixed at construction and returned as the screen name.
     */
    private final String fragmentTag;

    /**
     * Created once per fragment instance, not per view, and handed out by getLoadMoreRelay. A
     * PublishRelay never emits a terminal event, so it remains usable across view recreation.
     */
    private final PublishRelay<SyncEvent> userSyncSubject;

    /**
     * Lives as long as the fragment, not the view, and is handed to the shared list and refresh
     * code through getDisposables.
     */
    private CompositeDisposable disposables;

    /**
     * Both binding accessors delegate to BindingHolder. The view getters below depend on
     * getBinding, so they are only usable after onCreateView has attached a binding.
     */
    @Override public ContactsBinding getBindingOrNull() {
        return BindingHolder.DefaultImpls.getBindingOrNull(this);
    }

    @Override public ContactsBinding getBinding() {
        return BindingHolder.DefaultImpls.getBinding(this);
    }

    /**
     * A public no-argument constructor is required for the framework to recreate the fragment;
     * Companion.create and newInstance both call it.
     */
    public DirectoryFragment() {
        fragmentTag = "DirectoryFragment";
        disposables = new CompositeDisposable();
        PublishRelay<SyncEvent> createSubject = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(createSubject, "create<UserSyncEvent>()");
        userSyncSubject = createSubject;
    }

    @Override public String getScreenName() {
        return fragmentTag;
    }

    /**
     * If injection has not run, this throws UninitializedPropertyAccessException, so the trailing
     * return null is never reached.
     */
    @Override public DirectoryPresenter getPresenter() {
        DirectoryPresenter dVar = presenter;
        if (dVar != null) return dVar;
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    /**
     * Same contract as getPresenter: it throws while the adapter has not been injected.
     */
    @Override public DirectoryAdapter getAdapter() {
        DirectoryAdapter bcVar = adapter;
        if (bcVar != null) return bcVar;
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        return null;
    }

    /**
     * Narrows a generic ViewBinding to ContactsBinding; a binding of any other type fails with
     * ClassCastException.
     */
    public ViewBinding attachBinding(ViewBinding binding) {
        return attachViewBinding((ContactsBinding) binding);
    }

    @Override public CompositeDisposable getDisposables() {
        return disposables;
    }

    @Override public PublishRelay<SyncEvent> getLoadMoreRelay() {
        return userSyncSubject;
    }

    /**
     * Reads the current binding on every call, so this must only be called between onCreateView
     * and onDestroyView.
     */
    @Override public RecyclerView getRecyclerView() {
        RecyclerView recyclerView = getBinding().recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
        return recyclerView;
    }

    @Override public SwipeRefreshLayout getSwipeRefreshLayout() {
        SwipeRefreshLayout swipeRefreshLayout = getBinding().swipeToRefresh;
        Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "binding.swipeToRefresh");
        return swipeRefreshLayout;
    }

    @Override public CoordinatorLayout getContainer() {
        CoordinatorLayout coordinatorLayout = getBinding().coordinator;
        Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "binding.container");
        return coordinatorLayout;
    }

    /**
     * The inflater does not attach to container (false) because the fragment manager adds the
     * returned root itself. attachBinding registers the binding before the root is returned, so
     * getBinding works from onViewCreated on.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ContactsBinding inflate = ContactsBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        CoordinatorLayout root = ((ContactsBinding) attachBinding(inflate)).getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "inflate(inflater, contai\u2026nding()\n            .root");
        return root;
    }

    public void bindListeners() {
        DirectoryContactView.DefaultImpls.bindContactEvents(this);
    }

    /**
     * The presenter is detached first so that its subscriptions are cleared before the list view
     * releases resources and super tears down the view.
     */
    @Override public void onDestroyView() {
        getPresenter().detachView();
        releaseResources();
        super.onDestroyView();
    }

    public void releaseResources() {
        DirectoryListView.DefaultImpls.onDestroyView(this);
    }

    /**
     * attachScreen also calls loadDirectory, so the presenter already has this screen before any
     * event streams are bound. In the $default calls, mask 1 makes the first parameter take its
     * declared default, so the null and false passed here are ignored.
     */
    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        getPresenter().attachScreen(this);
        RefreshableScreen.DefaultImpls.bindEvents$default(this, null, 1, null);
        bindListeners();
        DirectoryListView.DefaultImpls.bindUserList$default(this, false, 1, null);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override public void showContent() {
        RefreshableScreen.DefaultImpls.showContent(this);
    }

    @Override public void showError(Throwable throwable) {
        RefreshableScreen.DefaultImpls.showError(this, throwable);
    }

    /**
     * User-list errors go to the list view's own error display through showUsersError, while
     * showError reports refresh errors through RefreshableScreen.
     */
    @Override public void showUsers(List<? extends DirectoryItem> list) {
        DirectoryListView.DefaultImpls.showUsers(this, list);
    }

    @Override public void showUsersError(Throwable throwable) {
        DirectoryListView.DefaultImpls.showError(this, throwable);
    }

    @Override public void showLoading() {
        RefreshableScreen.DefaultImpls.showLoading(this);
    }

    /**
     * A failed connection request is shown as an add-contact error.
     */
    @Override public void onConnectionError(Throwable throwable) {
        DirectoryContactView.DefaultImpls.showAddContactError(this, throwable);
    }

    /**
     * Once a connection succeeds, the direct chat with that contact is opened.
     */
    @Override public void onContactConnected(DirectoryItem.ContactItem contactItem) {
        DirectoryContactView.DefaultImpls.openDirectChat(this, contactItem);
    }

    @Override public void onModelRefreshed(String model) {
        RefreshableScreen.DefaultImpls.onModelRefreshed(this, model);
    }

    /**
     * Unlike the default call in onViewCreated, this passes the caller's refresh flag through.
     */
    @Override public void initialiseUserList(boolean refresh) {
        DirectoryListView.DefaultImpls.bindUserList(this, refresh);
    }

    @Override public void setupLayout() {
        DirectoryListView.DefaultImpls.setupLayoutManager(this);
    }

    /**
     * Here "listeners" means wiring up the user-refresh behaviour from DirectoryListView.
     */
    @Override public void setupListeners() {
        DirectoryListView.DefaultImpls.refreshUsers(this);
    }

    /**
     * Registers the binding through BindingHolder.bindTag. onCreateView uses the returned
     * ContactsBinding's root as the fragment view.
     */
    public ContactsBinding attachViewBinding(ContactsBinding binding) {
        return BindingHolder.DefaultImpls.bindTag(this, binding);
    }

    /**
     * Holds the static factories. create and newInstance both return a new fragment with no
     * arguments bundle.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final DirectoryFragment create() {
            return new DirectoryFragment();
        }

        public final DirectoryFragment newInstance() {
            return create();
        }
    }
}
