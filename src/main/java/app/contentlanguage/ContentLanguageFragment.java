/*
 * Screen that lists content languages, lets the user filter them through a search bar and closes
 * once a language is picked. In onViewCreated the presenter is attached and the list is bound
 * through ContentLanguageViewHelper, which wires the adapter and hands the presenter two relays:
 * fetchEventRelay for filter queries and syncEventRelay for sync requests. Typing and submitting
 * in the search view push LanguageEvents into the fetch relay, and the presenter answers through
 * showLanguages, showLanguagesError and the refresh callbacks. ContentLanguageFragmentInjector
 * fills the presenter and adapter fields before the view is created, and onDestroyView clears
 * subscriptions and detaches the presenter.
 */
package app.contentlanguage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welleno.android.core.data.model.ui.translation.ContentLanguageItem;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import app.binding.ContentLanguageBinding;

import app.ui.shared.BindingHolder;

import com.jakewharton.rxrelay2.PublishRelay;

import events.LanguageEvent;
import events.SyncEvent;

import refresh.RefreshableScreen;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ContentLanguageFragment extends HiltBaseFragment implements ContentLanguageView<ContentLanguageBaseView>, RefreshableScreen<ContentLanguageBaseView, String>, BindingHolder<ContentLanguageBinding> {
    /**
     * Holder for the tag and factory; newInstance takes no arguments, so the screen needs no
     * bundle state.
     */
    public static final Companion COMPANION = new Companion(null);
    /**
     * Fully qualified class name, returned by Companion.getTag and access$getTAG$cp.
     */
    private static final String TAG = ContentLanguageFragment.class.getName();
    public ContentLanguagePresenter presenter;
    public ContentLanguageAdapter adapter;
    /**
     * Shared with ContentLanguageViewHelper: its adapter subscriptions are added here and cleared
     * in releaseResources, and clear keeps the container usable, so a recreated view can add new
     * subscriptions to the same instance.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    // Relays content language sync events to the presenter
    private final PublishRelay<SyncEvent> syncEventRelay = PublishRelay.create();

    /**
     * Carries filter queries to the presenter; a PublishRelay keeps no past values, so bindView
     * must subscribe the presenter before the first event is accepted.
     */
    private final PublishRelay<LanguageEvent> fetchEventRelay = PublishRelay.create();

    /**
     * Fixed name returned by getScreenName.
     */
    private final String screenName = "ContentLanguageFragment";

    @Override
    public CompositeDisposable getDisposables() {
        return this.disposables;
    }

    public static final class Companion {
        private Companion() {
        }

        public final String getTag() {
            return ContentLanguageFragment.TAG;
        }

        public final ContentLanguageFragment newInstance() {
            return new ContentLanguageFragment();
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * The back arrow in the search app bar pops this fragment off the parent back stack.
     */
    private static final void onBackButtonClick(ContentLanguageFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.navigateBack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        ContentLanguageBinding inflate = ContentLanguageBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");

        // setupBinding stores the inflated binding through BindingHolder.bindTag, and getBinding
        // later reads it back, so this must run before any getBinding call.
        CoordinatorLayout root = ((ContentLanguageBinding) setupBinding(inflate)).getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "inflate(inflater, contai…nding()\n            .root");
        return root;
    }

    @Override
    public void onDestroyView() {
        // Clears the helper's subscriptions and unhooks the adapter from the RecyclerView before
        // the presenter drops its view and before super.onDestroyView.
        releaseResources();
        getPresenter().detachView();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Attached before initialiseList because bindView calls getPresenter().observeFetchEvents
        // and observeSyncEvents.
        getPresenter().attachView(this);
        getBinding().searchAppBar.getBackButton().setOnClickListener(v -> onBackButtonClick(this, v));
        // Pull-to-refresh is switched off; the layout is still returned by getSwipeRefreshLayout.
        getSwipeRefreshLayout().setEnabled(false);

        // Mask 1 selects the default for the first flag, so the false passed here becomes true and
        // bindView emits a SyncEvent after subscribing the presenter to both relays.
        ContentLanguageView.ContentLanguageViewHelper.initialiseList$default(this, false, fetchEventRelay, 1, null);

        // Initial fetch using LanguageEvent's default for its first argument, sent only after
        // bindView subscribed the presenter, since the relay keeps nothing for later subscribers.
        fetchEventRelay.accept(new LanguageEvent(null, 1, null));
 // metodo para el search
        setupSearchView();


        // Reports an initial refresh with the default model argument.
        RefreshableScreen.RefreshableScreenHelper.onModelRefreshed$default(this, null, 1, null);

        //llamamos para que escriba en el search view
        getBinding().searchAppBar.getSearchView().requestFocus();

        // Requests a sync through syncEventRelay; together with the one from bindView, two
        // SyncEvents are sent during view creation.
        loadContent();
    }

    private void setupSearchView() {
        getBinding().searchAppBar.getSearchView().setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Intrinsics.checkNotNullParameter(query, "query");
                // A submitted query reaches the presenter exactly like a typed change, then the
                // search view loses focus.
                fetchEventRelay.accept(new LanguageEvent(query));
                getBinding().searchAppBar.getSearchView().clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                Intrinsics.checkNotNullParameter(newText, "newText");
                // Every keystroke sends a LanguageEvent; the relay is read with
                // BackpressureStrategy.DROP, so events arriving while the presenter has no
                // outstanding demand are discarded.
                fetchEventRelay.accept(new LanguageEvent(newText));
                return true;
            }
        });
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        SwipeRefreshLayout swipeRefreshLayout = getBinding().swipeRefresh;
        Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "binding.swipeToRefresh");
        return swipeRefreshLayout;
    }

    @Override
    public void showLanguagesError(Throwable error) {
        // Only logs through ContentLanguageViewHelper.showError; unlike showError below, no error
        // state is shown on screen.
        ContentLanguageView.ContentLanguageViewHelper.showError(this, error);
    }

    @Override
    public void showLanguages(List<? extends ContentLanguageItem> contentLanguage) {
      ContentLanguageView.ContentLanguageViewHelper.showLanguages(this, contentLanguage);
    }

    @Override
    public void showContent() {
        RefreshableScreen.RefreshableScreenHelper.showContent(this);
    }

    @Override
    public void showError(Throwable error) {
        RefreshableScreen.RefreshableScreenHelper.showError(this, error);
    }

    @Override
    public void showLoading() {
        RefreshableScreen.RefreshableScreenHelper.showLoading(this);
    }

    @Override
    public void onModelRefreshed(String model) {
        RefreshableScreen.DefaultImpls.onModelRefreshed(this, model);
    }

    public void showMessage(String message) {
        // Sends the message through the same onModelRefreshed path that a refreshed model takes.
        RefreshableScreen.RefreshableScreenHelper.onModelRefreshed(this, message);
    }

    public void releaseResources() {
        ContentLanguageView.ContentLanguageViewHelper.releaseResources(this);
    }

    @Override
    public ContentLanguageAdapter getAdapter() {
        // Set by ContentLanguageFragmentInjector; reading it earlier throws
        // UninitializedPropertyAccessException.
        ContentLanguageAdapter adapter = this.adapter;
        if (adapter != null) {
            return adapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        return null;
    }

    @Override
    public ContentLanguageBinding getBinding() {
        // requireBinding reads back the binding that castBinding stored.
        return (ContentLanguageBinding) BindingHolder.DefaultImpls.requireBinding(this);
    }

    @Override
    public ContentLanguageBinding getBindingOrNull() {
        return (ContentLanguageBinding) BindingHolder.DefaultImpls.getBindingFromView(this);
    }

    @Override
    public RecyclerView getRecyclerView() {
        RecyclerView recyclerView = getBinding().recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
        return recyclerView;
    }

    @Override
    public void navigateBack() {
        getParentFragmentManager().popBackStack();
    }

    @Override
    public void initialiseList(boolean scrollToBottom, PublishRelay<LanguageEvent> contentLanguageSearchRelay) {
        ContentLanguageView.ContentLanguageViewHelper.bindView(this, scrollToBottom, contentLanguageSearchRelay);
    }

    @Override
    public ContentLanguagePresenter getPresenter() {
        ContentLanguagePresenter presenter = this.presenter;
        if (presenter != null) {
            return presenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    @Override
    public PublishRelay<SyncEvent> getSyncEventRelay() {
        return this.syncEventRelay;
    }

    @Override
    public void initialiseAdapter() {
        ContentLanguageView.ContentLanguageViewHelper.refreshAdapter(this);
    }

    @Override
    public void setupLayoutManager() {
        ContentLanguageView.ContentLanguageViewHelper.setupLayoutManager(this);
    }

    @Override
    public View getContainer() {
        CoordinatorLayout coordinatorLayout = getBinding().coordinatorLayout;
        Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "binding.container");
        return coordinatorLayout;
    }

    @Override
    public String getScreenName() {
        return this.screenName;
    }

    public ViewBinding setupBinding(ViewBinding binding) {
        return castBinding((ContentLanguageBinding) binding);
    }

    public ContentLanguageBinding castBinding(ContentLanguageBinding value) {
        // Stores the binding through BindingHolder.bindTag and returns it cast back to
        // ContentLanguageBinding.
        return (ContentLanguageBinding) BindingHolder.DefaultImpls.bindTag(this, value);
    }


    public static final /* synthetic */ String access$getTAG$cp() {
        return TAG;
    }

    /**
     * Static accessor that exposes a fragment's fetch relay to code outside the instance.
     */
    public static final /* synthetic */ PublishRelay access$getFetchEventRelay(ContentLanguageFragment $this) {
        return $this.fetchEventRelay;
    }
}
