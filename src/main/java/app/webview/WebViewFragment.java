/*
 * Shows a web page in a WebView and lets the page's JavaScript drive the screen header. A
 * MicroAppBridge registered as "android" pushes AppHeader values into headerSubject, and
 * observeHeader applies each one on the main thread to the colors, the single menu action and the
 * title. Back presses first ask the page's window.appHeader.onBack, then fall back to WebView
 * history, then leave the screen; once a folder item has been set, a mandatory-read dialog
 * replaces that whole path. Downloads go through BlobDownloader for blob URLs, or out as a
 * PreviewAction on the event bus. onDestroyView clears the subscriptions and detaches both
 * presenters.
 */
package app.webview;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;

import app.binding.WebViewFragmentBinding;
import app.branding.BrandingStyler;
import app.clientaction.ClientActionHandler;
import cropper.PhotoSourceDialog;
import app.feed.folder.MarkFolderReadRequest;
import app.feed.folder.FolderPresenterImpl;
import app.feed.folder.FolderView;
import app.folder.markread.FolderMarkReadDialog;
import microapp.MicroAppView;
import microapp.bridge.AppHeader;
import microapp.bridge.MicroAppBridge;
import app.preview.PreviewAction;
import app.sync.SyncManager;
import app.tint.ViewExtensionsKt;
import app.util.FileHelper;
import app.util.TextUtilsKt;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.entity.folder.MandatoryReadState;
import com.welleno.android.core.data.model.ui.folder.FolderItem;
import com.welleno.android.ui.base.ActionDispatcherView;
import com.welleno.android.ui.webview.header.MenuItem;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;

import kotlin.Unit;
import androidx.core.view.ViewCompat;
import com.jakewharton.rxrelay2.PublishRelay;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import timber.log.Timber;

/**
 * Shows a web page in a WebView and lets the page drive the header menu and title
 * through a JavaScript bridge.
 */
public final class WebViewFragment extends HiltBaseChildFragment implements MicroAppView, PhotoSourceDialog.PhotoSourceListener, FolderView, ActionDispatcherView, app.ui.shared.ScreenTrackable {
  /**
   * Factory's constructor is private, so this shared instance is the only way to reach newInstance
   * and prefixUri.
   */
  public static final WebViewFragment.Factory FACTORY = new WebViewFragment.Factory();
  public static final String CLASS_NAME = WebViewFragment.class.getName();

  /**
   * Returned by getScreenName as the screen name used for tracking.
   */
  private final String tag = "WebViewFragment";
  /**
   * Set by onPhotoPicked and saved and restored under "CURRENT_PHOTO_URI" so it survives
   * recreation; onActivityResult hands it to the file chooser callback for request code 1332.
   */
  private Uri photoUri;
  /**
   * Kept so onActivityResult can reach the pending file path callback of the chooser that this
   * client started.
   */
  private TitleChromeClient chromeClient;
  /**
   * Created in configureWebView and nulled in onDestroyView; while it is null, onDownloadStart
   * skips blob URLs but still records the download.
   */
  private BlobDownloader blobDownloader;
  /**
   * Starts as an empty map so getTrackingProperties has a value before initialize runs.
   */
  private Map<String, ?> trackingProps = MapsKt.emptyMap();
  /**
   * Picks the menu's look when the page sends no actions: true hides the menu, false shows a retry
   * button.
   */
  private boolean isPage;
  /**
   * Last header the page sent, or null before any; refreshPage re-renders the menu from it.
   */
  private AppHeader appHeaderState;

  /**
   * The bridge writes headers here; a PublishRelay does not replay, so only headers sent after
   * observeHeader subscribes reach the UI.
   */
  private final PublishRelay<AppHeader> headerSubject;
  /**
   * Set to true by the first header and never reset; refreshPage stops offering the close button
   * after that.
   */
  private boolean pageLoaded;
  /**
   * Set through showFolderItem; while non-null, back always opens the mandatory-read dialog
   * instead of navigating.
   */
  private FolderItem folder;
  /**
   * Holds the header and navigation-event subscriptions; clear() in onDestroyView keeps the
   * container usable so a recreated view can subscribe again.
   */
  private final CompositeDisposable disposables = new CompositeDisposable();

