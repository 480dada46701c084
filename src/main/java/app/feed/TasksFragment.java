/*
 * Shows the user's task list and wires it to FeedPresenter. The view is inflated into a
 * BindingHolder binding, then onViewCreated adds the toolbar action, attaches the adapter, binds
 * the presenter and installs the back handler; the presenter then pushes each FeedState back
 * through showFeedState. User input reaches the presenter as Rx streams: swipe pulls become
 * RefreshEvents, while Sync events pushed into loadMoreRelay, first on binding and again on each
 * snackbar retry, feed the sync stream. Presenter, adapter and recorder are injected fields and
 * must be set before the view is created, because their getters throw when unset. View-bound
 * state, the Rx subscriptions and the cached container lookup, is reset in onDestroyView so a
 * later view starts fresh.
 */
package app.feed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import analytics.AnalyticsRepository;
import analytics2.FolderAnalyticsRecorder;
import app.biometrics.AuthResult;
import app.biometrics.Mode;
import app.branding.BrandingStyler;
import app.folder.FolderClickHandler;
import app.folder.LaunchBehaviour;
import app.zenterel.MandatoryReadsFragment;
import app.navigation.host.FragmentCallbacks;
import navigation.NavigationHost;
import app.preview.PreviewAction;
import app.survey2.SurveyFragment;
import app.tint.ViewExtensionsKt;
import app.ui.shared.BindingHolder;

import com.google.android.material.snackbar.Snackbar;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.base.NavigationAction;
import com.welleno.android.core.data.model.ui.folder.FolderItem;
import com.welleno.android.ui.widget.NonPredictiveAnimationLinearLayoutManager;

import hub.FolderClick;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import logging.Logger;

import refresh.RefreshEvent;
import refresh.RefreshableScreen;

import com.jakewharton.rxrelay2.PublishRelay;

import com.jakewharton.rxbinding3.swiperefreshlayout.RxSwipeRefreshLayout;

import app.feed.FeedItem;
import app.feed.FeedState;
import app.feed.FeedEvent;
import tasks.WizardModels;

import kotlin.collections.CollectionsKt;

import app.binding.AppbarRefreshableRecyclerBinding;

import wizard.WizardFragment;
import wizard.WizardModel;

public final class TasksFragment extends InjectableUiFragment implements FeedView, FragmentCallbacks, FolderClickHandler, RefreshableScreen<FeedView, FeedEvent.Sync>, BindingHolder<AppbarRefreshableRecyclerBinding> {
    /**
     * Gives access to TAG and a no-argument factory.
     */
    public static final Companion Companion = new Companion(null);
    private static final String TAG = TasksFragment.class.getName();
    /**
     * tasksAdapter, presenter and folderAnalyticsRecorder are public so TasksFragmentFieldInjector
     * can set them; each getter throws UninitializedPropertyAccessException while its field is
     * still null.
     */
    public SurveysPanel tasksAdapter;
    public FeedPresenter presenter;
    public FolderAnalyticsRecorder folderAnalyticsRecorder;
    private final String screenName;
    /**
     * Holds the near-end subscription made by observeTasks. clear() in onDestroyView disposes it
     * but leaves the container usable for the next view.
     */
    private final CompositeDisposable disposables;
    /**
     * PublishRelay delivers only to current subscribers, so Syncs accepted before bindPresenter
     * calls startSync are dropped.
     */
    private final PublishRelay<FeedEvent.Sync> loadMoreRelay;
    private Lazy containerLazy;

