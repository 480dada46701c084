/*
 * Screen that lists hub items in a RecyclerView, with swipe-to-refresh, an error view with a retry
 * button, and an app bar whose button goes back. HiltInjectedFragment injects the adapter,
 * analytics recorder and presenter during onAttach. onViewCreated then sets up the bar and back
 * handling and calls setupRecyclerView. That method attaches the presenter and hands it
 * folderUiEventStream, so retry clicks and adapter near-end signals become load events. The
 * presenter answers through showFolders and showFoldersError, and onDestroyView clears the
 * subscriptions and detaches it. Navigation and screen-state calls forward to the HubNavigation,
 * FragmentCallbacks, RefreshableScreen and BindingHolder defaults.
 */
package app.zenterel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import analytics2.FolderAnalyticsRecorder;

import app.ui.shared.BindingHolder;

import app.biometrics.AuthResult;
import app.biometrics.Mode;

import kotlin.Unit;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.base.NavigationAction;
import com.welleno.android.core.data.model.ui.folder.FolderItem;
import com.welleno.android.core.data.model.ui.folder.HubItem;
import com.welleno.android.ui.widget.NonPredictiveAnimationLinearLayoutManager;

import kotlin.collections.CollectionsKt;

import analytics.AnalyticsRepository.ScreenAction;

import app.folder.HubController;
import app.folder.HubNavigation;
import app.folder.LaunchBehaviour;

import hub.FolderClick;
import app.zenterel.HubEvent;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.Map;

import app.navigation.host.FragmentCallbacks;
import app.navigation.host.NavigationHostFragment;

import app.preview.PreviewAction;

import refresh.RefreshableScreen;

import app.binding.MandatoryReadsBinding;
import androidx.viewbinding.ViewBinding;
import com.jakewharton.rxrelay2.PublishRelay;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

public final class MandatoryReadsFragment extends HiltInjectedFragment implements HubView, RefreshableScreen<HubView, String>, HubNavigation, FragmentCallbacks, BindingHolder<MandatoryReadsBinding> {

    public static final MandatoryReadsFactory Companion = new MandatoryReadsFactory(null);

    /**
     * Set to the class's fully qualified name in the static block; getFragmentTag and
     * Companion.getTag both return it.
     */
    private static final String TAG;

    /**
     * Each instance gets its own relay. Every emission is the same HubEvent.INSTANCE, so an event
     * carries no data and only its arrival matters.
     */
    private final PublishRelay<HubEvent> folderUiEventStream;

    /**
     * Holds the near-end and click subscriptions made in setupRecyclerView. It is cleared, not
     * disposed, in onDestroyView, so the same container accepts new subscriptions when the view is
     * created again.
     */
    private final CompositeDisposable disposables;

    private final String screenName;

    /**
     * These public fields are non-null only after injection; their getters throw
     * UninitializedPropertyAccessException if read earlier.
     */
    public HubController adapter;

    public FolderAnalyticsRecorder folderAnalyticsRecorder;

    public MandatoryReadsPresenter presenter;

    public static final class MandatoryReadsFactory {
        private MandatoryReadsFactory() {
        }

        public MandatoryReadsFactory(DefaultConstructorMarker marker) {
            this();
        }

        public final String getTag() {
            return MandatoryReadsFragment.getFragmentTag();
        }

        /**
         * Creates the fragment with no arguments and does no other setup.
         */
        public final MandatoryReadsFragment create() {
            return new MandatoryReadsFragment();
        }
    }

    static {
        TAG = MandatoryReadsFragment.class.getName();
    }

    public MandatoryReadsFragment() {
        this.screenName = "ZenteRelFragment";
        PublishRelay<HubEvent> relay = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(relay, "create<MandatoryReadsUiEvent>()");
        this.folderUiEventStream = relay;
        this.disposables = new CompositeDisposable();
    }

    /**
     * Standalone screens finish, while embedded ones pop the parent fragment manager's back stack.
     * The app bar button and the back-press handler both land here, and the method always returns
     * true.
     */
    private final boolean handleBack() {
        if (isStandalone()) {
            finishScreen();
        } else {
            getParentFragmentManager().popBackStack();
        }
        return true;
    }

    public static final boolean onBackPressedHandler$lambda$0(MandatoryReadsFragment mandatoryReadsFragment) {
        return mandatoryReadsFragment.handleBack();
    }

    private static final void onRetryClicked$lambda$2(MandatoryReadsFragment mandatoryReadsFragment, View view) {
        Intrinsics.checkNotNullParameter(mandatoryReadsFragment, "this$0");
        // Pushes a load event into the relay whose flowable syncFolders received in
        // setupRecyclerView.
        mandatoryReadsFragment.folderUiEventStream.accept(HubEvent.INSTANCE);
    }