  /**
   * Assigned by WebViewFragmentBinder.injectFolderPresenter.
   */
  public FolderPresenterImpl folderPresenter;

  /**
   * Assigned by WebViewFragmentBinder.injectClientActionService and handed to the MicroAppBridge
   * in configureWebView.
   */
  public ClientActionHandler clientActionService;

  public WebViewFragment() {
    // Each fragment owns its relay, so a bridge only feeds the header observer of its own
    // fragment.
    PublishRelay<AppHeader> header = PublishRelay.create();
    headerSubject = header;
  }

  /**
   * The script returns true only when the page defines window.appHeader.onBack as a function and
   * has called it. The answer arrives later as a string in handleBackResult, so this method
   * decides nothing itself.
   */
  private final void handleBack() {
    FolderItem thisFolderItem = folder;

    if (thisFolderItem != null) {
      showMandatoryDialog(thisFolderItem);
    } else {
      WebViewFragmentBinding binding = getBindingOrNull();
      if (binding != null) {
        WebView view = binding.webView;
        if (view != null) {
          // evaluateJavascript delivers the JSON form of the script's value, so the callback sees
          // the text "true" or "false".
          ValueCallback<String> callback = result -> handleBackResult(this, result);
          view.evaluateJavascript("(function() { if (window.appHeader && typeof window.appHeader.onBack === \"function\") { window.appHeader.onBack(); return true; } else { return false; } })();", callback);
        }
      }

    }
  }

  /**
   * Only "false" is acted on; "true" means the page handled back, and any other value, such as
   * null, does nothing. Example: a page without appHeader on its second history entry goes back
   * one step; on its first entry it leaves the screen.
   */
  private static final void handleBackResult(WebViewFragment fragment, String r) {
    try {
      if ("false".equals(r)) {
        // check if the web view can be navigated
        boolean canGoBack = false;
        WebViewFragmentBinding binding = fragment.getBindingOrNull();
        if (binding != null) {
          WebView webView = binding.webView;
          if (webView != null) {
            canGoBack = webView.canGoBack();
          }
        }
        if (canGoBack) {
          binding = fragment.getBindingOrNull();
          String url;
          if (binding != null && binding.webView != null) {
            url = binding.webView.getUrl();
          } else {
            url = null;
          }
          // A current page of about:blank counts as no real page, so the screen exits instead; a
          // null URL does not match and still goes back.
          if (!"about:blank".equals(url)) {
            binding = fragment.getBindingOrNull();
            if (binding != null && binding.webView != null) {
              binding.webView.goBack();
            }
            return;
          }
        }
        // the page did not handle back and has no history: leave the web view
        fragment.exitWebView();
      }
    } catch (IllegalStateException e) {
      // ignored
    }
  }

  /**
   * Called by BlobDownloader's failure callback; -1 is Snackbar's short duration.
   */
  private final void showDownloadError() {
    Snackbar snackbar = Snackbar.make(getBinding().container, R.string.error_downloading_file, -1);
    snackbar.show();
  }

  /**
   * Shared exit path for the back fallback, the dialog's "later" button and
   * WebViewNavigationAction events. Navigable hosts close the screen at their root or pop one
   * child; otherwise the parent fragment manager pops its back stack.
   */
  private final void exitWebView() {
    if (isNavigable()) {
      if (getNavigationHost().getNavigator().isAtRoot()) {
        closeScreen();
      } else {
        getNavigationHost().getNavigator().popChild();
      }
    } else {
      getParentFragmentManager().popBackStack();
    }

  }

