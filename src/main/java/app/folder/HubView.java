/*
 * Gives hub screens their folder-list behaviour through default interface methods: each default
 * forwards to a static helper in the nested HubViewDelegates class, passing the screen as $this.
 * The implementing screen supplies the recycler view, adapter, presenter, relay and disposables
 * through getters, and the helpers drive them. initHubItems wires adapter, layout and presenter,
 * then feeds HubUiEvent requests into one PublishRelay that the presenter consumes; loaded items
 * and errors come back through showHubItems and showHubError. Navigation and authentication calls
 * go on to HubNavigation's defaults, and loading, content, error and refresh states to
 * RefreshableScreen's defaults. The retry button tears the setup down with onRetryClicked and
 * rebuilds it with initHubItems.
 */
package app.folder;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.biometrics.AuthResult;
import app.biometrics.Mode;
import app.di.providers.HasNavigator;
import app.di.providers.HasThemeProvider;
import app.preview.PreviewAction;
import analytics.AnalyticsRepository.ScreenAction;

import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.base.NavigationAction;
import com.welleno.android.core.data.model.ui.folder.FolderItem;
import com.welleno.android.core.data.model.ui.folder.HubItem;
import com.welleno.android.ui.widget.NonPredictiveAnimationFlexboxLayoutManager;

import kotlin.collections.CollectionsKt;

import hub.FolderClick;
import hub.HubEvent;
import hub.HubUiEvent;

import io.reactivex.BackpressureStrategy;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import refresh.RefreshableScreen;
import com.jakewharton.rxrelay2.PublishRelay;
import timber.log.Timber;

public interface HubView extends RefreshableScreen<HubCallbacks, String>, HubCallbacks, HubNavigation, HasNavigator, HasThemeProvider {

    /**
     * May return null; onBackPressed only pops the back stack when it is non-null.
     */
    String getFolderId();

    /** The screen's context (the base fragment's getViewContext). */
    android.content.Context getViewContext();

    RecyclerView getRecyclerView();

    /**
     * initHubItems reads this once: a value of 1 gives the adapter setup a count of 4, any other
     * value gives 8.
     */
    int getSpanCount();

    HubController getHubAdapter();

    /**
     * One relay carries every load request: refresh, the adapter's near-end emissions and
     * initHubItems all push a HubUiEvent for the folder id here, and the presenter receives them.
     */
    PublishRelay<HubUiEvent> getHubUiEventStream();

    View getEmptyView();
    /**
     * Holds the near-end and click subscriptions made in initHubItems; cleared by onRetryClicked
     * before the retry setup adds them again.
     */
    CompositeDisposable getDisposables();

    HubPresenter getPresenter();
    View getRetryButton();

    // The default bodies, as the screens written in Kotlin take them from the interface.

    default void refresh() {
        // A PublishRelay keeps no value, so this request reaches the presenter only after
        // initHubItems has bound its subscriptions; earlier calls are lost.
        getHubUiEventStream().accept(new HubUiEvent(getFolderId()));
    }

    default void initHubItems(int emptyIcon) {
        HubViewDelegates.initHubItems(this, emptyIcon);
    }

    /**
     * Tears down rather than reloading: it clears the disposables, detaches the presenter and
     * removes the adapter; the retry listener calls initHubItems right after it.
     */
    default void onRetryClicked() {
        HubViewDelegates.onDestroyView(this);
    }

    /**
     * Stores no position: it sets the retry button's click listener, which runs the teardown and
     * then initHubItems with this same int.
     */
    default void setSelectedPosition(int selectedPosition) {
        HubViewDelegates.bindRetry(this, selectedPosition);
    }

    @Override
    default Function1<HubEvent, Unit> getActionHandler() {
        return HubViewDelegates.getFolderActionHandler(this);
    }

    @Override
    default void showHubItems(List<? extends HubItem> hubItems) {
        HubViewDelegates.onHubItemsLoaded(this, hubItems);
    }

