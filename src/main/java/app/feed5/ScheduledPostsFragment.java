/*
 * Shows the scheduled posts for the alias selected in AliasSenderState, pages through them, and
 * turns taps into navigation events. onViewCreated wires the back handler, toolbar and recycler.
 * loadPosts then builds a FeedQuery from the selected alias, wires the FeedPresenter once, and
 * sends ScheduledPostsSyncEvent values to it through loadMoreRelay. Alias changes, near-end
 * scrolling, swipe refreshes and error retries each send another load for a query. Every
 * subscription lives in one CompositeDisposable, which is cleared when the view is destroyed. The
 * injected fields must be set before onViewCreated runs.
 */
package app.feed5;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import alias2.AliasSenderState;
import alias2.DefaultNavigationAction;

import app.ui.shared.BindingHolder;

import app.branding.BrandingStyler;

import app.feed.card.CardAction;

import app.feed.cardmenu.CardMenuActionClick;

import app.clientaction.ClientActionHandler;

import com.google.android.material.snackbar.Snackbar;
import com.jakewharton.rxbinding3.swiperefreshlayout.RxSwipeRefreshLayout;
import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.PublishRelay;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.feed.AliasSenderItem;
import com.welleno.android.core.data.model.ui.feed.FeedListItem;
import com.welleno.android.core.data.model.ui.feed.FeedQuery;
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;
import com.welleno.android.ui.widget.NonPredictiveAnimationLinearLayoutManager;

import app.binding.ScheduledPostsBinding;

import app.tint.ViewExtensionsKt;

import app.feed.conversation.FeedNavigationAction;

import app.feed6.FeedEventPresenter;
import app.feed6.FeedEventView;
import app.feed6.FeedPostHost;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.navigation.LightboxAction;

import logging.AppLog;

import org.joda.time.DateTime;

import com.welleno.android.core.data.model.ui.feed.PostType;

import refresh.RefreshEvent;
import refresh.RefreshableScreen;

import feed.state.FeedItems;
import feed.state.ScheduledPostsFetchEvent;
import scheduledposts.SchedulePostDetailAction;
import feed.state.ScheduledPostsSyncEvent;

import app.attachments.ShareBoxNavigationAction;

public final class ScheduledPostsFragment extends HiltFragment implements ScheduleResultView, RefreshableScreen<ScheduleResultView, ScheduledPostsSyncEvent>, BindingHolder<ScheduledPostsBinding>, FeedPostHost, FeedEventView {

    public static final Companion Companion = new Companion(null);
    /**
     * Fully qualified class name, returned by Companion.getClassName.
     */
    private static final String className = ScheduledPostsFragment.class.getName();
    private boolean started;

    /**
     * Returned by getFeedPresenter. It is attached to this view in onViewCreated and detached
     * again in onDestroyView.
     */
    public FeedEventPresenter cardMenuPresenter;

    public ClientActionHandler clientActionService;

    /**
     * The recycler's adapter. loadPosts installs its callbacks, and loadMoreIfNeeded listens to
     * its near-end relay.
     */
    public ScheduledAliasAdapter postTypeAdapter;

    /**
     * Receives the fetch stream and the sync stream in loadPosts. Its isReady state decides
     * whether that wiring runs again.
     */
    public FeedPresenter presenter;

    /**
     * Provides the selected alias for every query. Its subject is the change stream that triggers
     * reloads.
     */
    public AliasSenderState chooseAliasState;

    private final String screenName = "ScheduledPostsFragment";

    /**
     * Holds every subscription made here. It is cleared rather than disposed on view teardown, so
     * the same instance still accepts subscriptions if the view is created again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final PublishRelay<CardMenuActionClick> cardMenuActionRelay;
    private final PublishRelay<CardAction> cardActionRelay;

    private final PublishRelay<AliasSenderItem> aliasSenderRelay;

    /**
     * Carries load requests to the presenter. loadPosts hands it over as a buffered Flowable, and
     * emitLoadMore and the near-end check feed it.
     */
    private final PublishRelay<ScheduledPostsSyncEvent> loadMoreRelay;