  /**
   * Three cases: the page sent actions, so only the first is rendered; no actions and not a page,
   * so a retry button is shown; no actions on a page, so the menu is hidden.
   */
  private final void updateMenu(AppHeader header) {

    boolean hasHeader = header != null && header.getActions() != null && !header.getActions().isEmpty();
    if (hasHeader) {
      final AppHeader.Action headerAction = header.getActions().get(0);
      WebViewFragmentBinding binding = getBindingOrNull();
      MenuItem menuItem = binding != null ? binding.menu : null;
      if (menuItem != null) {
        // Boolean.FALSE.equals treats a null disabled flag as disabled, so the action is enabled
        // only when the page sends false explicitly.
        menuItem.setEnabled(Boolean.FALSE.equals(headerAction.getDisabled()));
      }
      binding = getBindingOrNull();
      if (binding != null) {
        menuItem = binding.menu;
        if (menuItem != null) {
          menuItem.setIconOrTitle(headerAction.getIconRes(), headerAction.getText());
        }
      }
      // The click listener is attached under the same explicit-false rule as enabling.
      if (Boolean.FALSE.equals(headerAction.getDisabled())) {
        binding = getBindingOrNull();
        if (binding != null) {
          menuItem = binding.menu;
          if (menuItem != null) {
            menuItem.setOnClickListener((v) -> onMenuActionClick(this, headerAction, v));
          }
        }
      }

      binding = getBindingOrNull();
      menuItem = binding != null ? binding.menu : null;
      if (menuItem != null) {
        // 8 is View.GONE and 0 is View.VISIBLE: a spinner action hides the menu item and shows
        // menuSpinner, so exactly one of the two is visible.
        menuItem.setVisibility(headerAction.isSpinner() ? 8 : 0);
      }

      binding = getBindingOrNull();
      ProgressBar spinner = binding != null ? binding.menuSpinner : null;
      if (spinner != null) {
        spinner.setVisibility(!headerAction.isSpinner() ? 8 : 0);
      }
    } else if (!isPage) {
      WebViewFragmentBinding binding = getBindingOrNull();
      MenuItem menuItem = binding != null ? binding.menu : null;
      if (menuItem != null) {
        menuItem.setEnabled(true);
      }

      binding = getBindingOrNull();
      menuItem = binding != null ? binding.menu : null;
      if (menuItem != null) {
        menuItem.setVisibility(View.VISIBLE);
      }

      binding = getBindingOrNull();
      if (binding != null) {
        menuItem = binding.menu;
        if (menuItem != null) {
          menuItem.setIconOrTitle(R.drawable.ic_retry, requireContext().getString(R.string.retry));
        }
      }

      binding = getBindingOrNull();
      if (binding != null) {
        menuItem = binding.menu;
        if (menuItem != null) {
          menuItem.setOnClickListener((v) -> reloadWebView(this, v));
        }
      }
    } else {
      WebViewFragmentBinding binding = getBindingOrNull();
      MenuItem menuItem = binding != null ? binding.menu : null;
      if (menuItem != null) {
        menuItem.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Colors come from the branding styler: primary dark becomes the primary color and the secondary
   * color also tints the menu and the spinner. An IllegalArgumentException is logged with the
   * current colors instead of failing the header update.
   */
  private final void applyColors(AppHeader header) {
    try {
      header.getTheme();
      setPrimaryColor(getBrandingStyler().getPrimaryDarkColor());
      header.getTheme();
      setSecondaryColor(getBrandingStyler().getSecondaryColor());

      // Zero elevation removes the app bar's shadow.
      ViewCompat.setElevation(getBinding().appBar, 0.0f);
      updateColors();
      Number menuColor = getSecondaryColor();

      if (menuColor != null) {
        int color = menuColor.intValue();
        getBinding().menu.setColor(color);
      }

      Number secondaryColor = getSecondaryColor();
      if (secondaryColor != null) {
        int secondary = secondaryColor.intValue();

        BrandingStyler styler = getBrandingStyler();
        ProgressBar menuSpinner = getBinding().menuSpinner;
        styler.setProgressTint(menuSpinner, secondary);
      }

    } catch (IllegalArgumentException e) {
      Timber.e("Error parsing colors. primary: %s, secondary %s", getPrimaryColor(), getSecondaryColor());
    }

  }

  /**
   * Keeps the fragment title and the visible title view in step; TitleChromeClient also uses it.
   */
  private final void setTitleText(String title) {
    setTitle(title);
    getBinding().webViewTitle.setText(title);
  }

  /**
   * Null or blank titles are ignored, so the previous title stays on screen.
   */
  private final void applyHeaderTitle(AppHeader header) {
    String title = header.getTitle();
    boolean hasTitle = title != null && !StringsKt.isBlank(title);
    if (hasTitle) {
      setTitleText(header.getTitle());
    }
  }

  /**
   * Methods exposed through addJavascriptInterface run on a WebView background thread, so headers
   * move to the main thread before any view is touched.
   */
  private final void observeHeader() {
    CompositeDisposable disposable = disposables;
    Observable<AppHeader> headers = headerSubject.observeOn(AndroidSchedulers.mainThread());
    // Each header is stored for refreshPage, marks the page loaded and hides the close button
    // before colors, menu and title are applied.
    disposable.add(headers.subscribe((header) -> {
      appHeaderState = header;
      pageLoaded = true;
      getBinding().webCloseButton.setVisibility(View.GONE);
      applyColors(header);
      updateMenu(header);
      applyHeaderTitle(header);
    }));
  }

  /**
   * The action key is placed between double quotes in the script, e.g. key save runs
   * window.appHeader.onAction("save"); the script's result is not read.
   */
  private static final void onMenuActionClick(WebViewFragment fragment, AppHeader.Action headerAction, View v) {
    WebViewFragmentBinding binding = fragment.getBindingOrNull();
    if (binding != null) {
      WebView view = binding.webView;
      if (view != null) {
        view.evaluateJavascript("window.appHeader.onAction(\"" + headerAction.getKey() + "\")", null);
      }
    }
  }

  /**
   * Click target of the retry button; it does nothing if the WebView is gone.
   */
  private static final void reloadWebView(WebViewFragment fragment, View v) {
    WebView webView = fragment.getWebView();
    if (webView != null) {
      webView.reload();
    }
  }

  /**
   * Null or empty URLs only get tracked. Blob URLs exist only inside the page, so BlobDownloader's
   * script runs there instead. Other URLs become a PreviewAction carrying the page's cookies: a
   * URL ending in /files/report.pdf with no filename in the disposition gives name report.pdf and
   * extension pdf.
   */
  private static final void onDownloadStart(final WebViewFragment fragment, String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
    if (url != null && url.length() > 0) {
      // The match is case-sensitive, so only a lower-case "blob" prefix takes this branch.
      if (StringsKt.startsWith(url, "blob", false)) {
        BlobDownloader downloader = fragment.blobDownloader;
        if (downloader != null) {
          WebView webView = fragment.getBinding().webView;
          webView.loadUrl(downloader.buildDownloadScript(url, mimetype));
        }
      } else {
        String fileName = TextUtilsKt.extractFilename(contentDisposition);
        // If the content disposition has no filename, use last segment of url path
        String finalFileName = fileName != null ? fileName : TextUtilsKt.lastPathSegment(url);
        // substringAfterLast falls back to the whole name, so a name with no dot is also used as
        // its extension.
        PreviewAction previewAction = new PreviewAction(url, finalFileName, finalFileName, mimetype, StringsKt.substringAfterLast(finalFileName, ".", finalFileName), CookieManager.getInstance().getCookie(url), true, false, null, 384, null);
        fragment.getRxEventBus().send(previewAction);
      }
    }
    // Reached for every download event, including skipped empty URLs.
    SyncManager dataManager = fragment.getDataManager();
    dataManager.trackDownload(contentDisposition, mimetype, contentLength);
  }

  /**
   * WebView reports each download through this listener instead of loading the response as a page.
   */
  private final void configureDownloadListener() {
    getBinding().webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) ->
        onDownloadStart(this, url, userAgent, contentDisposition, mimetype, contentLength));
  }

  /**
   * Positive ("later") leaves the screen, negative only closes the dialog, and neutral scrolls the
   * page down. The neutral label comes from the folder's mandatory-read state, or the default
   * confirmation string when the state or its action is null.
   */
  private final void showMandatoryDialog(FolderItem folder) {
    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext())
        .setView(R.layout.dialog_mandatory_confirm)
        .setPositiveButton(R.string.later_nounderline, (dialog, which) -> onLaterClicked(this, dialog, which))
        .setNegativeButton(R.string.continue_reading, null);
    MandatoryReadState mandatoryReadState = folder.getMandatoryReadState();
    String confirmationAction;
    if (mandatoryReadState == null || (confirmationAction = mandatoryReadState.getConfirmationAction()) == null) {
      confirmationAction = getString(R.string.i_confirm);
    }
    trackDialog(builder.setNeutralButton(confirmationAction, (dialog, which) -> onConfirmClicked(this, dialog, which)).show());
  }