    @Override
    default void showHubError(Throwable throwable) {
        HubViewDelegates.onHubItemsError(this, throwable);
    }

    @Override
    default void showHubLoading() {
        // showHubLoading and showLoading both end in RefreshableScreen's default showLoading, so
        // the hub loading state has no handling of its own here.
        HubViewDelegates.onStop(this);
    }

    @Override
    default void showLoading() {
        HubViewDelegates.onStop(this);
    }

    @Override
    default void showContent() {
        HubViewDelegates.onStart(this);
    }

    @Override
    default void showError(Throwable error) {
        HubViewDelegates.showFailure(this, error);
    }

    @Override
    default void onModelRefreshed(String model) {
        HubViewDelegates.showMessage(this, model);
    }

    @Override
    default void openFolder(FolderItem folderItem) {
        HubViewDelegates.onFolderItem(this, folderItem);
    }

    @Override
    default void handleFolderClick(FolderClick folderAction, boolean enableSearch, ScreenAction.Type screenAction, LaunchBehaviour launchBehaviour) {
        HubViewDelegates.onFolderAction(this, folderAction, enableSearch, screenAction, launchBehaviour);
    }

    @Override
    default void openServiceDocument(FolderClick folderAction, ScreenAction.Type screenAction, LaunchBehaviour launchBehaviour) {
        HubViewDelegates.onScreenAction(this, folderAction, screenAction, launchBehaviour);
    }

    @Override
    default PreviewAction getServiceDocumentPreviewAction(FolderClick folderAction, Map<String, String> trackingProps) {
        return HubViewDelegates.createFolderAction(this, folderAction, trackingProps);
    }

    @Override
    default void openImagePreview(FolderClick it, Map<String, String> trackingProps, LaunchBehaviour launchBehaviour) {
        HubViewDelegates.onTrackedAction(this, it, trackingProps, launchBehaviour);
    }

    @Override
    default PreviewAction getDefaultPreviewAction(FolderClick it, Map<String, String> trackingProps) {
        return HubViewDelegates.createFolderEvent(this, it, trackingProps);
    }

    @Override
    default void launchFragment(LaunchBehaviour launchBehaviour, NavigationAction action, Function0<? extends Fragment> fragment) {
        HubViewDelegates.onNavigate(this, launchBehaviour, action, fragment);
    }

    @Override
    default void requestAuthentication(Mode mode, boolean hasBrandingToken, Function1<? super AuthResult.Success, Unit> onSuccess, Function1<? super AuthResult.Error, Unit> onError) {
        HubViewDelegates.onModeChanged(this, mode, hasBrandingToken, onSuccess, onError);
    }

    final class HubViewDelegates {

        /**
         * Order matters: the adapter is set up before it is attached, and the presenter subscribes
         * to the relay before the first HubUiEvent is accepted, because a PublishRelay does not
         * replay events to later subscribers.
         */
        public static void initHubItems(HubView $this, int selectedPosition) {
            // Example: a span count of 1 keeps 4; a span count of 2 or 3 gives 8.
            int num = 4;
            if ($this.getSpanCount() != 1) {
                num = 8;
            }
            $this.getHubAdapter().setup(selectedPosition, num);
            $this.getRecyclerView().setAdapter($this.getHubAdapter());
            $this.getRecyclerView().setLayoutManager(new NonPredictiveAnimationFlexboxLayoutManager($this.getViewContext(), 0, 1));
            $this.getPresenter().attachView($this);
            // Each toFlowable call makes its own subscription, so sync and folder handling each
            // see every request; with DROP, events arriving while a subscriber has no outstanding
            // demand are discarded rather than buffered.
            $this.getPresenter().bindSyncEvents($this.getHubUiEventStream().toFlowable(BackpressureStrategy.DROP));
            $this.getPresenter().bindFolderEvents($this.getHubUiEventStream().toFlowable(BackpressureStrategy.DROP));
            // Every near-end emission from the adapter requests the folder again; the subscription
            // sits in the disposables, so teardown stops it.
            $this.getDisposables().add($this.getHubAdapter().getNearEndRelay().subscribe((it) -> {
                $this.getHubUiEventStream().accept(new HubUiEvent($this.getFolderId()));
            }));
            // The first load request, sent only after both presenter bindings and the near-end
            // subscription exist.
            $this.getHubUiEventStream().accept(new HubUiEvent($this.getFolderId()));
            subscribeHubEvents($this);
            // Binds the retry button with the same int, so a retry rebuilds with the same adapter
            // setup.
            $this.setSelectedPosition(selectedPosition);
            $this.onModelRefreshed($this.getFolderId());
        }

