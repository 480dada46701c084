/*
 * Shows the hub of folder items in a grid whose span count follows the screen orientation. Hilt
 * fills the presenter, adapter, context and analytics fields on attach, and many HubView callbacks
 * are forwarded to HubViewDelegates with this fragment as the view. onViewCreated reads the
 * orientation, builds the hub items, enables pull to refresh and subscribes to folder invalidation
 * events; onDestroyView calls onRetryClicked and disposes that subscription. Refresh requests go
 * out as HubUiEvents on a publish relay exposed by getHubUiEventStream.
 */
package folder.hub;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import analytics.AnalyticsRepository;

import analytics2.FolderAnalyticsRecorder;

import app.biometrics.AuthResult;
import app.biometrics.Mode;
import app.folder.HubController;
import app.folder.HubPresenter;
import app.folder.HubView;
import app.folder.HubView.HubViewDelegates;
import app.folder.LaunchBehaviour;
import app.preview.PreviewAction;
import app.search3.BasicSearchAction;
import app.ui.shared.BindingHolder;
import app.ui.shared.BindingHolder;

import com.welleno.android.core.data.model.ui.base.NavigationAction;
import com.welleno.android.core.data.model.ui.base.action.InvalidateActions;
import com.welleno.android.core.data.model.ui.folder.FolderItem;
import com.welleno.android.core.data.model.ui.folder.HubItem;

import download.DownloadRouter;