  private static final void onLaterClicked(WebViewFragment fragment, DialogInterface dialog, int which) {
    fragment.exitWebView();
  }

  /**
   * pageDown(true) scrolls to the bottom of the page rather than by one page.
   */
  private static final void onConfirmClicked(final WebViewFragment fragment, DialogInterface dialog, int which) {
    fragment.getBinding().webView.pageDown(true);
  }

  /**
   * The page reaches the bridge as window.android and the blob helper as window.BlobDownloader.
   * BlobDownloader forwards its events to the event bus and reports failures as a snackbar; the
   * lambdas return Unit.INSTANCE because they implement Kotlin function types.
   */
  @Override
  protected void configureWebView() {
    Timber.d("initWebview");
    CoordinatorLayout container = getBinding().container;
    chromeClient = new TitleChromeClient(container, this, this);
    getBinding().webView.setWebChromeClient(chromeClient);
    // attach javascript interface
    WebView webView = getBinding().webView;
    ClientActionHandler clientActions = getClientActionService();
    webView.addJavascriptInterface(new MicroAppBridge(clientActions, headerSubject, this), "android");
    // forward event actions to view for navigation
    Context context = requireContext();
    BlobDownloader downloader = blobDownloader = new BlobDownloader(context, (event) -> {
      getRxEventBus().send(event);
      return Unit.INSTANCE;
    }, () -> {
      showDownloadError();
      return Unit.INSTANCE;
    });
    getBinding().webView.addJavascriptInterface(downloader, "BlobDownloader");
    configureDownloadListener();
  }