        /**
         * This and the navigation helpers below pass their arguments unchanged to
         * HubNavigation.HubNavigationDefaults, with the screen first.
         */
        public static Function1<HubEvent, Unit> getFolderActionHandler(HubView $this) {
            return HubNavigation.HubNavigationDefaults.createClickHandler($this);
        }

        public static void subscribeHubEvents(HubView $this) {
            // The method reference evaluates getActionHandler once, at subscription, and every
            // click goes to that handler until the disposables are cleared.
            $this.getDisposables().add($this.getHubAdapter().getClickRelay().subscribe($this.getActionHandler()::invoke));
        }

        public static void onHubItemsLoaded(HubView $this, List<? extends HubItem> hubItems) {
            // getSwipeRefreshLayout can return null, so each use is checked; a successful load
            // stops the spinner and re-enables pull to refresh.
            SwipeRefreshLayout swipeRefreshLayout = $this.getSwipeRefreshLayout();
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
            SwipeRefreshLayout swipeRefreshLayout2 = $this.getSwipeRefreshLayout();
            if (swipeRefreshLayout2 != null) {
                swipeRefreshLayout2.setEnabled(true);
            }
            // While CollectionsKt.firstOrNull(hubItems) is a HubItem.Loading placeholder, list and empty-view
            // visibility are left as they are; the items still go to the adapter.
            if (!(CollectionsKt.firstOrNull(hubItems) instanceof HubItem.Loading)) {
                // An empty list also passes the check, since firstOrNull gives null, so the list
                // is shown and the empty view hidden.
                $this.getRecyclerView().setVisibility(View.VISIBLE);
                $this.getEmptyView().setVisibility(View.GONE);
            }
            // Unchecked cast: the adapter takes a DiffItem list, and the hub items are handed over
            // as they are.
            $this.getHubAdapter().setItems((List<DiffItem>) (List) hubItems);
        }

        public static void onTrackedAction(HubView $this, FolderClick event, Map<String, String> props, LaunchBehaviour launchBehaviour) {
            HubNavigation.HubNavigationDefaults.openActionWithProps($this, event, props, launchBehaviour);
        }

        public static void bindRetry(HubView $this, int emptyIcon) {
            // setOnClickListener replaces any earlier listener, so the repeated calls made by each
            // initHubItems leave a single listener.
            $this.getRetryButton().setOnClickListener(it -> {
                onEmptyViewClicked($this, emptyIcon, it);
            });
        }

        private static void onEmptyViewClicked(final HubView this$0, int emptyIcon, View it) {
            // Teardown comes first so the old subscriptions are cleared and the presenter detached
            // before initHubItems adds new subscriptions and attaches it again.
            this$0.onRetryClicked();
            this$0.initHubItems(emptyIcon);
        }

        public static void onHubItemsError(HubView $this, Throwable throwable) {
            // On failure the spinner stops and pull to refresh is disabled, the reverse of a
            // successful load.
            SwipeRefreshLayout swipeRefreshLayout = $this.getSwipeRefreshLayout();
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
            SwipeRefreshLayout swipeRefreshLayout2 = $this.getSwipeRefreshLayout();
            if (swipeRefreshLayout2 != null) {
                swipeRefreshLayout2.setEnabled(false);
            }
            // This checks the adapter's current items: only while the first is still a Loading
            // placeholder does the empty view replace the list; content already shown stays, and
            // an empty adapter changes nothing.
            if (CollectionsKt.firstOrNull($this.getHubAdapter().getItems()) instanceof HubItem.Loading) {
                $this.getRecyclerView().setVisibility(View.GONE);
                $this.getEmptyView().setVisibility(View.VISIBLE);
            }
            Timber.e(throwable, "Error loading hubItems ");
        }