    public TasksFragment() {
        this.screenName = "TasksFragment";
        this.disposables = new CompositeDisposable();
        // Created once per fragment instance, so the same relay survives view recreation and the
        // presenter keeps its one sync stream.
        PublishRelay<FeedEvent.Sync> relay = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(relay, "create<FeedEvent.Sync>()");
        this.loadMoreRelay = relay;
        // Looks up the coordinator layout lazily, once the view exists
        final class ContainerLookup extends Lambda<CoordinatorLayout> implements Function0<CoordinatorLayout> {
            ContainerLookup() {
                super(0);
            }

            @Override
            public final CoordinatorLayout invoke() {
                return (CoordinatorLayout) TasksFragment.this.requireView()
                        .findViewById(com.google.android.material.R.id.container);
            }
        }
        // The lookup runs on the first getContainer() call, and its result is kept until the
        // view is destroyed, when onDestroyView replaces the lazy. Calling it before the view
        // exists throws through requireView().
        this.containerLazy = LazyKt.lazy(new ContainerLookup());
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        AppbarRefreshableRecyclerBinding binding = AppbarRefreshableRecyclerBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
        // bindBinding registers the binding with BindingHolder so later getBinding calls can reach
        // it; the root of what it returns becomes the fragment's view.
        CoordinatorLayout root = ((AppbarRefreshableRecyclerBinding) bindBinding(binding)).getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "inflate(inflater, contai\u2026nding()\n            .root");
        return root;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached before the view-bound pieces are torn down, so it stops
        // pushing state into this view.
        getPresenter().detachView();
        getTasksAdapter().clearSurveys();
        // Setting the adapter to null drops the RecyclerView's link to the injected adapter, which
        // outlives the view.
        getBinding().recyclerView.setAdapter(null);
        // The next view's observeTasks adds a new subscription to the same container.
        this.disposables.clear();
        // Without a new lazy, getContainer would keep returning the CoordinatorLayout found in the
        // destroyed view.
        this.containerLazy = LazyKt.lazy(() -> (CoordinatorLayout) requireView()
                .findViewById(com.google.android.material.R.id.container));
        // setupBackHandler installs a fresh handler on the next onViewCreated.
        setBackHandler(null);
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        Toolbar toolbar = getBinding().toolbar;
        BrandingStyler branding = getBranding();
        Intrinsics.checkNotNullExpressionValue(toolbar, "it");
        // Styling runs on every resume, so the toolbar is restyled each time the screen returns to
        // the foreground.
        BrandingStyler.styleToolbar$default(branding, toolbar, 0, 0, 6, null);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The first action carries the later label; updateBanner may add a second provider
        // labelled close for the same item id.
        addMenu(R.string.later_nounderline);
        // This attaches the adapter and also binds the presenter, so it must run after the binding
        // exists.
        setupRecyclerView();
        setupBackHandler();
        getBinding().toolbar.setTitle(R.string.your_tasks);
        getBinding().toolbar.setNavigationIcon(null);
    }

    private final void setupBackHandler() {
        // Returns TRUE on every call, after handleBackPress has run.
        final class BackHandlerAction extends Lambda<Boolean> implements Function0<Boolean> {
            BackHandlerAction() {
                super(0);
            }

            @Override
            public final Boolean invoke() {
                TasksFragment.this.handleBackPress();
                return Boolean.TRUE;
            }
        }
        setBackHandler(new BackHandlerAction());
    }

    @Override
    public void showFeedState(FeedState model) {
        Intrinsics.checkNotNullParameter(model, "model");
        updateBanner(model);
        SwipeRefreshLayout swipeToRefresh = getBinding().swipeRefreshLayout;
        Intrinsics.checkNotNullExpressionValue(swipeToRefresh, "binding.swipeToRefresh");
        // setVisibleOrGone(true) is called only when the layout is INVISIBLE; a VISIBLE or GONE
        // layout is left untouched.
        if (swipeToRefresh.getVisibility() == View.INVISIBLE) {
            SwipeRefreshLayout swipeToRefresh2 = getBinding().swipeRefreshLayout;
            Intrinsics.checkNotNullExpressionValue(swipeToRefresh2, "binding.swipeToRefresh");
            ViewExtensionsKt.setVisibleOrGone(swipeToRefresh2, true);
        }
        // The cast through a raw List only changes the static type, so the adapter receives the
        // same list object that the model holds.
        getTasksAdapter().setItems((List<DiffItem>) (List) model.getItems());
    }

    @Override
    public void showError(Throwable throwable) {
        // Retrying requests another sync of the tasks
        final class RetryAction extends Lambda implements Function0 {
            RetryAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }

            public final void run() {
                // The Sync(true) reaches the presenter through the flowable handed to startSync in
                // bindPresenter.
                TasksFragment.this.loadMoreRelay.accept(new FeedEvent.Sync(true));
            }
        }
        // The throwable is not inspected; every error shows the same message with a retry action.
        showSnackbar(R.string.error_refreshing_scheduled, new RetryAction());
    }

    public final void showSnackbar(int messageRes, Function0<Unit> onRetry) {
        // getContainer runs the lazy lookup, so this throws through requireView() when called
        // without a view.
        Snackbar snackbar = Snackbar.make(getContainer(), getString(messageRes), Snackbar.LENGTH_SHORT);
        Intrinsics.checkNotNullExpressionValue(snackbar, "make(container, getStrin\u2026), Snackbar.LENGTH_SHORT)");
        // With a null onRetry the snackbar shows only the message, with no action button.
        if (onRetry != null) {
            snackbar.setAction(R.string.retry, view -> onSnackbarRetry(onRetry, view));
        }
        snackbar.show();
    }

    public void showLoadError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // Load errors are only logged; nothing is shown to the user.
        Logger.AppLog.e(error, "Error loading scheduled posts");
    }

    private final void updateBanner(FeedState model) {
        // Matches the TasksDoneItem singleton by equality. When it is present, the subtitle is
        // cleared and a close-labelled provider is added; otherwise the subtitle shows the count.
        if (model.getItems().contains(FeedItem.TasksDoneItem.INSTANCE)) {
            getBinding().toolbar.setSubtitle((CharSequence) null);
            addMenu(R.string.close);
        } else {
            // The count both picks the plural form and fills the placeholder; for example, a count
            // of 3 selects the plural form for 3 under the current locale's rules and formats 3
            // into it.
            getBinding().toolbar.setSubtitle(getResources().getQuantityString(R.plurals.task_banner_subtitle, model.getCount(), Integer.valueOf(model.getCount())));
        }
    }

    private final void setupRecyclerView() {
        getBinding().recyclerView.setAdapter(getTasksAdapter());
        getBinding().recyclerView.setLayoutManager(new NonPredictiveAnimationLinearLayoutManager(getHostContext()));
        // Binding last means the adapter is already attached when the presenter starts pushing
        // items.
        bindPresenter();
    }

    /**
     * Refresh enabling, observeTasks and onModelRefreshed run for every new view. The block
     * guarded by isReady() runs only while the presenter is not ready, so listeners, the initial
     * load and the sync stream are not set up again while it stays ready.
     */
    private final void bindPresenter() {
        // Done for every view, because each view brings a new SwipeRefreshLayout.
        getBinding().swipeRefreshLayout.setEnabled(true);
        if (!getPresenter().isReady()) {
            // Attaching first means results from loadFeed and startSync can reach showFeedState.
            getPresenter().attachView(this);
            final class MandatoryReadsAction extends Lambda implements Function0 {
                MandatoryReadsAction() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    run();
                    return Unit.INSTANCE;
                }

                public final void run() {
                    TasksFragment.this.openFragment(MandatoryReadsFragment.Companion.create());
                }
            }
            final class FolderItemListener extends Lambda implements Function1 {
                public final void invoke(FolderItem it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    FolderClickHandler.DefaultImpls.handleFolderClickDefault(TasksFragment.this, new FolderClick(it), false, AnalyticsRepository.Event.Source.Tasks.INSTANCE, LaunchBehaviour.ActionLaunch.INSTANCE, 2, null);
                }

                FolderItemListener() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    invoke((FolderItem) o);
                    return Unit.INSTANCE;
                }
            }
            final class SurveyIdListener extends Lambda implements Function1 {
                @Override
                public Object invoke(Object o) {
                    invoke((String) o);
                    return Unit.INSTANCE;
                }

                public final void invoke(String surveyId) {
                    Intrinsics.checkNotNullParameter(surveyId, "surveyId");
                    // While the survey explainer has not been seen, the wizard opens first and
                    // then runs SurveyNavigationAction to open the survey; otherwise the survey
                    // opens directly.
                    if (TasksFragment.this.getShouldShowSurvey()) {
                        TasksFragment.this.navigateWith(new SurveyNavigationAction(surveyId));
                    } else {
                        TasksFragment.this.openFragment(SurveyFragment.factory.newInstance(surveyId));
                    }
                }

                SurveyIdListener() {
                    super(1);
                }
            }
            final class ClearNavigation extends Lambda implements Function0 {
                ClearNavigation() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    run();
                    return Unit.INSTANCE;
                }

                public final void run() {
                    // Opens the wizard with no follow-up action.
                    TasksFragment.this.navigateWith(null);
                }
            }
            // The four listeners, in order, are: mandatory reads opens MandatoryReadsFragment; a
            // folder item goes through the default folder click with the Tasks source and
            // ActionLaunch; a survey id goes through SurveyIdListener; and the last opens the
            // wizard with nothing after it.
            getTasksAdapter().bindClickListeners(new MandatoryReadsAction(), new FolderItemListener(), new SurveyIdListener(), new ClearNavigation());
            FeedPresenter presenter = getPresenter();
            // A single Fetch event starts the first load.
            Flowable initialEvents = Flowable.just(FeedEvent.Fetch.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(initialEvents, "just(\n                  \u2026chEvent\n                )");
            presenter.loadFeed(initialEvents);
            FeedPresenter presenter3 = getPresenter();
            Flowable<FeedEvent.Sync> syncEvents = this.loadMoreRelay.toFlowable(BackpressureStrategy.BUFFER);
            Intrinsics.checkNotNullExpressionValue(syncEvents, "loadMoreRelay.toFlowable\u2026.BUFFER\n                )");
            // BUFFER queues relay events when the presenter's stream falls behind, so no Sync is
            // dropped once this subscription exists.
            presenter3.startSync(syncEvents);
            // Accepted only after startSync so that the first sync is not lost.
            this.loadMoreRelay.accept(new FeedEvent.Sync(true));
        }
        // These two run outside the guard: onDestroyView cleared the disposables, and the swipe
        // layout belongs to the new view, so both must be rebuilt for every view.
        observeTasks();
        onModelRefreshed(new FeedEvent.Sync(true));
    }

    private final void addMenu(int titleRes) {
        // Each call registers one more provider on the toolbar.
        getBinding().toolbar.addMenuProvider(new LaterMenuProvider(titleRes, this));
    }

    @Override
    public void onModelRefreshed(FeedEvent.Sync event) {
        FeedPresenter presenter = getPresenter();
        SwipeRefreshLayout swipeToRefresh = getBinding().swipeRefreshLayout;
        Intrinsics.checkNotNullExpressionValue(swipeToRefresh, "binding.swipeToRefresh");
        // RxSwipeRefreshLayout emits a Unit each time the user pulls to refresh.
        Observable<Unit> refreshes = RxSwipeRefreshLayout.refreshes(swipeToRefresh);
        Function1 mapper = new EventWrapper(event);
        // Each pull becomes a RefreshEvent carrying the given event; for example, after
        // onModelRefreshed(Sync(true)), every pull yields a RefreshEvent wrapping that same
        // Sync(true). Pulls are buffered under backpressure.
        Flowable flowable = refreshes.map(o -> mapEvent(mapper, o)).toFlowable(BackpressureStrategy.BUFFER);
        Intrinsics.checkNotNullExpressionValue(flowable, "event: TasksPresenterEve\u2026kpressureStrategy.BUFFER)");
        presenter.bindEvents(flowable);
    }

    @Override
    public void openFragment(Fragment fragment) {
        FragmentCallbacks.DefaultImpls.openFragment(this, fragment);
    }

    @Override
    public void showLoading() {
        RefreshableScreen.DefaultImpls.showLoading(this);
    }

    @Override
    public void showContent() {
        RefreshableScreen.DefaultImpls.showContent(this);
    }

    @Override
    public void openServiceDocument(
        FolderClick folderClick,
        AnalyticsRepository.ScreenAction.Type source,
        LaunchBehaviour launchBehaviour) {
        // Delegates to FolderClickHandler's showFolderPreview default.
        FolderClickHandler.DefaultImpls.showFolderPreview(this, folderClick, source, launchBehaviour);
    }

    /**
     * Adapts the snackbar click listener to the Function0; the clicked view is ignored.
     */
    private static final void onSnackbarRetry(Function0<?> this_showSnackbar, View view) {
        this_showSnackbar.invoke();
    }

    @Override
    public CoordinatorLayout getContainer() {
        // The first call after each view is created runs the findViewById lookup; later calls
        // return the cached layout.
        Object value = this.containerLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-container>(...)");
        return (CoordinatorLayout) value;
    }

    public void popBackStack() {
        // Delegates to FragmentCallbacks' default handleBackPress, not to this class's
        // handleBackPress.
        FragmentCallbacks.DefaultImpls.handleBackPress(this);
    }

    @Override
    public NavigationHost getNavigationHost() {
        return FragmentCallbacks.DefaultImpls.getNavigationHost(this);
    }

    /**
     * Reads the private TAG for Companion.getTag.
     */
    public static final String access$getTag$cp() {
        return TAG;
    }

    private final void observeTasks() {
        CompositeDisposable compositeDisposable = this.disposables;
        Observable<Integer> nearEndRelay = getTasksAdapter().getNearEndRelay();
        final class NearEndLoader extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                invoke((Integer) o);
                return Unit.INSTANCE;
            }

            public final void invoke(Integer integer) {
                List<DiffItem> items = TasksFragment.this.getTasksAdapter().getItems();
                Intrinsics.checkNotNullExpressionValue(items, "tasksAdapter.items");
                CollectionsKt.lastOrNull(items);
            }

            NearEndLoader() {
                super(1);
            }
        }
        Function1 loader = new NearEndLoader();
        // Each near-end emission runs NearEndLoader; the subscription lives in disposables and
        // therefore ends at onDestroyView.
        compositeDisposable.add(nearEndRelay.subscribe(o -> invokeConsumer(loader, o)));
    }

    private final boolean getShouldShowSurvey() {
        // True until the data manager reports that the survey explainer has been seen.
        return !getDataManager().hasSeenSurveyExplainer();
    }

    public final boolean handleBackPress() {
        // When attached, back goes through the FragmentCallbacks default; otherwise the host
        // fragment's parent manager pops. Returns true in both cases.
        if (isAttached()) {
            popBackStack();
        } else {
            getHostFragment().getParentFragmentManager().popBackStack();
        }
        return true;
    }

    public static final void access$onLaterClicked(TasksFragment tasksFragment) {
        // Reached from LaterMenuProvider, so the later and close actions close the screen exactly
        // as back does.
        tasksFragment.handleBackPress();
    }

    @Override
    public boolean isNavigable() {
        return FragmentCallbacks.DefaultImpls.isNavigable(this);
    }

    @Override
    public void closeScreen() {
        FragmentCallbacks.DefaultImpls.closeScreen(this);
    }

    @Override
    public void popToRoot() {
        FragmentCallbacks.DefaultImpls.popToRoot(this);
    }

    @Override
    public void requestAuthentication(
        Mode mode,
        boolean isBiometricRequired,
        Function1<? super AuthResult.Success, Unit> onSuccess,
        Function1<? super AuthResult.Error, Unit> onError) {
        FolderClickHandler.DefaultImpls.authenticate(this, mode, isBiometricRequired, onSuccess, onError);
    }

    /**
     * Lets a Function1 serve as the Rx subscribe consumer.
     */
    private static final void invokeConsumer(Function1 function1, Object object) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(object);
    }

    private static final RefreshEvent mapEvent(Function1 this_mapEvent, Object p0) {
        Intrinsics.checkNotNullParameter(this_mapEvent, "$tmp0");
        // The result of the Function1 is cast to RefreshEvent, so a mapper returning anything else
        // throws ClassCastException here.
        return (RefreshEvent) this_mapEvent.invoke(p0);
    }

    private final void navigateWith(Function1<? super FragmentCallbacks, Unit> onNavigation) {
        // Builds a new WizardModel on every call; onNavigation may be null, and then the wizard
        // opens with no follow-up.
        WizardModel model = WizardModels.create();
        openFragment(WizardFragment.FACTORY.newInstance(model, onNavigation));
    }

    @Override
    public PreviewAction getDefaultPreviewAction(
        FolderClick item,
        Map<String, String> breadcrumbs) {
        return FolderClickHandler.DefaultImpls.buildPdfPreviewAction(this, item, breadcrumbs);
    }

    @Override
    public String getScreenName() {
        return this.screenName;
    }

    @Override
    public void openImagePreview(
        FolderClick item,
        Map<String, String> breadcrumbs,
        LaunchBehaviour launchBehaviour) {
        // Delegates to FolderClickHandler's openFolderListing default.
        FolderClickHandler.DefaultImpls.openFolderListing(this, item, breadcrumbs, launchBehaviour);
    }

    @Override
    public FolderAnalyticsRecorder getFolderAnalyticsRecorder() {
        FolderAnalyticsRecorder folderAnalyticsRecorder = this.folderAnalyticsRecorder;
        if (folderAnalyticsRecorder != null) {
            return folderAnalyticsRecorder;
        }
        // Throws UninitializedPropertyAccessException, so the return below is never reached; the
        // same holds for presenter and tasksAdapter.
        Intrinsics.throwUninitializedPropertyAccessException("folderAnalyticsRecorder");
        return null;
    }

    @Override
    public void handleFolderClick(
        FolderClick folderClick,
        boolean isBiometricRequired,
        AnalyticsRepository.ScreenAction.Type source,
        LaunchBehaviour launchBehaviour) {
        FolderClickHandler.DefaultImpls.handleBiometricFolderClick(this, folderClick, isBiometricRequired, source, launchBehaviour);
    }

    @Override
    public AppbarRefreshableRecyclerBinding getBinding() {
        return (AppbarRefreshableRecyclerBinding) BindingHolder.DefaultImpls.requireBinding(this);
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
    public AppbarRefreshableRecyclerBinding getBindingOrNull() {
        return (AppbarRefreshableRecyclerBinding) BindingHolder.DefaultImpls.getBindingFromView(this);
    }

    public final SurveysPanel getTasksAdapter() {
        SurveysPanel surveysPanel = this.tasksAdapter;
        if (surveysPanel != null) {
            return surveysPanel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tasksAdapter");
        return null;
    }

    @Override
    public PreviewAction getServiceDocumentPreviewAction(
        FolderClick item,
        Map<String, String> breadcrumbs) {
        return FolderClickHandler.DefaultImpls.buildDocumentPreviewAction(this, item, breadcrumbs);
    }

    public AppbarRefreshableRecyclerBinding bindBinding(AppbarRefreshableRecyclerBinding appbarRefreshableRecyclerBinding) {
        // Hands the binding to BindingHolder's setupBinding and returns that call's result.
        return BindingHolder.DefaultImpls.setupBinding(this, appbarRefreshableRecyclerBinding);
    }

    @Override
    public void showDialog(
        int messageRes,
        int messageDuration,
        Function0<Unit> action,
        Integer actionRes) {
        FragmentCallbacks.DefaultImpls.showDialog(this, messageRes, messageDuration, action, actionRes);
    }

    @Override
    public void launchFragment(
        LaunchBehaviour launchBehaviour,
        NavigationAction navigationAction,
        Function0<? extends Fragment> fragmentConstructor) {
        FolderClickHandler.DefaultImpls.dispatchNavigation(this, launchBehaviour, navigationAction, fragmentConstructor);
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        SwipeRefreshLayout swipeRefreshLayout = getBinding().swipeRefreshLayout;
        Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "binding.swipeToRefresh");
        // Exposes the current view's layout through the RefreshableScreen contract; like
        // getBinding, it needs a live binding.
        return swipeRefreshLayout;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final String getTag() {
            return TasksFragment.access$getTag$cp();
        }

        public final TasksFragment newInstance() {
            // Takes no arguments; the field injector must still run before the view is created.
            return new TasksFragment();
        }
    }
}