  /**
   * The dialog cannot be cancelled, so the user has to finish it; a null id is only logged.
   */
  @Override
  public void showMarkReadDialog(String folderId) {
    if (folderId != null) {
      DialogFragment dialog = FolderMarkReadDialog.Companion.newInstance(folderId);
      dialog.setCancelable(false);
      dialog.show(getChildFragmentManager(), FolderMarkReadDialog.TAG);
    } else {
      Timber.e("Error marking mandatory read read, no ID set.");
    }

  }

  /**
   * The close button shows only before the first header arrives, while there is history and the
   * current URL is not about:blank. The menu is then re-rendered from the last header, which falls
   * back to retry or hidden when none has arrived.
   */
  @Override
  public void refreshPage() {
    WebViewFragmentBinding binding = getBindingOrNull();
    boolean canGoBack = binding != null && binding.webView != null && binding.webView.canGoBack();
    boolean showClose = false;
    if (canGoBack && !pageLoaded) {
      binding = getBindingOrNull();
      String url;
      if (binding != null && binding.webView != null) {
        url = binding.webView.getUrl();
      } else {
        url = null;
      }
      showClose = !"about:blank".equals(url);
    }

    binding = getBindingOrNull();
    ImageButton closeButton = binding != null ? binding.webCloseButton : null;
    if (closeButton != null) {
      ViewExtensionsKt.setVisibleOrGone(closeButton, showClose);
    }

    updateMenu(appHeaderState);
  }