    private final Lazy<CoordinatorLayout> container$delegate;

    private BehaviorRelay<FeedQuery> feedQueryRelay;

    /**
     * The current near-end subscription. It is kept so that loadMoreIfNeeded can drop it before
     * binding a new one for a newer query.
     */
    private Disposable nearEndDisposable;

    public ScheduledPostsFragment() {
        // The relays are created with the fragment instance, not with its view, so they persist
        // across view recreation.
        PublishRelay<CardMenuActionClick> create = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(create, "create<CardMenuActionClick>()");
        this.cardMenuActionRelay = create;
        PublishRelay<CardAction> create2 = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(create2, "create<CardAction>()");
        this.cardActionRelay = create2;
        PublishRelay<AliasSenderItem> create3 = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(create3, "create<AliasSenderItem>()");
        this.aliasSenderRelay = create3;
        PublishRelay<ScheduledPostsSyncEvent> create4 = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(create4, "create<ScheduledPostsSyncEvent>()");
        this.loadMoreRelay = create4;
        // Resolved on first access only, since requireView throws until the view exists.
        this.container$delegate = LazyKt.lazy(() -> (CoordinatorLayout) requireView()
                .findViewById(com.google.android.material.R.id.container));
        BehaviorRelay<FeedQuery> create5 = BehaviorRelay.create();
        Intrinsics.checkNotNullExpressionValue(create5, "create<FeedQuery>()");
        this.feedQueryRelay = create5;
    }

    private final void observeAliasSender() {
        CompositeDisposable disposables = getDisposables();
        Observable<AliasSenderItem> observable = this.aliasSenderRelay;
        // Every alias sender item leads to the default navigation action; the item's contents are
        // not read.
        final Function1<AliasSenderItem, Unit> function1 = item -> {
            getRxEventBus().post(DefaultNavigationAction.INSTANCE);
            return Unit.INSTANCE;
        };
        disposables.add(observable.subscribe(obj -> observeAliasSender$lambda$1(function1, obj)));
    }