    private final void releasePresenter() {
        getPresenter().detachView();
    }

    private final void setupRecyclerView() {
        // The adapter is set up before it is attached to the recycler, so the recycler never sees
        // an unconfigured adapter.
        getAdapter().setup(R.drawable.ic_empty_folder, 1);
        getBinding().folderRecycler.setAdapter(getAdapter());
        getBinding().folderRecycler.setLayoutManager(new NonPredictiveAnimationLinearLayoutManager(getViewContext()));
        // The view is attached before any events are handed over, so presenter callbacks such as
        // showFolders can reach this fragment.
        getPresenter().attachView(this);
        MandatoryReadsPresenter mandatoryReadsPresenter = getPresenter();
        // DROP discards events that arrive while the downstream has no outstanding demand, instead
        // of buffering them.
        Flowable<HubEvent> uiEvents = this.folderUiEventStream.toFlowable(BackpressureStrategy.DROP);
        Intrinsics.checkNotNullExpressionValue(uiEvents, "folderUiEventStream.toFl\u2026ackpressureStrategy.DROP)");
        mandatoryReadsPresenter.syncFolders(uiEvents);
        CompositeDisposable compositeDisposable = this.disposables;
        Observable nearEndEvents = getAdapter().getNearEndRelay();
        // Ignores the emitted value and turns each near-end signal from the adapter into a load
        // event on the relay.
        final class NearEndListener extends Lambda implements Function1 {
            NearEndListener() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                invoke((Integer) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Integer item) {
                MandatoryReadsFragment.this.getUiEvents().accept(HubEvent.INSTANCE);
            }
        }
        Function1 onNearEnd = new NearEndListener();
        // Added to disposables so that onDestroyView stops this subscription along with the view.
        compositeDisposable.add(nearEndEvents.subscribe(obj -> setupRecyclerView$lambda$1(onNearEnd, obj)));
        PublishRelay<HubEvent> relay = this.folderUiEventStream;
        HubEvent mandatoryReadsUiEvent = HubEvent.INSTANCE;
        // A PublishRelay delivers only to subscribers present at that moment, so this event
        // reaches the presenter only if syncFolders has already subscribed to the flowable.
        relay.accept(mandatoryReadsUiEvent);
        MandatoryReadsPresenter presenter = getPresenter();
        // subscribeFolders gets its own one-event Flowable, so it receives exactly one load event,
        // independent of the relay.
        Flowable initialEvent = Flowable.just(mandatoryReadsUiEvent);
        Intrinsics.checkNotNullExpressionValue(initialEvent, "just(MandatoryReadsUiEvent)");
        presenter.subscribeFolders(initialEvent);
        subscribeAdapterClicks();
        setupRetryListener();
        // The default-argument bridge with mask 1 calls onModelRefreshed with its default model.
        RefreshableScreen.DefaultImpls.onModelRefreshed$default(this, null, 1, null);
    }