  /**
   * Search is cleared first, then a single MarkFolderReadRequest is fed to the presenter as a
   * one-item Flowable; a null id does nothing.
   */
  @Override
  public void loadFolder(String folderId) {
    if (folderId != null) {
      getDataManager().clearSearch();
      FolderPresenterImpl presenter = getFolderPresenter();
      Flowable flowable = Flowable.just(new MarkFolderReadRequest(folderId));
      presenter.bindEvents(flowable);
    }

  }

  @Override
  public void navigateBack() {
    handleBack();
  }

  @Override
  public void showFolderItem(FolderItem folder) {
    this.folder = folder;
  }

  @Override
  public void onError(Throwable error) {
    Timber.e(error, "Error loading folder");
  }

  /**
   * Only stores the URI; it is delivered later when the activity result for request code 1332
   * arrives.
   */
  @Override
  public void onPhotoPicked(Uri currentPhotoUri) {
    photoUri = currentPhotoUri;
  }

  /**
   * The fields are stored before the base initialize runs.
   */
  public final void initialize(String webUri, String title, String primaryColor, String secondaryColor, boolean shouldAddBaseUrl, Map<String, ?> trackingProps, boolean isPage) {
    this.trackingProps = trackingProps;
    this.isPage = isPage;
    super.initialize(webUri, title, primaryColor, secondaryColor, shouldAddBaseUrl);
  }

  /**
   * Only RESULT_OK answers the file chooser. Code 1332 sends the saved photo, code 1333 sends the
   * returned content converted by FileHelper, or null when the conversion gives none, and any
   * other code sends null. super is always called afterwards.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode != 1332) {
        Uri[] uris = null;
        if (requestCode != 1333) {
          WebViewChromeClient client = chromeClient;
          if (client != null) {
            ValueCallback callback = client.getFilePathCallback();
            if (callback != null) {
              callback.onReceiveValue(null);
            }
          }
        } else {
          Context context = requireContext();
          Uri uri = FileHelper.getContentUri(context, data != null ? data.getData() : null);
          WebViewChromeClient client = chromeClient;
          if (client != null) {
            ValueCallback callback = client.getFilePathCallback();
            if (callback != null) {
              callback.onReceiveValue(uri != null ? new Uri[]{uri} : uris);
            }
          }
        }
      } else {
        Uri uri = photoUri;
        if (uri != null) {
          WebViewChromeClient client = chromeClient;
          if (client != null) {
            ValueCallback callback = client.getFilePathCallback();
            if (callback != null) {
              callback.onReceiveValue(new Uri[]{uri});
            }
          }
        }
      }
    }

    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Restores photoUri saved by onSaveInstanceState.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.photoUri = savedInstanceState != null ? (Uri) savedInstanceState.getParcelable("CURRENT_PHOTO_URI") : null;
  }

  /**
   * Dialog, downloader, presenters, subscriptions and back handler are all released before the
   * base class tears down the view.
   */
  @Override
  public void onDestroyView() {
    dismissCurrentDialog();
    this.blobDownloader = null;
    getFolderPresenter().detachView();
    this.disposables.clear();
    getWebViewPresenter().detachView();
    setBackPressHandler(null);
    super.onDestroyView();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    outState.putParcelable("CURRENT_PHOTO_URI", photoUri);
    super.onSaveInstanceState(outState);
  }

  /**
   * Subscribes to WebViewNavigationAction events to leave the screen, installs the back handler
   * and syncs cookies for the current URL. Header observation and the folder presenter are
   * attached last.
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    CompositeDisposable disposable = this.disposables;
    Observable events = getRxEventBus().observe(WebViewNavigationAction.class);
    disposable.add(events.subscribe((event) -> exitWebView()));

    setBackPressHandler(() -> handleBackPress());
    String currentUrl = getCurrentUrl();
    if (currentUrl != null) {
      getWebViewPresenter().syncCookieForUri(currentUrl);
    }

    BrandingStyler styler = getBrandingStyler();
    ProgressBar menuSpinner = getBinding().menuSpinner;
    BrandingStyler.styleProgressBar$default(styler, menuSpinner, 0, 2, null);
    observeHeader();
    getFolderPresenter().attachView(this);
  }

  @Override
  public boolean shouldOverrideUrl(Uri uri) {
    return handleUri(uri);
  }

  /**
   * This and the other navigation callbacks below only forward their arguments to
   * ActionDispatcherView's default helpers.
   */
  @Override
  public void navigateToHub(String tab) {
    ActionDispatcherView.DefaultImpls.sendStringAction(this, tab);
  }