        // Default-argument bridge: bit 0 of defaults selects the empty-folder icon.
        public static void initHubItemsDefault(HubView $this, int emptyIcon, int defaults, Object superCall) {
            // A non-null superCall always throws; only a null one reaches the default handling.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: initHubItems");
            }
            else {
                if ((defaults & 1) != 0) {
                    // When bit 0 is set the passed emptyIcon is ignored; for example defaults 1
                    // uses this drawable, while defaults 0 keeps the argument.
                    emptyIcon = com.welleno.android.calderstewart.R.drawable.ic_empty_folder;
                }
                $this.initHubItems(emptyIcon);
            }
        }

        public static void onNavigate(HubView $this, LaunchBehaviour launchBehaviour, NavigationAction data, Function0<? extends Fragment> fragment) {
            HubNavigation.HubNavigationDefaults.navigateTo($this,launchBehaviour,data, fragment);
        }

        public static PreviewAction createFolderEvent(HubView $this, FolderClick it, Map<String, String> map) {
            return HubNavigation.HubNavigationDefaults.handleAction($this, it, map);
        }

        public static PreviewAction createFolderAction(HubView $this, FolderClick it, Map<String, String> map) {
            return HubNavigation.HubNavigationDefaults.handleTrackedAction($this, it, map);
        }

        public static void onFolderAction(HubView $this, FolderClick folderAction, boolean enabled, ScreenAction.Type screenAction, LaunchBehaviour launchBehaviour) {
            HubNavigation.HubNavigationDefaults.handleScreenAction($this, folderAction, enabled, screenAction, launchBehaviour);
        }

        public static void onFolderItem(HubView $this, FolderItem folderItem) {
            HubNavigation.HubNavigationDefaults.showFolderSheet($this, folderItem);
        }

        public static void onModeChanged(HubView $this, Mode mode, boolean enabled, Function1<? super AuthResult.Success, Unit> success, Function1<? super AuthResult.Error, Unit> failure) {
            HubNavigation.HubNavigationDefaults.requestMode($this, mode, enabled, success, failure);
        }

        public static void onDestroyView(HubView $this) {
            // clear disposes the held subscriptions but leaves the CompositeDisposable usable, so
            // initHubItems can add new ones to it afterwards.
            $this.getDisposables().clear();
            $this.getPresenter().detachView();
            // The list has no adapter until initHubItems sets one again.
            $this.getRecyclerView().setAdapter(null);
        }

        public static void onBackPressed(HubView $this) {
            // With no folder id, back press does nothing here; popBackStack on the parent fragment manager
            // runs only for a folder screen.
            if ($this.getFolderId() != null) {
                $this.getNavigator().getParentFragmentManager().popBackStack();
            }
        }

        public static void onScreenAction(HubView $this, FolderClick event, ScreenAction.Type screenAction, LaunchBehaviour launchBehaviour) {
            HubNavigation.HubNavigationDefaults.launchAction($this, event, screenAction, launchBehaviour);
        }

        /**
         * These four helpers call RefreshableScreen's DefaultImpls directly, since the interface
         * overrides above replace the inherited defaults.
         */
        public static void onStop(HubView $this) {
            RefreshableScreen.DefaultImpls.showLoading($this);
        }

        public static void onStart(HubView $this) {
            RefreshableScreen.DefaultImpls.showContent($this);
        }

        public static void showMessage(HubView $this, String message) {
            RefreshableScreen.DefaultImpls.onModelRefreshed($this, message);
        }

        public static void showFailure(HubView $this, Throwable e) {
            RefreshableScreen.DefaultImpls.showError($this, e);
        }
    }
}