import hub.FolderClick;
import hub.HubEvent;
import hub.HubUiEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.binding.HubBinding;
import androidx.viewbinding.ViewBinding;
import com.jakewharton.rxrelay2.PublishRelay;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HubFragment extends HubHiltFragment implements HubView, BindingHolder<HubBinding> {
   public static final Factory FACTORY = new Factory(null);
   public static final String TAG = HubFragment.class.getName();
   /**
    * Public so HubFragmentInjections can assign it; read through getHubAdapter.
    */
   public HubController hubAdapter;
   private String folderId;
   public Context appContext;
   /**
    * Subscription to folder invalidation events; replaced in observeInvalidation and disposed in
    * onDestroyView.
    */
   private Disposable eventSubscription;
   public HubPresenter presenter;
   public DownloadRouter hubDataSource;
   public FolderAnalyticsRecorder folderAnalyticsRecorder;
   private final String screenName = "HubFragment";
   /**
    * One CompositeDisposable for the fragment's lifetime, handed out by getDisposables.
    */
   private final CompositeDisposable disposables = new CompositeDisposable();
   /**
    * Relay for hub UI events; refresh pushes a HubUiEvent for the current folder id into it.
    */
   private final PublishRelay<HubUiEvent> eventSubject;
   /**
    * Holds the Configuration orientation value and doubles as the grid span count: 1 (portrait)
    * gives one column, 2 (landscape) gives two.
    */
   private int orientation;

   public HubFragment() {
      super();
      PublishRelay<HubUiEvent> relay = PublishRelay.create();
      Intrinsics.checkNotNullExpressionValue(relay, "create<HubUiEvent>()");
      this.eventSubject = relay;
      // Starts at 1, the portrait value, until onViewCreated reads the real configuration.
      this.orientation = 1;
   }

   // Reloads the hub items whenever the folders are invalidated
   private final void observeInvalidation() {
      // Disposing the old subscription first keeps a second call from leaving two handlers that
      // both reload the hub.
      if (this.eventSubscription != null) {
         this.eventSubscription.dispose();
      }

      // Filters the event bus by the runtime class of InvalidateActions.Folders and delivers on
      // the main thread, where the handler's HubViewDelegates calls run.
      Observable results = this.getRxEventBus()
         .observe(InvalidateActions.Folders.getClass())
         .observeOn(AndroidSchedulers.mainThread());

      final class InvalidateHandler extends Lambda implements Function1 {
         public final void onInvalidate(InvalidateActions action) {
            // onRetryClicked runs first, then initHubItemsDefault, the same order
            // onConfigurationChanged uses before initHubItems.
            HubFragment.this.onRetryClicked();
            HubViewDelegates.initHubItemsDefault(HubFragment.this, 0, 1, null);
         }

         InvalidateHandler() {
            // Arity 1, matching the single event passed to invoke.
            super(1);
         }

         @Override
         public Object invoke(Object value) {
            // Each event is cast to InvalidateActions; the Unit result is not used by the
            // subscriber.
            this.onInvalidate((InvalidateActions) value);
            return Unit.INSTANCE;
         }
      }

      Function1 handler = new InvalidateHandler();

      this.eventSubscription = results.subscribe((o) -> {
         dispatch(handler, o);
      });
   }

   /** Turns pull to refresh on or off; there is no swipe layout without a view. */
   private void setRefreshEnabled(boolean enabled) {
      SwipeRefreshLayout layout = this.getSwipeRefreshLayout();
      if (layout != null) {
         layout.setEnabled(enabled);
      }
   }

   private static final void dispatch(Function1 function, Object value) {
      // Guards against a null function before invoking it with the event.
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      function.invoke(value);
   }

   @Override
   public void onConfigurationChanged(Configuration newConfig) {
      Intrinsics.checkNotNullParameter(newConfig, "newConfig");
      super.onConfigurationChanged(newConfig);
      // Orientation is stored before initHubItems so the rebuilt grid uses the new span count,
      // e.g. 2 after turning to landscape.
      this.setOrientation(newConfig.orientation);
      this.onRetryClicked();
      // Rebuilds with the same empty-hub icon that onViewCreated uses.
      this.initHubItems(com.welleno.android.calderstewart.R.drawable.ic_empty_hub);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // Enables onCreateOptionsMenu and onOptionsItemSelected for this fragment.
      this.setHasOptionsMenu(true);
      super.onCreate(savedInstanceState);
   }

   @Override
   public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      Intrinsics.checkNotNullParameter(menu, "menu");
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // Cleared first so the inflated menu_home items replace, rather than add to, whatever the
      // menu already holds.
      menu.clear();
      inflater.inflate(com.welleno.android.calderstewart.R.menu.menu_home, menu);
      MenuItem searchItem = menu.findItem(com.welleno.android.calderstewart.R.id.action_search);
      if (searchItem != null) {
         Drawable icon = searchItem.getIcon();
         if (icon != null) {
            // SRC_IN keeps the icon's shape and replaces its color with the branding secondary
            // color.
            icon.setColorFilter(this.getBrandingStyler().getSecondaryColor(), PorterDuff.Mode.SRC_IN);
         }
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      HubBinding binding = HubBinding.inflate(inflater, container, false);
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
      binding = (HubBinding) this.bindViewBinding(binding);
      // The toolbar is handed over as soon as the binding exists, before onViewCreated runs.
      this.setToolbar(binding.toolbar);
      CoordinatorLayout root = binding.getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "binding.root");
      return root;
   }

   @Override
   public void onDestroyView() {
      // Runs before super.onDestroyView, and the subscription is disposed here so invalidation
      // events stop reaching a destroyed view.
      this.onRetryClicked();
      if (this.eventSubscription != null) {
         this.eventSubscription.dispose();
      }

      super.onDestroyView();
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      Intrinsics.checkNotNullParameter(item, "item");
      boolean handled;
      if (item.getItemId() == com.welleno.android.calderstewart.R.id.action_search) {
         // Search is raised as an event on the bus rather than handled here; returning true stops
         // further handling of the item.
         this.getRxEventBus().post(new BasicSearchAction(false, null, false, 6, null));
         handled = true;
      } else {
         handled = super.onOptionsItemSelected(item);
      }

      return handled;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      Context context = view.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "view.context");
      Resources resources = context.getResources();
      Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
      Configuration configuration = resources.getConfiguration();
      Intrinsics.checkExpressionValueIsNotNull(configuration, "resources.configuration");
      // Read from the view's own resources so the first grid gets the right span count before
      // initHubItems.
      this.setOrientation(configuration.orientation);
      this.initHubItems(com.welleno.android.calderstewart.R.drawable.ic_empty_hub);
      // The swipe layout exists now that the binding is bound, so this call takes effect.
      this.setRefreshEnabled(true);
      this.observeInvalidation();
      super.onViewCreated(view, savedInstanceState);
   }

   @Override
   public HubPresenter getPresenter() {
      // Set by HubFragmentInjections.setPresenter during injection; reading it earlier goes
      // through the Intrinsics.throwUninitializedPropertyAccessException branch. hubAdapter, appContext and folderAnalyticsRecorder follow the
      // same pattern.
      HubPresenter current = this.presenter;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("presenter");
         current = null;
      }

      return current;
   }

   @Override
   public CoordinatorLayout getContainer() {
      CoordinatorLayout wrapper = this.getBinding().container;
      Intrinsics.checkNotNullExpressionValue(wrapper, "binding.container");
      return wrapper;
   }

   @Override
   public void openServiceDocument(FolderClick folderClick, AnalyticsRepository.ScreenAction.Type action, LaunchBehaviour behaviour) {
      HubViewDelegates.onScreenAction(this, folderClick, action, behaviour);
   }

   @Override
   public RecyclerView getRecyclerView() {
      RecyclerView folderRecycler = this.getBinding().folderRecycler;
      Intrinsics.checkNotNullExpressionValue(folderRecycler, "binding.folderRecycler");
      return folderRecycler;
   }

   @Override
   public void launchFragment(LaunchBehaviour behaviour, NavigationAction target, Function0<? extends Fragment> provider) {
      HubViewDelegates.onNavigate(this, behaviour, target, provider);
   }

   @Override
   public void initHubItems(int iconId) {
      HubViewDelegates.initHubItems(this, iconId);
   }

   @Override
   public SwipeRefreshLayout getSwipeRefreshLayout() {
      HubBinding binding = this.getBindingOrNull();
      // Null when no binding is bound to the view, which setRefreshEnabled checks.
      return binding != null ? binding.swipeRefresh : null;
   }

   @Override
   public int getSpanCount() {
      return this.orientation;
   }

   @Override
   public View getEmptyView() {
      RelativeLayout documentsError = this.getBinding().documentsError;

      Intrinsics.checkNotNullExpressionValue(documentsError, "binding.documentsError");
      return documentsError;
   }

   @Override
   public Function1<HubEvent, Unit> getActionHandler() {
      return HubViewDelegates.getFolderActionHandler(this);
   }

   public final Context requireAppContext() {
      Context current = this.appContext;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("appContext");
         current = null;
      }

      return current;
   }

   public void onBackPressed() {
      HubViewDelegates.onBackPressed(this);
   }

   @Override
   public CompositeDisposable getDisposables() {
      return this.disposables;
   }

   @Override
   public void showContent() {
      // showContent and showLoading map to HubViewDelegates.onStart and onStop, not to the
      // fragment lifecycle methods of the same names.
      HubViewDelegates.onStart(this);
   }

   @Override
   public void showError(Throwable e) {
      HubViewDelegates.showFailure(this, e);
   }

   @Override
   public void refresh() {
      // Each call pushes a new HubUiEvent carrying getFolderId; subscribers of getHubUiEventStream
      // receive it.
      this.getHubUiEventStream().accept(new HubUiEvent(this.getFolderId()));
   }

   @Override
   public void showHubError(Throwable e) {
      HubViewDelegates.onHubItemsError(this, e);
   }

   @Override
   public HubBinding getBinding() {
      return BindingHolder.DefaultImpls.requireBinding(this);
   }

   @Override
   public HubBinding getBindingOrNull() {
      return BindingHolder.DefaultImpls.getBindingFromView(this);
   }

   @Override
   public void showHubItems(List<? extends HubItem> items) {
      HubViewDelegates.onHubItemsLoaded(this, items);
   }

   public ViewBinding bindViewBinding(ViewBinding binding) {
      // The cast makes a binding of any other type fail with ClassCastException.
      return this.bindBinding((HubBinding) binding);
   }

   @Override
   public PreviewAction getDefaultPreviewAction(FolderClick folderClick, Map<String, String> dimensions) {
      return HubViewDelegates.createFolderEvent(this, folderClick, dimensions);
   }

   /**
    * Returns the wrapped context from HubHiltFragment.
    */
   @Override
   public Context getContext() {
      return super.getContext();
   }

   @Override
   public FolderAnalyticsRecorder getFolderAnalyticsRecorder() {
      FolderAnalyticsRecorder current = this.folderAnalyticsRecorder;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("folderAnalyticsRecorder");
         current = null;
      }

      return current;
   }

   @Override
   public View getRetryButton() {
      AppCompatButton retry = this.getBinding().retryButton;

      Intrinsics.checkNotNullExpressionValue(retry, "binding.retryButton");
      return retry;
   }

   public HubBinding bindBinding(HubBinding binding) {
      return BindingHolder.DefaultImpls.bindTag(this, binding);
   }

   @Override
   public void handleFolderClick(FolderClick folderClick, boolean replaceScreen, AnalyticsRepository.ScreenAction.Type action, LaunchBehaviour behaviour) {
      HubViewDelegates.onFolderAction(this, folderClick, replaceScreen, action, behaviour);
   }

   @Override
   public void onRetryClicked() {
      // Forwards to HubViewDelegates.onDestroyView; onDestroyView, onConfigurationChanged and the
      // invalidation handler each call it.
      HubViewDelegates.onDestroyView(this);
   }

   public void setOrientation(int orientation) {
      // Only stores the value, which getSpanCount then returns; callers here follow it with
      // initHubItems.
      this.orientation = orientation;
   }

   @Override
   public void requestAuthentication(Mode desired, boolean block, Function1<? super AuthResult.Success, Unit> onAuthenticated, Function1<? super AuthResult.Error, Unit> handler) {
      // Both callbacks pass unchanged to HubViewDelegates.onModeChanged.
      HubViewDelegates.onModeChanged(this, desired, block, onAuthenticated, handler);
   }

   @Override
   public void setSelectedPosition(int position) {
      HubViewDelegates.bindRetry(this, position);
   }

   @Override
   public PreviewAction getServiceDocumentPreviewAction(FolderClick folderClick, Map<String, String> dimensions) {
      return HubViewDelegates.createFolderAction(this, folderClick, dimensions);
   }

   @Override
   public String getScreenName() {
      return this.screenName;
   }

   @Override
   public com.welleno.android.ui.base.BaseFragment getNavigator() {
      // The fragment acts as its own navigator.
      return this;
   }

   @Override
   public app.branding.BrandingStyler getThemeProvider() {
      return this.getBrandingStyler();
   }

   @Override
   public HubController getHubAdapter() {
      HubController current = this.hubAdapter;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("hubAdapter");
         current = null;
      }

      return current;
   }

   @Override
   public void openImagePreview(FolderClick folderClick, Map<String, String> dimensions, LaunchBehaviour behaviour) {
      HubViewDelegates.onTrackedAction(this, folderClick, dimensions, behaviour);
   }

   @Override
   public void onModelRefreshed(String message) {
      HubViewDelegates.showMessage(this, message);
   }

   @Override
   public void openFolder(FolderItem folderItem) {
      HubViewDelegates.onFolderItem(this, folderItem);
   }

   @Override
   public String getFolderId() {
      return this.folderId;
   }

   @Override
   public void showLoading() {
      HubViewDelegates.onStop(this);
   }

   @Override
   public PublishRelay<HubUiEvent> getHubUiEventStream() {
      return this.eventSubject;
   }

   public static final class Factory {
      private Factory() {
      }

      /**
       * The marker is ignored; FACTORY uses this constructor with null.
       */
      public Factory(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Takes no arguments, so the fragment starts without an argument bundle.
       */
      public final HubFragment newInstance() {
         return new HubFragment();
      }
   }
}