  @Override
  public void navigateToInbox(String inbox, String conversation) {
    ActionDispatcherView.DefaultImpls.sendPairAction(this, inbox, conversation);
  }

  /**
   * The stored map is returned as is after an unchecked cast.
   */
  @Override
  public Map<String, Object> getTrackingProperties() {
    return (Map<String, Object>) trackingProps;
  }

  /**
   * Always returns true, so the press is consumed even when the outcome, decided later in
   * handleBackResult, is to leave the screen.
   */
  public final boolean handleBackPress() {
    handleBack();
    return true;
  }

  @Override
  public void navigateToProfile(String id) {
    ActionDispatcherView.DefaultImpls.sendIdAction(this, id);
  }

  public boolean handleUri(Uri uri) {
    return ActionDispatcherView.DefaultImpls.handleDeepLinkUri(this, uri);
  }

  @Override
  public void navigateToSurvey(String surveyUrl) {
    ActionDispatcherView.DefaultImpls.openSurvey(this, surveyUrl);
  }

  @Override
  public app.sync.SyncManager getDataManager2() {
    return getDataManager();
  }

  @Override
  public String getScreenName() {
    return tag;
  }

  /**
   * Refreshes the access token through the web view presenter; the folder itself is not reloaded
   * here.
   */
  @Override
  public void refreshFolder() {
    getWebViewPresenter().refreshAccessToken();
  }

  @Override
  public void navigateToManagerInbox() {
    ActionDispatcherView.DefaultImpls.sendEmptyAction(this);
  }

  @Override
  public void openWebView(Uri uri) {
    ActionDispatcherView.DefaultImpls.openWebUri(this, uri);
  }

  @Override
  public void navigateToFeed(String first, String second) {
    ActionDispatcherView.DefaultImpls.sendTwoStringAction(this, first, second);
  }

  public final ClientActionHandler getClientActionService() {
    return clientActionService;
  }

  public final FolderPresenterImpl getFolderPresenter() {
    return folderPresenter;
  }

  /**
   * A WebChromeClient that uses the page title when no title was given.
   */
  private final class TitleChromeClient extends WebViewChromeClient {
    public TitleChromeClient(View container, BaseWebFragment fragment, PhotoSourceDialog.PhotoSourceListener listener) {
      super(container, fragment, listener);
    }

    /**
     * Only an empty-string title is replaced; e.g. a fragment initialized with "" takes the page's
     * title, one initialized with a name keeps it, and a null title is left alone.
     */
    @Override
    public void onReceivedTitle(WebView view, String receivedTitle) {
      CharSequence title = WebViewFragment.this.getTitle();
      if (title != null && title.length() == 0) {
        WebViewFragment.this.setTitleText(receivedTitle);
      }

    }
  }

  public static final class Factory {
    /**
     * Plain concatenation with no separator: the fully qualified class name followed directly by
     * the URI.
     */
    public final String prefixUri(String uri) {
      return CLASS_NAME + uri;
    }

    /** newInstance under the name the hub's click handler uses. */
    public final WebViewFragment create(WebViewAction action) {
      return newInstance(action);
    }

    /**
     * All of the action's fields go through initialize.
     */
    public final WebViewFragment newInstance(WebViewAction action) {
      WebViewFragment instance = new WebViewFragment();
      instance.initialize(action.getUri(), action.getTitle(), action.getHeaderPrimaryColor(), action.getHeaderSecondaryColor(), action.getShouldAddBaseUrl(), action.getTrackingProps(), action.isPage());
      return instance;
    }

    private Factory() {
    }
  }
}
