/*
 * Shows the analytics list for a single feed event. newInstance stores the event id in the
 * arguments, and onViewCreated reads it back. Without an id, onViewCreated closes the screen; with
 * one, it passes the id to onModelRefreshed, attaches the presenter, wires the app bar and starts
 * the list. The presenter and adapter fields are filled by injection during attach, and their
 * getters throw if read earlier. Most list and state behaviour is delegated to the FeedView and
 * RefreshableScreen default implementations, which receive this fragment and use its binding,
 * relay and disposables.
 */
package feed.analytics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

import app.ui.shared.BindingHolder;

import app.clientaction.ClientActionHandler;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.feed.FeedAnalyticsListItem;

import feed.analytics2.FeedContentView;
import feed.analytics2.FeedDelegateAdapter;
import feed.analytics2.FeedView;

import feed.analytics.events.SyncEvent;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import app.binding.FeedEventAnalyticsBinding;

import refresh.RefreshableScreen;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FeedEventAnalyticsFragment extends HiltBaseFragment
        implements
        FeedView<FeedContentView>,
        RefreshableScreen<FeedContentView, String>,
        BindingHolder<FeedEventAnalyticsBinding> {
    /**
     * Static holder for newInstance and the tag, built through the marker constructor with a null
     * marker.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Fully qualified class name, exposed through Companion.getTAG.
     */
    private static final String TAG = FeedEventAnalyticsFragment.class.getName();
    /**
     * Argument key shared by newInstance, which writes the id, and onViewCreated, which reads it
     * back.
     */
    private static final String ARG_EVENT_ID = "eventId";
    public FeedEventAnalyticsPresenter presenter;
    public FeedDelegateAdapter adapter;
    public ClientActionHandler eventTracker;
    /**
     * Returned by getDisposables so the FeedView defaults can collect their subscriptions in one
     * container.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Returned from getLoadMoreRelay. Being a PublishRelay, it delivers a value only to
     * subscribers present when it is pushed, and it never terminates.
     */
    private final PublishRelay<SyncEvent> syncEvents = PublishRelay.create();
    private final String screenName = "FeedEventAnalyticsFragment";
    /**
     * Set by newInstance, which also stores it in the arguments so it is restored after
     * recreation. A fragment built any other way has no id.
     */
    private String eventId;

    /**
     * Pops the parent fragment manager's back stack. It is used both when no event id exists and
     * by the app bar button.
     */
    private final void closeFragment() {
        getParentFragmentManager().popBackStack();
    }

    /**
     * Attaches the binding through the BindingHolder tag helper and returns it, so getBinding can
     * find it later.
     */
    public FeedEventAnalyticsBinding bindBinding(FeedEventAnalyticsBinding binding) {
        return BindingHolder.DefaultImpls.bindTag(this, binding);
    }

    /**
     * Untyped bridge; the cast throws ClassCastException for any other binding type.
     */
    public ViewBinding bindViewBinding(ViewBinding binding) {
        return bindBinding((FeedEventAnalyticsBinding) binding);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root itself.
        FeedEventAnalyticsBinding binding = FeedEventAnalyticsBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
        return bindBinding(binding).getRoot();
    }

    @Override
    public void onDestroyView() {
        // Presenter subscriptions are disposed first, then the list is released, and only then
        // does the base class tear the view down.
        getPresenter().detachView();
        stopSyncEvents();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // A fresh instance already has the id from newInstance. After recreation the field is
        // null, so the saved arguments supply it.
        if (eventId == null && getArguments() != null) {
            eventId = getArguments().getString(ARG_EVENT_ID);
        }
        // Without an event id there is nothing to show
        if (eventId == null) {
            closeFragment();
            return;
        }
        if (eventId != null) {
            // The id is pushed as the refreshed model before the presenter is attached.
            onModelRefreshed(eventId);
        }
        getPresenter().attachView(this);
        getBinding().topAppBar.textView.setText(R.string.post_insights);
        // Holds the fragment itself so the click listener below can reach it.
        FeedEventAnalyticsFragment binding = this;
        getBinding().topAppBar.imageButton.setOnClickListener(new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                FeedEventAnalyticsFragment.onViewCreated$lambda$1(binding, view);
            }
        });
        // Turns the pull-to-refresh indicator off before the first load starts.
        getSwipeRefreshLayout().setRefreshing(false);
        // Starts the list with pullToRefresh false and the event id as the screen id.
        FeedView.DefaultImpls.initialiseListDefault(this, false, eventId, 1, null);
        // The base onViewCreated runs last, after the presenter is attached and the list is
        // started.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public CoordinatorLayout getContainer() {
        return getBinding().container;
    }

    /**
     * Back button handler; it closes the screen the same way as the missing-id path.
     */
    private static final void onViewCreated$lambda$1(FeedEventAnalyticsFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.closeFragment();
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return getBinding().swipeRefresh;
    }

    @Override
    public FeedDelegateAdapter getAdapter() {
        FeedDelegateAdapter feedDelegateAdapter = adapter;
        if (feedDelegateAdapter == null) {
            // This call always throws when injection has not set the field, so the null return is
            // never reached.
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            return null;
        }
        return feedDelegateAdapter;
    }

    @Override
    public FeedEventAnalyticsBinding getBinding() {
        return BindingHolder.DefaultImpls.requireBinding(this);
    }

    @Override
    public FeedEventAnalyticsBinding getBindingOrNull() {
        return BindingHolder.DefaultImpls.getBindingFromView(this);
    }

    @Override
    public CompositeDisposable getDisposables() {
        return disposables;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return getBinding().recycler;
    }

    @Override
    public PublishRelay<SyncEvent> getLoadMoreRelay() {
        return syncEvents;
    }

    /**
     * Resetting only re-attaches the layout manager through the FeedView default.
     */
    @Override
    public void resetList() {
        FeedView.DefaultImpls.attachLayoutManager(this);
    }

    @Override
    public FeedEventAnalyticsPresenter getPresenter() {
        FeedEventAnalyticsPresenter feedEventAnalyticsPresenter = presenter;
        if (feedEventAnalyticsPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            return null;
        }
        return feedEventAnalyticsPresenter;
    }

    @Override
    public String getScreenName() {
        return screenName;
    }

    @Override
    public void showError(Throwable throwable) {
        // There are two error paths: showError uses the RefreshableScreen default, while
        // showLoadError uses the FeedView one.
        RefreshableScreen.DefaultImpls.showError(this, throwable);
    }

    public void showLoadError(Throwable throwable) {
        FeedView.DefaultImpls.showError(this, throwable);
    }

    @Override
    public void clearList() {
        // Clearing goes through the FeedView refreshDelegates default.
        FeedView.DefaultImpls.refreshDelegates(this);
    }

    @Override
    public void initialiseList(boolean pullToRefresh, String screenId) {
        FeedView.DefaultImpls.startFeed(this, pullToRefresh, screenId);
    }

    @Override
    public void onModelRefreshed(String model) {
        RefreshableScreen.DefaultImpls.onModelRefreshed(this, model);
    }

    @Override
    public void showContent() {
        RefreshableScreen.DefaultImpls.showContent(this);
    }

    @Override
    public void showItems(List<? extends FeedAnalyticsListItem> items) {
        FeedView.DefaultImpls.showItems(this, items);
    }

    @Override
    public void showLoading() {
        RefreshableScreen.DefaultImpls.showLoading(this);
    }

    /**
     * Called from onDestroyView; it releases the list through the FeedView default.
     */
    public void stopSyncEvents() {
        FeedView.DefaultImpls.releaseList(this);
    }

    public static final class Companion {
        /**
         * This is where eventId is first set; it is also kept in the arguments. A null id throws
         * immediately.
         */
        public final FeedEventAnalyticsFragment newInstance(String eventId) {
            Intrinsics.checkNotNullParameter(eventId, "eventId");
            FeedEventAnalyticsFragment fragment = new FeedEventAnalyticsFragment();
            fragment.eventId = eventId;
            Bundle args = new Bundle();
            args.putString(ARG_EVENT_ID, eventId);
            fragment.setArguments(args);
            return fragment;
        }

        private Companion() {
        }

        /**
         * Public so the static Companion field can be built with a null marker.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getTAG() {
            return TAG;
        }
    }
}