    private static final void setupRecyclerView$lambda$1(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    private final void setupRetryListener() {
        getBinding().retry.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                MandatoryReadsFragment.onRetryClicked$lambda$2(MandatoryReadsFragment.this, view);
            }
        });
    }

    public static final String getFragmentTag() {
        return TAG;
    }

    /**
     * Returns the injected field or throws; the null return after the throw is never reached. The
     * same holds for the other injected getters.
     */
    public final HubController getAdapter() {
        HubController hubController = this.adapter;
        if (hubController != null) {
            return hubController;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        return null;
    }

    @Override
    public FolderAnalyticsRecorder getFolderAnalyticsRecorder() {
        FolderAnalyticsRecorder recorder = this.folderAnalyticsRecorder;
        if (recorder != null) {
            return recorder;
        }
        Intrinsics.throwUninitializedPropertyAccessException("folderAnalyticsRecorder");
        return null;
    }

    @Override
    public CoordinatorLayout getContainer() {
        CoordinatorLayout coordinatorLayout = getBinding().coordinatorLayout;
        Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "binding.wrapper");
        return coordinatorLayout;
    }

    @Override
    public PreviewAction getDefaultPreviewAction(FolderClick folderClick, Map<String, String> source) {
        return HubNavigation.HubNavigationDefaults.handleAction(this, folderClick, source);
    }

    public final PublishRelay<HubEvent> getUiEvents() {
        return this.folderUiEventStream;
    }

    @Override
    public void handleFolderClick(FolderClick folderClick, boolean consumed, ScreenAction.Type origin, LaunchBehaviour launchBehaviour) {
        HubNavigation.HubNavigationDefaults.handleScreenAction(this, folderClick, consumed, origin, launchBehaviour);
    }

    @Override
    public void onDestroyView() {
        // Subscriptions are cleared before the presenter detaches, so no adapter signal reaches
        // the relay once the view is gone; the base class tears down the view afterwards.
        this.disposables.clear();
        releasePresenter();
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates with the fragment's own getLayoutInflater(), which HiltInjectedFragment wraps
        // with the Hilt context, instead of the inflater parameter. The binding passes through
        // bindTag, and its root becomes the fragment view.
        return ((MandatoryReadsBinding) bindTag(MandatoryReadsBinding.inflate(getLayoutInflater(), root, false))).getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        getBinding().appBar.textView.setText(R.string.mandatory_reads);
        getBinding().appBar.imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                MandatoryReadsFragment.onViewCreated$lambda$3(MandatoryReadsFragment.this, clicked);
            }
        });
        final class BackPressedHandler extends Lambda<Boolean> implements Function0<Boolean> {
            BackPressedHandler() {
                super(0);
            }

            @Override
            public final Boolean invoke() {
                return MandatoryReadsFragment.onBackPressedHandler$lambda$0(MandatoryReadsFragment.this);
            }
        }
        // Back presses go through handleBack, the same path as the app bar button.
        setBackPressedHandler(new BackPressedHandler());
        // Navigation is hidden only for embedded screens; standalone screens leave it untouched.
        if (!isStandalone()) {
            setNavigationVisible(Boolean.FALSE);
        }
        // Runs last, once the binding and back handling exist, because it attaches the presenter
        // and emits the first load event.
        setupRecyclerView();
    }

    private static final void onViewCreated$lambda$3(MandatoryReadsFragment mandatoryReadsFragment, View view) {
        Intrinsics.checkNotNullParameter(mandatoryReadsFragment, "this$0");
        mandatoryReadsFragment.handleBack();
    }

    @Override
    public String getScreenName() {
        return this.screenName;
    }

    @Override
    public com.welleno.android.ui.base.BaseFragment getNavigator() {
        return this;
    }

    @Override
    public void onModelRefreshed(String model) {
        RefreshableScreen.DefaultImpls.onModelRefreshed(this, model);
    }

    @Override
    public void openFolder(FolderItem item) {
        HubNavigation.HubNavigationDefaults.showFolderSheet(this, item);
    }

    @Override
    public void openImagePreview(FolderClick folderClick, Map<String, String> source, LaunchBehaviour launchBehaviour) {
        HubNavigation.HubNavigationDefaults.openActionWithProps(this, folderClick, source, launchBehaviour);
    }

    @Override
    public void openServiceDocument(FolderClick folderClick, ScreenAction.Type origin, LaunchBehaviour launchBehaviour) {
        HubNavigation.HubNavigationDefaults.launchAction(this, folderClick, origin, launchBehaviour);
    }

    @Override
    public void requestAuthentication(Mode mode, boolean canUsePin, Function1<? super AuthResult.Success, Unit> onSuccess, Function1<? super AuthResult.Error, Unit> onError) {
        HubNavigation.HubNavigationDefaults.requestMode(this, mode, canUsePin, onSuccess, onError);
    }

    @Override
    public void showContent() {
        RefreshableScreen.DefaultImpls.showContent(this);
    }

    @Override
    public void showFoldersError(Throwable error) {
        SwipeRefreshLayout swipeRefreshLayout = getSwipeRefreshLayout();
        // Stops the refresh spinner and disables pull-to-refresh after an error; showFolders
        // enables it again.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        SwipeRefreshLayout swipeRefreshLayout2 = getSwipeRefreshLayout();
        if (swipeRefreshLayout2 != null) {
            swipeRefreshLayout2.setEnabled(false);
        }
        List<DiffItem> items = getAdapter().getItems();
        Intrinsics.checkNotNullExpressionValue(items, "adapter.items");
        // The recycler is swapped for the error view only when CollectionsKt.firstOrNull of the current items is a
        // HubItem.Loading. Otherwise content already on screen stays visible. 8 and 0 are
        // View.GONE and View.VISIBLE.
        if (CollectionsKt.firstOrNull(items) instanceof HubItem.Loading) {
            getBinding().folderRecycler.setVisibility(View.GONE);
            getBinding().documentsError.setVisibility(View.VISIBLE);
        }
        // The error is logged whether or not the error view was shown.
        Timber.e(error, "Error loading folders");
    }

    @Override
    public void showError(Throwable error) {
        RefreshableScreen.DefaultImpls.showError(this, error);
    }

    @Override
    public void showFolders(List<? extends HubItem> reads) {
        Intrinsics.checkNotNullParameter(reads, "reads");
        // Every successful result stops the spinner and enables pull-to-refresh, undoing the state
        // set in showFoldersError.
        SwipeRefreshLayout swipeRefreshLayout = getSwipeRefreshLayout();
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        SwipeRefreshLayout swipeRefreshLayout2 = getSwipeRefreshLayout();
        if (swipeRefreshLayout2 != null) {
            swipeRefreshLayout2.setEnabled(true);
        }
        // firstOrNull is null for an empty list, so an empty result also restores the recycler and
        // hides the error view. Only a list led by HubItem.Loading leaves visibility unchanged,
        // which keeps an error view up until real content arrives.
        if (!(CollectionsKt.firstOrNull(reads) instanceof HubItem.Loading)) {
            getBinding().folderRecycler.setVisibility(View.VISIBLE);
            getBinding().documentsError.setVisibility(View.GONE);
        }
        // The same list object is passed to setItems through an unchecked cast to List of
        // DiffItem.
        getAdapter().setItems((List<DiffItem>) (List) reads);
    }

    @Override
    public void showLoading() {
        RefreshableScreen.DefaultImpls.showLoading(this);
    }

    @Override
    public void launchFragment(LaunchBehaviour launchBehaviour, NavigationAction navigationAction, Function0<? extends Fragment> fragmentProvider) {
        HubNavigation.HubNavigationDefaults.navigateTo(this, launchBehaviour, navigationAction, fragmentProvider);
    }

    @Override
    public void openFragment(Fragment child) {
        FragmentCallbacks.DefaultImpls.openFragment(this, child);
    }

    public void finishScreen() {
        FragmentCallbacks.DefaultImpls.finishScreen(this);
    }

    public boolean handleBackPress() {
        return FragmentCallbacks.DefaultImpls.handleBackPress(this);
    }

    public void popToRoot() {
        FragmentCallbacks.DefaultImpls.popToRoot(this);
    }

    @Override
    public navigation.NavigationHost getNavigationHost() {
        return FragmentCallbacks.DefaultImpls.getNavigationHost(this);
    }

    @Override
    public boolean isStandalone() {
        return FragmentCallbacks.DefaultImpls.isStandalone(this);
    }

    @Override
    public void showDialog(int resultCode, int requestCode, Function0<Unit> forward, Integer animation) {
        FragmentCallbacks.DefaultImpls.showDialog(this, resultCode, requestCode, forward, animation);
    }

    public MandatoryReadsBinding toViewBinding(MandatoryReadsBinding binding) {
        return BindingHolder.DefaultImpls.bindTag(this, binding);
    }

    /**
     * Casts to MandatoryReadsBinding, so passing any other binding type throws ClassCastException.
     */
    public ViewBinding bindTag(ViewBinding viewBinding) {
        return toViewBinding((MandatoryReadsBinding) viewBinding);
    }

    @Override
    public MandatoryReadsBinding getBinding() {
        return BindingHolder.DefaultImpls.requireBinding(this);
    }

    @Override
    public MandatoryReadsBinding getBindingOrNull() {
        return BindingHolder.DefaultImpls.getBindingFromView(this);
    }

    @Override
    public Function1<hub.HubEvent, Unit> getActionHandler() {
        return HubNavigation.HubNavigationDefaults.createClickHandler(this);
    }

    @Override
    public MandatoryReadsPresenter getPresenter() {
        MandatoryReadsPresenter mandatoryReadsPresenter = this.presenter;
        if (mandatoryReadsPresenter != null) {
            return mandatoryReadsPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        SwipeRefreshLayout swipeRefreshLayout = getBinding().swipeToRefresh;
        Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "binding.swipeToRefresh");
        return swipeRefreshLayout;
    }

    @Override
    public PreviewAction getServiceDocumentPreviewAction(FolderClick folderClick, Map<String, String> source) {
        // Differs from getDefaultPreviewAction only in using handleTrackedAction instead of
        // handleAction.
        return HubNavigation.HubNavigationDefaults.handleTrackedAction(this, folderClick, source);
    }

    private final void subscribeAdapterClicks() {
        CompositeDisposable compositeDisposable = this.disposables;
        Observable clicks = getAdapter().getClickRelay();
        // The handler is created once here and reused for every click the adapter's click relay
        // emits; the subscription is added to disposables so it ends with the view.
        Function1 actionHandler = getActionHandler();
        compositeDisposable.add(clicks.subscribe(obj -> subscribeAdapterClicks$lambda$4(actionHandler, obj)));
    }

    private static final void subscribeAdapterClicks$lambda$4(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }
}