    private static final void observeAliasSender$lambda$1(Function1 $tmp0, Object p1) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(p1);
    }

    private final void observeAliasChanges() {
        CompositeDisposable disposables = getDisposables();
        Observable<AliasSenderItem> observable = getChooseAliasState().getSubject();
        // Each alias the shared state emits reloads the list with a query built from the alias
        // selected at that point.
        final Function1<AliasSenderItem, Unit> function1 = aliasSenderItem -> {
            loadPosts();
            return Unit.INSTANCE;
        };
        disposables.add(observable.subscribe(obj -> observeAliasChanges$lambda$2(function1, obj)));
    }

    private static final void observeAliasChanges$lambda$2(Function1 $tmp0, Object p1) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(p1);
    }

    private final void observeCardActions() {
        // Subscribes the card menu through FeedPostHost before card actions start to be handled.
        initCardMenu();
        CompositeDisposable disposables = getDisposables();
        Observable<CardAction> observable = this.cardActionRelay;
        final Function1<CardAction, Unit> function1 = action -> {
            // A long-press toggle opens the scheduled post menu. A gallery tap opens the lightbox
            // at the tapped image, and a detail tap opens the post. Any other action is only
            // logged.
            if (action instanceof CardAction.FeedEventAction.EventToggleAction) {
                onEventLongPressed(((CardAction.FeedEventAction.EventToggleAction) action).getEvent());
            } else if (action instanceof CardAction.CardSectionAction.ImageGalleryAction) {
                getRxEventBus().post(new LightboxAction(((CardAction.CardSectionAction.ImageGalleryAction) action).getData(), ((CardAction.CardSectionAction.ImageGalleryAction) action).getView(), ((CardAction.CardSectionAction.ImageGalleryAction) action).getSelectedId()));
            } else if (action instanceof CardAction.FeedEventAction.EventDetailAction) {
                onEventSelected(((CardAction.FeedEventAction.EventDetailAction) action).getEvent());
            } else {
                AppLog.INSTANCE.info("Not handling any other event from this fragment");
            }
            return Unit.INSTANCE;
        };
        disposables.add(observable.subscribe(obj -> observeCardActions$lambda$4(function1, obj)));
    }

    private static final void observeCardActions$lambda$4(Function1 $tmp0, Object p1) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(p1);
    }

    private final FeedQuery buildFeedQuery() {
        FeedQuery.Companion companion = FeedQuery.Companion;
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        AliasSenderItem selectedAlias = getChooseAliasState().getSelectedAlias();
        String str = null;
        // With no alias selected, both the alias id and the user id stay null, and the scheduled
        // query is built with two nulls.
        String aliasId = selectedAlias != null ? selectedAlias.getAliasId() : null;
        AliasSenderItem selectedAlias2 = getChooseAliasState().getSelectedAlias();
        if (selectedAlias2 != null) {
            str = selectedAlias2.getUserId();
        }
        return companion.scheduledFeedQuery(requireContext, aliasId, str);
    }

    /**
     * The keyboard is hidden before popping so it does not outlive the screen. The bottom
     * navigation is shown again because onViewCreated hid it.
     */
    private final void closeScreen() {
        hideKeyboard();
        getParentFragmentManager().popBackStack();
        setBottomNavigationVisible(true);
    }

    private final void setupToolbar() {
        getBinding().toolbar.inflateMenu(R.menu.menu_scheduled_posts);
        // The close item is the only one consumed; any other item returns false and is left to
        // other handlers.
        getBinding().toolbar.setOnMenuItemClickListener(it -> setupToolbar$lambda$9(this, it));
    }

    private static final boolean setupToolbar$lambda$9(ScheduledPostsFragment this$0, MenuItem it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        boolean z;
        if (it.getItemId() == R.id.action_close) {
            this$0.closeScreen();
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    /**
     * Posts the chosen time as a share box schedule action, then leaves the screen through
     * closeScreen.
     */
    private static final void onScheduleSelected$lambda$10(ScheduledPostsFragment this$0, DateTime it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        this$0.getRxEventBus().post(new ShareBoxNavigationAction.ScheduleAction(it));
        this$0.closeScreen();
    }

    /**
     * Same detail navigation as onEventSelected, for taps delivered by the adapter's callback.
     */
    private static final void onEventClicked$lambda$11(ScheduledPostsFragment this$0, FeedEventModel it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        this$0.getRxEventBus().post(new SchedulePostDetailAction(it.getEventId()));
    }

    private final void setupRecycler() {
        getBinding().postPlannerRecycler.setAdapter(getPostTypeAdapter());
        getBinding().postPlannerRecycler.setLayoutManager(new NonPredictiveAnimationLinearLayoutManager(getViewContext()));
        // Turned off here; loadPosts turns it back on as its first step.
        getBinding().swipeToRefresh.setEnabled(false);
        loadPosts();
    }

    /**
     * Presenter wiring runs only on the first call, while the presenter is not ready. Later calls,
     * such as alias changes, send a load event and bind near-end and refresh for the new query.
     */
    private final void loadPosts() {
        getBinding().swipeToRefresh.setEnabled(true);
        // Built once and shared by the first load, the near-end binding and the refresh binding,
        // so all three carry the same alias ids.
        FeedQuery query = buildFeedQuery();
        if (!getPresenter().isReady()) {
            getPresenter().attachView(this);
            // The four callbacks cover default navigation, a picked schedule time, a tapped post,
            // and a load-more request. The load-more callback rebuilds the query when it fires, so
            // it follows the current alias.
            getPostTypeAdapter().setupDelegates(() -> {
                getRxEventBus().post(DefaultNavigationAction.INSTANCE);
                return Unit.INSTANCE;
            }, time -> onScheduleSelected$lambda$10(this, time), model -> onEventClicked$lambda$11(this, model), () -> {
                emitLoadMore(buildFeedQuery());
                return Unit.INSTANCE;
            });
            FeedPresenter presenter = getPresenter();
            // A single fetch event for the initial query; later loads travel through loadMoreRelay
            // instead.
            Flowable just = Flowable.just(new ScheduledPostsFetchEvent(getChooseAliasState().getSelectedAlias(), query));
            Intrinsics.checkNotNullExpressionValue(just, "just(\n                  \u2026     ),\n                )");
            presenter.subscribeFetchEvents(just);
            FeedPresenter presenter2 = getPresenter();
            // BUFFER keeps every load request even if the presenter consumes them more slowly than
            // they arrive.
            Flowable<ScheduledPostsSyncEvent> flowable = this.loadMoreRelay.toFlowable(BackpressureStrategy.BUFFER);
            Intrinsics.checkNotNullExpressionValue(flowable, "loadMoreRelay.toFlowable\u2026.BUFFER\n                )");
            presenter2.subscribeSyncEvents(flowable);
            // Sent only after subscribeSyncEvents, because a PublishRelay drops any value accepted
            // while it has no observer.
            emitLoadMore(query);
        } else {
            emitLoadMore(query);
        }
        // Rebinds near-end paging to this query, replacing the previous binding. For example,
        // after switching from alias A to alias B, page requests carry B's query.
        loadMoreIfNeeded(query);
        // Binds swipe refreshes so that a pull sends a sync event carrying this query.
        onModelRefreshed(new ScheduledPostsSyncEvent(true, getChooseAliasState().getSelectedAlias(), query));
    }

    public final void clearContent() {
        // Clears the subscriptions, detaches the presenter and removes the adapter from the
        // recycler. The relays and the adapter instance stay on the fragment.
        getDisposables().clear();
        getPresenter().detachView();
        getBinding().postPlannerRecycler.setAdapter(null);
    }

    private static final void showErrorWithRetry$lambda$13(Function0 $action, View it) {
        $action.invoke();
    }

    @Override
    public void showErrorWithRetry(int message, Function0<Unit> action) {
        // Short snackbar on the coordinator container. The retry button is added only when an
        // action is passed.
        Snackbar make = Snackbar.make(getContainer(), getString(message), Snackbar.LENGTH_SHORT);
        Intrinsics.checkNotNullExpressionValue(make, "make(container, getStrin\u2026), Snackbar.LENGTH_SHORT)");
        if (action != null) {
            make.setAction(R.string.retry, view -> showErrorWithRetry$lambda$13(action, view));
        }
        make.show();
    }

    @Override
    public void onModelRefreshed(ScheduledPostsSyncEvent event) {
        FeedPresenter presenter = getPresenter();
        SwipeRefreshLayout swipeRefreshLayout = getBinding().swipeToRefresh;
        Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "binding.swipeToRefresh");
        // The event is captured once, so each pull through this binding resends the same alias and
        // query, even after the selection changes.
        Observable observable = RxSwipeRefreshLayout.refreshes(swipeRefreshLayout);
        final Function1<Unit, RefreshEvent<ScheduledPostsSyncEvent>> function1 = it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            return new RefreshEvent<>(event);
        };
        // Each refresh signal becomes a RefreshEvent wrapping the captured event; BUFFER keeps
        // every one until the presenter takes it.
        Flowable flowable = observable.map(obj -> bindRefreshEvents$lambda$14(function1, obj)).toFlowable(BackpressureStrategy.BUFFER);
        Intrinsics.checkNotNullExpressionValue(flowable, "event: ScheduledPostsSyn\u2026kpressureStrategy.BUFFER)");
        presenter.bindEvents(flowable);
    }

    private static final RefreshEvent bindRefreshEvents$lambda$14(Function1 $tmp0, Object p1) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        return (RefreshEvent) $tmp0.invoke(p1);
    }

    @Override
    public void showResult(FeedItems model) {
        Intrinsics.checkNotNullParameter(model, "model");
        boolean z = false;
        // A visibility of 0 is View.VISIBLE, so the loading spinner is hidden when a result
        // arrives.
        if (getBinding().spinner.getVisibility() == 0) {
            z = true;
        }
        if (z) {
            ProgressBar progressBar = getBinding().spinner;
            Intrinsics.checkNotNullExpressionValue(progressBar, "binding.spinner");
            ViewExtensionsKt.setVisibleOrGone(progressBar, false);
        }
        // A visibility of 4 is View.INVISIBLE; in that case the refresh layout is revealed along
        // with the result.
        if (getBinding().swipeToRefresh.getVisibility() == 4) {
            SwipeRefreshLayout swipeRefreshLayout = getBinding().swipeToRefresh;
            Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "binding.swipeToRefresh");
            ViewExtensionsKt.setVisibleOrGone(swipeRefreshLayout, true);
        }
        // The items are handed to the adapter as DiffItem through an unchecked cast, so each model
        // item must be a DiffItem.
        getPostTypeAdapter().setItems((List<DiffItem>) (List) model.getItems());
    }

    @Override
    public void onRetryRequested(FeedEventModel card) {
        Intrinsics.checkNotNullParameter(card, "card");
        // Goes to the navigation bus rather than the rx event bus, as an edit action carrying the
        // event id and the alias id.
        getNavigationBus().post(new ShareBoxNavigationAction.EditAction(card.getEventId(), card.getAliasId()));
    }

    public void showLoadError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // Only logs the error; nothing appears on screen.
        AppLog.INSTANCE.error(error, "Error loading scheduled posts");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching to the container, because the fragment framework adds the
        // returned root view itself.
        ScheduledPostsBinding inflated = ScheduledPostsBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, container, false)");
        // inflateView registers the binding through BindingHolder so that getBinding can retrieve
        // it later.
        CoordinatorLayout root = ((ScheduledPostsBinding) inflateView(inflated)).getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "inflate(inflater, contai\u2026nding()\n            .root");
        return root;
    }

    @Override
    public void onDestroyView() {
        // Subscriptions stop first so that no stream reaches the views after teardown.
        // clearContent clears the composite again, which does nothing once it is empty.
        getDisposables().clear();
        // Matches the attachView call made in onViewCreated.
        getFeedPresenter().detachView();
        clearContent();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        Toolbar toolbar = getBinding().toolbar;
        BrandingStyler brandingStyler = getBrandingStyler();
        Intrinsics.checkNotNullExpressionValue(toolbar, "it");
        // The toolbar is restyled with the branding defaults every time the screen resumes.
        BrandingStyler.styleToolbarDefaults$default(brandingStyler, toolbar, 0, 0, 6, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Back presses close the screen and report the press as handled.
        setBackHandler(() -> {
            closeScreen();
            return Boolean.TRUE;
        });
        getFeedPresenter().attachView(this);
        setupToolbar();
        // Hidden while this screen is shown; closeScreen makes it visible again.
        setBottomNavigationVisible(false);
        // Runs the first load, which reads the injected adapter, presenter and alias state.
        setupRecycler();
        observeAliasSender();
        observeCardActions();
        // Subscribed after setupRecycler, so alias changes reach a presenter already wired by the
        // first load.
        observeAliasChanges();
    }

    @Override
    public CoordinatorLayout getContainer() {
        // Looked up on every call. The null check throws NullPointerException if the layout has no
        // view with this id.
        Object value = requireView().findViewById(com.google.android.material.R.id.container);
        Intrinsics.checkNotNullExpressionValue(value, "<get-container>(...)");
        return (CoordinatorLayout) value;
    }

    // Requests the next page when the adapter nears its end and the last item is a post or the loading row.
    private final void loadMoreIfNeeded(FeedQuery query) {
        CompositeDisposable disposables = getDisposables();
        Observable<Integer> observable = getPostTypeAdapter().getNearEndRelay();
        // For example, if the list ends with a LoadingMore row, a sync event is sent. If it ends
        // with any item type other than the three checked, nothing is sent.
        final Function1<Integer, Unit> function1 = position -> {
            List<DiffItem> items = getPostTypeAdapter().getItems();
            Intrinsics.checkNotNullExpressionValue(items, "postTypeAdapter.items");
            // Expects a non-empty list, because Kotlin's last throws NoSuchElementException when
            // there are no items.
            if (!(CollectionsKt.last(items) instanceof FeedListItem.FeedEvent)) {
                List<DiffItem> items2 = getPostTypeAdapter().getItems();
                Intrinsics.checkNotNullExpressionValue(items2, "postTypeAdapter.items");
                if (!(CollectionsKt.last(items2) instanceof FeedListItem.FeaturedPost)) {
                    List<DiffItem> items3 = getPostTypeAdapter().getItems();
                    Intrinsics.checkNotNullExpressionValue(items3, "postTypeAdapter.items");
                    if (!(CollectionsKt.last(items3) instanceof FeedListItem.LoadingMore)) {
                        return Unit.INSTANCE;
                    }
                }
            }
            // The alias is read when the trigger fires, while the query is the one captured when
            // this binding was made.
            AliasSenderItem selectedAlias = getChooseAliasState().getSelectedAlias();
            this.loadMoreRelay.accept(new ScheduledPostsSyncEvent(false, selectedAlias, query, 1, null));
            return Unit.INSTANCE;
        };
        if (this.nearEndDisposable != null) {
            // CompositeDisposable.remove also disposes the old subscription, so the older query
            // stops triggering page loads.
            disposables.remove(this.nearEndDisposable);
        }
        this.nearEndDisposable = observable.subscribe(obj -> loadMoreIfNeeded$lambda$5(function1, obj));
        disposables.add(this.nearEndDisposable);
    }

    private static final void loadMoreIfNeeded$lambda$5(Function1 $tmp0, Object p1) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(p1);
    }

    private final void emitLoadMore(FeedQuery query) {
        // Sends a sync event for the given query, with the alias selected at the moment of the
        // call.
        this.loadMoreRelay.accept(new ScheduledPostsSyncEvent(true, getChooseAliasState().getSelectedAlias(), query));
    }

    /**
     * Static access to the class name and to a factory that creates the fragment without
     * arguments.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final String getClassName() {
            return ScheduledPostsFragment.className;
        }

        public final ScheduledPostsFragment newInstance() {
            return new ScheduledPostsFragment();
        }
    }

    @Override
    public PublishRelay<CardMenuActionClick> getEventRelay() {
        return this.cardMenuActionRelay;
    }

    @Override
    public ScheduledPostsBinding getBinding() {
        return (ScheduledPostsBinding) BindingHolder.DefaultImpls.requireBinding(this);
    }

    @Override
    public app.sync.SyncManager getDataManager2() {
        return getDataManager();
    }

    @Override
    public app.sync.ConfigManager getPreferences() {
        return getConfigManager();
    }

    @Override
    public ClientActionHandler getNavigator2() {
        // Throws UninitializedPropertyAccessException while injection has not set the field; the
        // return null after it is never reached. The other injected getters follow the same rule.
        ClientActionHandler clientActionHandler = this.clientActionService;
        if (clientActionHandler != null) {
            return clientActionHandler;
        }
        Intrinsics.throwUninitializedPropertyAccessException("clientActionService");
        return null;
    }

    public final AliasSenderState getChooseAliasState() {
        AliasSenderState aliasSenderState = this.chooseAliasState;
        if (aliasSenderState != null) {
            return aliasSenderState;
        }
        Intrinsics.throwUninitializedPropertyAccessException("chooseAliasState");
        return null;
    }

    public final ScheduledAliasAdapter getPostTypeAdapter() {
        ScheduledAliasAdapter scheduledAliasAdapter = this.postTypeAdapter;
        if (scheduledAliasAdapter != null) {
            return scheduledAliasAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("postTypeAdapter");
        return null;
    }

    public void initCardMenu() {
        // Delegates to FeedPostHost to subscribe the card menu for this host.
        FeedPostHost.FeedPostActions.subscribeCardMenu(this);
    }

    @Override
    public FeedPresenter getPresenter() {
        FeedPresenter feedPresenter = this.presenter;
        if (feedPresenter != null) {
            return feedPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    @Override
    public ScheduledPostsBinding getBindingOrNull() {
        return (ScheduledPostsBinding) BindingHolder.DefaultImpls.getBindingFromView(this);
    }

    @Override
    public void onEditRequested(FeedEventModel event) {
        // Editing is delegated to the shared FeedPostHost actions.
        FeedPostHost.FeedPostActions.editPost(this, event);
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        SwipeRefreshLayout swipeRefreshLayout = getBinding().swipeToRefresh;
        Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "binding.swipeToRefresh");
        return swipeRefreshLayout;
    }

    @Override
    public FeedEventPresenter getFeedPresenter() {
        FeedEventPresenter feedEventPresenter = this.cardMenuPresenter;
        if (feedEventPresenter != null) {
            return feedEventPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cardMenuPresenter");
        return null;
    }

    @Override
    public boolean isModerator() {
        return this.started;
    }

    @Override
    public void showContent() {
        RefreshableScreen.DefaultImpls.showContent(this);
    }

    @Override
    public void showError(Throwable error) {
        // Retry rebuilds the query, so it uses the alias selected at the moment retry is tapped.
        showErrorWithRetry(R.string.error_refreshing_scheduled, () -> {
            emitLoadMore(buildFeedQuery());
            return Unit.INSTANCE;
        });
    }

    @Override
    public void showDeleted() {
        FeedEventView.DefaultImpls.onDeleteSuccess(this);
    }

    @Override
    public void sendToRecipient(PostType recipient, String text) {
        FeedPostHost.FeedPostActions.onPostTypeChosen(this, recipient, text);
    }

    @Override
    public void showMessage(Integer message) {
        // A null message shows nothing.
        if (message != null) {
            Snackbar.make(getContainer(), message.intValue(), Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public CompositeDisposable getDisposables() {
        return this.disposables;
    }

    @Override
    public String getScreenName() {
        return this.screenName;
    }

    public void onEventSelected(FeedEventModel event) {
        // Opens the post detail screen, identified by the event id.
        getRxEventBus().post(new SchedulePostDetailAction(event.getEventId()));
    }

    public void onEventLongPressed(FeedEventModel event) {
        // Opens the scheduled post menu through the shared FeedPostHost actions.
        FeedPostHost.FeedPostActions.openScheduledPostMenu(this, event);
    }

    @Override
    public void showLoading() {
        RefreshableScreen.DefaultImpls.showLoading(this);
    }

    public ViewBinding inflateView(ViewBinding viewBinding) {
        // Casts to ScheduledPostsBinding, so any other binding type fails with a
        // ClassCastException.
        return inflateBinding((ScheduledPostsBinding) viewBinding);
    }

    public ScheduledPostsBinding inflateBinding(ScheduledPostsBinding scheduledPostsBinding) {
        // Registers the binding through BindingHolder.bindTag and returns it, so that getBinding
        // and getBindingOrNull can find it later.
        return BindingHolder.DefaultImpls.bindTag(this, scheduledPostsBinding);
    }
}
