/*
 * Turns a tap on a hub folder item into navigation. routeFolderClick switches on the item's
 * content type and builds a web view, hub, lightbox, preview or external-service action that
 * carries analytics tracking properties. Most paths end in launchFragment, whose shared body
 * dispatchNavigation either posts a FragmentAction with a freshly built fragment or posts the
 * action itself on the event bus. Items that enforce biometrics go through the inherited
 * authentication request first and are routed only from its callback. The static helpers take the
 * handler as $this and read its recorder, event bus, and sync and config managers.
 */
package app.folder;

import android.annotation.SuppressLint;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import analytics2.FolderAnalyticsRecorder;
import app.biometric.AuthenticationRequester;
import app.biometrics.AuthResult;
import app.biometrics.Mode;
import kotlin.jvm.internal.Intrinsics;
import app.editor.spans.DialogExtensionsKt;
import app.garlavik.ExternalServiceWebViewAction;
import app.garlavik.ExternalServiceWebViewFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import navigation.FragmentAction;
import app.navigation.GenericErrorAction;
import app.navigation.LightboxAction;
import app.preview.PdfPreviewFragment;
import app.preview.PreviewAction;
import app.sync.ConfigManager;
import app.sync.EventBus;
import app.sync.SyncManager;
import app.ui.fragment.HubSubfolderFragment;
import app.ui.hilt.LightboxFragment;
import analytics.AnalyticsRepository;
import analytics.AnalyticsRepository.ScreenAction;
import analytics.AnalyticsRepository.WebViewType;
import app.util.AttachmentUtilsKt;
import app.webview.WebViewAction;
import app.webview.WebViewFragment;

import kotlin.Pair;
import kotlin.Unit;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welleno.android.core.data.model.entity.folder.FolderContent;
import com.welleno.android.core.data.model.entity.folder.FolderDocument;
import com.welleno.android.core.data.model.entity.folder.FolderShortcut;
import com.welleno.android.core.data.model.ui.base.NavigationAction;
import com.welleno.android.core.data.model.ui.folder.Folder;
import com.welleno.android.core.data.model.ui.folder.FolderItem;
import com.welleno.android.ui.main.BrandingProgressView;
import com.welleno.android.ui.main.MainActivity;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import feed.model.FeedItem;

import hub.FolderClick;
import hub.HubAction;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import logging.Logger;

import customtabs.CustomTabsAction;

import imageloader.ImageLoader;

import java.util.List;
import java.util.Map;

public interface FolderClickHandler extends AuthenticationRequester {

  /**
   * Records each opened item id. Every open path except the spreadsheet and listing helpers calls
   * it before building its action.
   */
  FolderAnalyticsRecorder getFolderAnalyticsRecorder();
  /**
   * Bus that receives every navigation, custom tab and error action posted here.
   */
  @Override
  EventBus getRxEventBus();
  /**
   * Supplies translation settings for pages and the folder stream used by openFolderById.
   */
  @Override
  SyncManager getDataManager();
  /**
   * Maps item ids to document, PDF and external source identifiers for service-document previews.
   */
  ConfigManager getConfigManager();

  /**
   * Entry point for a folder tap. handleFolderClickDefault shows that an omitted enableSearch
   * becomes true before this is reached.
   */
  void handleFolderClick(FolderClick folderAction, boolean enableSearch,
                         AnalyticsRepository.ScreenAction.Type screenAction, LaunchBehaviour launchBehaviour);
  /**
   * Called by routeFolderClick for the ServiceDocument content type. The implementer decides how
   * to open it.
   */
  void openServiceDocument(FolderClick folderAction, AnalyticsRepository.ScreenAction.Type screenAction, LaunchBehaviour launchBehaviour);
  /**
   * Builds the preview for PDF service documents in showFolderPreview. It is also nested inside
   * the spreadsheet web view action.
   */
  PreviewAction getServiceDocumentPreviewAction(FolderClick folderAction, Map<String, String> trackingProps);
  /**
   * Opens image service documents. showFolderPreview hands over its tracking properties unchanged.
   */
  void openImagePreview(FolderClick it, Map<String, String> trackingProps, LaunchBehaviour launchBehaviour);
  /**
   * Fallback preview for service documents that are neither image, PDF nor spreadsheet.
   */
  PreviewAction getDefaultPreviewAction(FolderClick it, Map<String, String> trackingProps);


  /**
   * Final navigation step for most paths. The fragment is passed as a factory so it is only built
   * when the launch behaviour needs a fragment.
   */
  void launchFragment(LaunchBehaviour launchBehaviour, NavigationAction action, Function0<? extends Fragment> fragment);

  /** The same helpers under the name the Java callers use. */
  final class DefaultImpls extends FolderClickDispatch {
  }

  /**
   * Static bodies for the interface's behaviour. Each takes the handler explicitly, so every call
   * goes back through the handler's own getters and overridable methods.
   */
  public static class FolderClickDispatch {
    // Bit 2 of the mask marks an omitted enableSearch, which then defaults to true.
    public static void handleFolderClickDefault(
        FolderClickHandler $super,
        FolderClick folderAction,
        boolean enableSearch,
        AnalyticsRepository.ScreenAction.Type screenAction,
        LaunchBehaviour launchBehaviour,
        int mask,
        Object marker
    ) {
      // A non-null marker means a super call with default arguments, which this helper rejects
      // before touching any argument.
      if (marker != null) {
        throw new UnsupportedOperationException(
            "Super calls with default arguments not supported in this target, function: handleFolderClick"
        );
      }
      if ((mask & 2) != 0) {
        enableSearch = true;
      }
      // Example: openFolderById passes enableSearch false with mask 2, so the folder opens with
      // search enabled.
      $super.handleFolderClick(folderAction, enableSearch, screenAction, launchBehaviour);
    }

    // Bit 2 of the mask marks omitted tracking properties, which then default to an empty map.
    public static PreviewAction getServiceDocumentPreviewActionDefault(
        FolderClickHandler $super,
        FolderClick folderAction,
        Map trackingProps,
        int mask,
        Object marker
    ) {
      // Same rejection rule as handleFolderClickDefault.
      if (marker != null) {
        throw new UnsupportedOperationException(
            "Super calls with default arguments not supported in this target, function: getServiceDocumentPreviewAction"
        );
      }
      if ((mask & 2) != 0) {
        trackingProps = MapsKt.emptyMap();
      }
      // showFolderPreview calls this with null props and mask 2, so the spreadsheet's nested
      // preview action gets an empty map.
      return $super.getServiceDocumentPreviewAction(folderAction, trackingProps);
    }

    /**
     * Shortcuts open either in custom tabs or in an in-app web view, depending on the micro-app
     * flag.
     */
    private static void openShortcut(FolderClickHandler $this, FolderClick folderAction,
        ScreenAction.Type screenAction, LaunchBehaviour launchBehaviour) {
      $this.getFolderAnalyticsRecorder().recordFolderOpened(folderAction.getItem().getId());
      FolderShortcut folderShortcut;

      FolderContent content = folderAction.getItem().getContent();
      // Only a shortcut present and flagged as a micro app is tracked as MicroApp. A missing
      // content or shortcut counts as Browser.
      WebViewType webViewType = ((content == null || (folderShortcut = content.getShortcut()) == null) || !folderShortcut.isMicroApp())
          ? WebViewType.Browser.INSTANCE
          : WebViewType.MicroApp.INSTANCE;

      // An item with any SAML config id is tracked as SSO.
      boolean isSso = folderAction.getItem().getSamlConfigId() != null;

      Map<String, Object> trackingProps = MapsKt.mapOf(
          new Pair<String, Object>("screen_title", folderAction.getItem().displayName()),
          new Pair<String, Object>("screen_action", screenAction.getName()),
          new Pair<String, Object>("web_view_type", webViewType.getName()),
          new Pair<String, Object>("is_sso", isSso)
      );

      FolderContent content2 = folderAction.getItem().getContent();
      String url = (content2 != null && (folderShortcut = content2.getShortcut()) != null) ? folderShortcut.getUrl() : null;

      // Shortcuts that are not micro apps open in custom tabs.
      FolderContent content3 = folderAction.getItem().getContent();
      // Here a missing content or shortcut gives false, so such an item takes the web view branch
      // with a null url even though it is tracked as Browser.
      boolean customTabs = (content3 != null && (folderShortcut = content3.getShortcut()) != null)
          && !folderShortcut.isMicroApp() ? true : false;

      if (customTabs) {
        // Custom tabs bypass launchFragment, so launchBehaviour has no effect on this path.
        $this.getRxEventBus().post(new CustomTabsAction(Uri.parse(url), trackingProps));
      } else {
        FolderContent content4 = folderAction.getItem().getContent();
        url = (content4 != null && (folderShortcut = content4.getShortcut()) != null) ? folderShortcut.getUrl() : null;

        String title = folderAction.getItem().displayName();

        FolderContent content5 = folderAction.getItem().getContent();
        String primaryColor = (content5 != null && (folderShortcut = content5.getShortcut()) != null) ? folderShortcut.getHeaderPrimaryColor() : null;

        FolderContent content6 = folderAction.getItem().getContent();
        String secondaryColor = (content6 != null && (folderShortcut = content6.getShortcut()) != null) ? folderShortcut.getHeaderSecondaryColor() : null;

        // The trailing 164 and null are passed as given. Fields not set here are left to
        // WebViewAction's own defaults.
        WebViewAction webViewAction = new WebViewAction(url, title, false, primaryColor, secondaryColor, false, trackingProps, false, 164, null);
        $this.launchFragment(launchBehaviour, webViewAction, () -> WebViewFragment.FACTORY.create(webViewAction));
      }
    }

    /**
     * Pages always open in the embedded web view. The page id and published version name are
     * resolved from the item's content.
     */
    private static void openPage(FolderClickHandler $this, FolderClick folderAction,
        ScreenAction.Type screenAction, LaunchBehaviour launchBehaviour) {
      $this.getFolderAnalyticsRecorder().recordFolderOpened(folderAction.getItem().getId());

      // The translation language is sent only while translation is enabled. Otherwise the page is
      // requested with a null language.
      String translationLanguage = $this.getDataManager().isTranslationEnabled() ? $this.getDataManager().getTranslationLanguage() : null;

      WebViewAction.Companion companion = WebViewAction.Companion;

      FolderContent folderContent = folderAction.getItem().getContent();
      // pageId is null when either the content or its page is absent. The null is passed to
      // createPage as is.
      String pageId = (folderContent != null) ? folderContent.getPage() != null ? folderContent.getPage().getId() : null : null;

      FolderContent content = folderAction.getItem().getContent();
      // The name is taken only when content, page and published version all exist.
      String publishedName = (content != null && content.getPage() != null && content.getPage().getPublishedVersion() != null)
          ? content.getPage().getPublishedVersion().getName()
          : null;

      Map<String, Object> trackingProps = MapsKt.mapOf(
          new Pair<String, Object>("screen_title", folderAction.getItem().displayName()),
          new Pair<String, Object>("screen_action", screenAction.getName()),
          new Pair<String, Object>("web_view_type", AnalyticsRepository.WebViewType.Embedded.INSTANCE.getName())
      );

      WebViewAction webViewAction = companion.createPage(pageId, publishedName, translationLanguage, trackingProps);

      $this.launchFragment(launchBehaviour, webViewAction, () -> WebViewFragment.FACTORY.create(webViewAction));
    }

    /**
     * Documents split into media for the lightbox and everything else for the PDF preview
     * fragment.
     */
    private static void openDocument(FolderClickHandler $this, FolderClick folderAction,
        ScreenAction.Type screenAction, LaunchBehaviour launchBehaviour) {
      FolderContent folderContent;

      FolderItem folderItem = folderAction.getItem();
      // Returning here also skips recordFolderOpened, so an item with no content is logged but not
      // recorded as opened.
      if ((folderContent = folderAction.getItem().getContent()) == null) {
        Logger.AppLog.log(folderItem.getId() + " Folder content empty, shouldn't be getting here");
        return;
      }
      $this.getFolderAnalyticsRecorder().recordFolderOpened(folderAction.getItem().getId());

      // Used as the source id for the lightbox feed item. A missing document gives null, which is
      // later replaced by an empty string.
      String docSourceId = folderContent.getDocument() != null ? folderContent.getDocument().getId() : null;

      Map<String, String> trackingProps = MapsKt.mapOf(
          new Pair<String, String>("screen_title", folderAction.getItem().displayName()),
          new Pair<String, String>("screen_action", screenAction.getName()),
          new Pair<String, String>("preview_type", AnalyticsRepository.PreviewType.Document.INSTANCE.getName())
      );

      // Media path. feedItem stays null unless the document is an image or a native video.
      if (folderContent.isImageOrVideo()) {
        FeedItem feedItem = null;

        FolderDocument document = folderContent.getDocument();
        boolean isImage = document != null ? document.isImage() : false;

        if (isImage) {
          String string;
          if ((string = docSourceId) == null) {
            string = "";
          }
          // An image becomes a single FeedImage keyed by the document id, or by "" when the id is
          // null.
          feedItem = new FeedItem.FeedImage(string, null, 2, null);
        } else {
          FolderDocument videoDocument = folderContent.getDocument();
          boolean isVideo = videoDocument != null ? videoDocument.isNativeVideo() : false;

          if (isVideo) {
            String string2;

            ImageLoader.ImageRequestBuilderListener defaultSize = ImageLoader.ImageRequestBuilderListener.AspectRatio.ORIGINAL;

            if ((string2 = docSourceId) == null) {
              string2 = "";
            }
            // The document's width and height are used when present. Otherwise the ORIGINAL aspect
            // ratio defaults fill in, each side falling back separately.
            float width = (document != null && document.getWidth() != null) ? document.getWidth().intValue() : defaultSize.width();
            float height = (document != null && document.getHeight() != null) ? document.getHeight().intValue() : defaultSize.height();

            feedItem = new FeedItem.FeedVideo(string2, width, height, false, 8, null);
          }
        }

        // An item marked as image or video whose document is neither an image nor a native video
        // opens nothing.
        if (feedItem != null) {
          List feedItems = CollectionsKt.listOf(feedItem);
          String displayName = folderAction.getItem().displayName();
          boolean viewOnly = folderAction.getItem().getViewOnly();

          // The lightbox holds just this one item and inherits the item's view-only flag.
          LightboxAction previewAction_1 = new LightboxAction(feedItems, null, displayName, viewOnly, false, trackingProps, 18, null);

          $this.launchFragment(launchBehaviour, previewAction_1, () -> LightboxFragment.Companion.create(previewAction_1));
        }
      } else {
        FolderDocument document2;
        // Non-media content with no document opens nothing, though the open was already recorded.
        if ((document2 = folderContent.getDocument()) != null) {
          String id = document2.getId();
          // A null document id is sent to the preview as an empty string.
          String documentId = id != null ? id : "";

          String displayNameDoc = folderAction.getItem().displayName();
          String fileName = document2.getFileName();
          String mimeType = document2.getMimeType();
          String fileExt = document2.getFileExt();
          boolean viewOnly = folderAction.getItem().getViewOnly();

          PreviewAction pdfPreviewAction = new PreviewAction(documentId, displayNameDoc, fileName, mimeType, fileExt, null, false, viewOnly, trackingProps, 96, null);

          $this.launchFragment(launchBehaviour, pdfPreviewAction, () -> PdfPreviewFragment.Companion.newInstance(pdfPreviewAction));
        }
      }
    }

    /**
     * Subfolders open in the hub subfolder screen with the caller's search flag.
     */
    private static void openFolder(FolderClickHandler $this, FolderClick folderAction,
        boolean enableSearch, ScreenAction.Type screenAction, LaunchBehaviour launchBehaviour) {
      $this.getFolderAnalyticsRecorder().recordFolderOpened(folderAction.getItem().getId());

      // Unlike the other paths, the screen title uses the raw name, with "" when it is null,
      // rather than displayName.
      Map<String, Object> trackingProps = MapsKt.mapOf(
          new Pair<String, Object>("screen_title", folderAction.getItem().getName() != null ? folderAction.getItem().getName() : ""),
          new Pair<String, Object>("screen_action", screenAction.getName())
      );
      // Tells the hub screen whether the folder has default child content to show.
      boolean hasDefaultChild = folderAction.getItem().getDefaultChildContent() != null;

      HubAction hubAction = new HubAction(
          folderAction.getItem().getId(),
          folderAction.getItem().getName(),
          hasDefaultChild,
          enableSearch,
          (Map) trackingProps
      );

      $this.launchFragment(launchBehaviour, hubAction, () -> HubSubfolderFragment.FACTORY.create(hubAction));
    }

    /**
     * Only content types listed here open anything. Any other type is just logged.
     */
    private static void routeFolderClick(FolderClickHandler $this, FolderClick folderAction,
        boolean enableSearch, ScreenAction.Type screenAction, LaunchBehaviour launchBehaviour) {
      switch (folderAction.getItem().getContentType()) {
        case Folder:
          openFolder($this, folderAction, enableSearch, screenAction, launchBehaviour);
          return;
        case Shortcut:
          openShortcut($this, folderAction, screenAction, launchBehaviour);
          return;
        case Page:
          openPage($this, folderAction, screenAction, launchBehaviour);
          return;
        case Document:
          openDocument($this, folderAction, screenAction, launchBehaviour);
          return;
        case ServiceDocument:
          // Service documents are left to the implementing class instead of a helper here.
          $this.openServiceDocument(folderAction, screenAction, launchBehaviour);
          return;
        default:
          Logger.AppLog.log("Unhandled Folder Click Type");
      }
    }

    /**
     * Same routing as the non-biometric path, reached from the authentication callback.
     */
    public static void dispatchFolderClickAfterAuth(FolderClickHandler $this, FolderClick folderAction,
        boolean enableSearch, ScreenAction.Type screenAction, LaunchBehaviour launchBehaviour) {
      routeFolderClick($this, folderAction, enableSearch, screenAction, launchBehaviour);
    }

    /**
     * Shared body for a folder tap. It checks whether the item needs biometric authentication
     * before routing.
     */
    public static void handleBiometricFolderClick(FolderClickHandler $this, FolderClick folderAction,
        boolean enableSearch, ScreenAction.Type screenAction, LaunchBehaviour launchBehaviour) {
      Intrinsics.checkNotNullParameter(folderAction, "folderAction");
      Intrinsics.checkNotNullParameter(screenAction, "screenAction");
      Intrinsics.checkNotNullParameter(launchBehaviour, "launchBehaviour");

      // For items that enforce biometrics, routing happens only inside the authentication
      // callback, so nothing opens until the requester calls back. The result value is not
      // examined here.
      if (folderAction.getItem().enforceBiometrics()) {
        AuthenticationRequester.AuthenticationHelper.requestAuthentication$default($this, null, false, (result) -> {
          Intrinsics.checkNotNullParameter(result, "it");
          dispatchFolderClickAfterAuth($this, folderAction, enableSearch, screenAction, launchBehaviour);
          return Unit.INSTANCE;
        }, null, 11, null);
        return;
      }
      routeFolderClick($this, folderAction, enableSearch, screenAction, launchBehaviour);
    }

    /**
     * Opens a folder known only by id, showing a loading dialog while the folder is fetched.
     */
    @SuppressLint("CheckResult")
    public static void openFolderById(FolderClickHandler $this, final MainActivity mainActivity, String folderId) {
      Intrinsics.checkNotNullParameter(mainActivity, "activity");
      Intrinsics.checkNotNullParameter(folderId, "folderId");

      BrandingProgressView progressView = new BrandingProgressView(mainActivity);
      AlertDialog updateDialog = new MaterialAlertDialogBuilder(mainActivity)
          .setView(progressView)
          .setTitle(com.welleno.android.calderstewart.R.string.load_hub_item)
          .show();

      // The dialog is registered with the activity so both callbacks can later find and dismiss it
      // through mainActivity.getDialog().
      mainActivity.showDialog(updateDialog);
      // The fetch runs on the IO scheduler and the results are handled on the main thread, since
      // the callbacks touch dialogs and navigation. take(1) handles only the first emitted folder.
      Flowable<Folder> folderObs = $this.getDataManager().getFolder(folderId)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .take(1L);

      // On error the user gets the generic hub error and the loading dialog is closed.
      SubscribersKt.subscribeBy(folderObs, (err) -> {
            Intrinsics.checkNotNullParameter(err, "it");
            $this.getRxEventBus().post(new GenericErrorAction(com.welleno.android.calderstewart.R.string.hub_open_error));
            AlertDialog openingDialog = mainActivity.getDialog();
            if (openingDialog != null) {
              DialogExtensionsKt.dismissIfShowing(openingDialog);
            }
            return Unit.INSTANCE;
          }, (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE, (action) ->
          {
            FolderItem.Companion companion = FolderItem.Companion;
            Intrinsics.checkNotNullExpressionValue(action, "it");
            // Converts the fetched Folder into the FolderItem the click path expects.
            FolderItem folderItem = companion.from(action);
            // Mask 2 turns the false enableSearch into true. ActionLaunch means the HubAction
            // itself is posted rather than a fragment.
            handleFolderClickDefault($this, new FolderClick(folderItem), false, ScreenAction.Type.Known.DEFAULT, LaunchBehaviour.ActionLaunch.INSTANCE, 2, null);
            AlertDialog openingDialog = mainActivity.getDialog();
            if (openingDialog != null) {
              DialogExtensionsKt.dismissIfShowing(openingDialog);
            }
            return Unit.INSTANCE;
          });
    }

    /**
     * Passes straight through to the inherited helper. Unlike success, failure is not null-checked
     * here.
     */
    public static void authenticate(FolderClickHandler $this, Mode mode,
        boolean allowKeyGeneration, Function1<? super AuthResult.Success, Unit> success,
        Function1<? super AuthResult.Error, Unit> failure) {
      Intrinsics.checkNotNullParameter(mode, "mode");
      Intrinsics.checkNotNullParameter(success, "success");
      AuthenticationRequester.AuthenticationHelper.authenticate($this, mode, allowKeyGeneration, success, failure);
    }

    /**
     * Chooses a preview for a service document by its type, in this order: image, then PDF, then
     * spreadsheet mime type, then the default preview.
     */
    public static void showFolderPreview(FolderClickHandler $this, FolderClick folderAction,
        ScreenAction.Type screenAction, LaunchBehaviour launchBehaviour) {
      Intrinsics.checkNotNullParameter(folderAction, "it");
      Intrinsics.checkNotNullParameter(screenAction, "screenAction");
      Intrinsics.checkNotNullParameter(launchBehaviour, "launchBehaviour");

      // The open is recorded before the content check, so an item without a service document is
      // recorded but opens nothing.
      $this.getFolderAnalyticsRecorder().recordFolderOpened(folderAction.getItem().getId());

      Map<String, String> trackingProps = MapsKt.mapOf(
          new Pair<String, String>("screen_title", folderAction.getItem().displayName()),
          new Pair<String, String>("screen_action", screenAction.getName()),
          new Pair<String, String>("preview_type", AnalyticsRepository.PreviewType.ServiceDocument.INSTANCE.getName())
      );

      FolderContent folderContent = folderAction.getItem().getContent();

      if ((folderContent != null ? folderContent.getServiceDocument() : null) != null) {
        FolderContent content = folderAction.getItem().getContent();
        if ((content != null && content.getServiceDocument() != null) && content.getServiceDocument().isImage()) {
          $this.openImagePreview(folderAction, trackingProps, launchBehaviour);
          return;
        }
        FolderContent content4 = folderAction.getItem().getContent();
        if ((content4 != null && content4.getServiceDocument() != null) && content4.getServiceDocument().isPdf()) {
          PreviewAction pdfPreviewAction = $this.getServiceDocumentPreviewAction(folderAction, trackingProps);
          $this.launchFragment(launchBehaviour, pdfPreviewAction, () -> PdfPreviewFragment.Companion.newInstance(pdfPreviewAction));
        } else {
          FolderContent content5 = folderAction.getItem().getContent();
          // Spreadsheets open through an external web view at the config-supplied URI, keeping a
          // service-document preview action alongside.
          if (AttachmentUtilsKt.isSpreadsheetMimeType((content5 != null && content5.getServiceDocument() != null) ? content5.getServiceDocument().getMimeType() : null)) {
            ExternalServiceWebViewAction externalPreviewAction = new ExternalServiceWebViewAction(
                $this.getConfigManager().getExternalUri(folderAction.getItem().getId()),
                folderAction.getItem().displayName(),
                getServiceDocumentPreviewActionDefault($this, folderAction, null, 2, null),
                trackingProps
            );
            $this.launchFragment(launchBehaviour, externalPreviewAction, () -> ExternalServiceWebViewFragment.FACTORY.create(externalPreviewAction));
          } else {
            PreviewAction defaultPreviewAction = $this.getDefaultPreviewAction(folderAction, trackingProps);
            $this.launchFragment(launchBehaviour, defaultPreviewAction, () -> PdfPreviewFragment.Companion.newInstance(defaultPreviewAction));
          }
        }
      }

    }

    /**
     * Builds a preview from the document source id and the service document's own mime type, file
     * name and extension. Missing content or service document leaves those three null.
     */
    public static PreviewAction buildDocumentPreviewAction(FolderClickHandler $this, FolderClick folderAction,
        Map<String, String> trackingProps) {
      Intrinsics.checkNotNullParameter(folderAction, "it");
      Intrinsics.checkNotNullParameter(trackingProps, "trackingProps");
      String id = $this.getConfigManager().getDocumentSourceId(folderAction.getItem().getId());
      String title = folderAction.getItem().displayName();
      String mimeType = (folderAction.getItem().getContent() != null && folderAction.getItem().getContent().getServiceDocument() != null) ? folderAction.getItem().getContent().getServiceDocument().getMimeType() : null;
      String fileName = (folderAction.getItem().getContent() != null && folderAction.getItem().getContent().getServiceDocument() != null) ? folderAction.getItem().getContent().getServiceDocument().getFileName() : null;
      String fileExt = (folderAction.getItem().getContent() != null && folderAction.getItem().getContent().getServiceDocument() != null) ? folderAction.getItem().getContent().getServiceDocument().getFileExt() : null;
      boolean viewOnly = folderAction.getItem().getViewOnly();
      PreviewAction serviceDocumentPreviewAction_1 = new PreviewAction(id, title, fileName, mimeType, fileExt, null, false, viewOnly, trackingProps, 96, null);
      return serviceDocumentPreviewAction_1;
    }


    /**
     * Like buildDocumentPreviewAction, but it uses the PDF source id and always sets the mime type
     * to application/pdf, whatever the service document reports.
     */
    public static PreviewAction buildPdfPreviewAction(FolderClickHandler $this, FolderClick folderAction,
        Map<String, String> trackingProps) {
      Intrinsics.checkNotNullParameter(folderAction, "it");
      Intrinsics.checkNotNullParameter(trackingProps, "trackingProps");
      String id = $this.getConfigManager().getPdfSourceId(folderAction.getItem().getId());
      String title = folderAction.getItem().displayName();
      String fileName = (folderAction.getItem().getContent() != null && folderAction.getItem().getContent().getServiceDocument() != null) ? folderAction.getItem().getContent().getServiceDocument().getFileName() : null;
      String fileExt = (folderAction.getItem().getContent() != null && folderAction.getItem().getContent().getServiceDocument() != null) ? folderAction.getItem().getContent().getServiceDocument().getFileExt() : null;
      boolean viewOnly = folderAction.getItem().getViewOnly();
      PreviewAction serviceDocumentPreviewAction_1 = new PreviewAction(id, title, fileName, "application/pdf", fileExt, null, false, viewOnly, trackingProps, 96, null);
      return serviceDocumentPreviewAction_1;
    }

    /**
     * Opens a single-image lightbox built from the item's document source id. Unlike openDocument,
     * it is never view-only.
     */
    public static void openFolderListing(FolderClickHandler $this, FolderClick it, Map<String, String> trackingProps, LaunchBehaviour launchBehaviour) {
      Intrinsics.checkNotNullParameter(it, "it");
      Intrinsics.checkNotNullParameter(trackingProps, "trackingProps");
      Intrinsics.checkNotNullParameter(launchBehaviour, "launchBehaviour");


      FeedItem.FeedImage feedImage = new FeedItem.FeedImage($this.getConfigManager().getDocumentSourceId(it.getItem().getId()), null, 2, null);
      List feedItems = CollectionsKt.listOf(feedImage);
      String displayName = it.getItem().displayName();

      // The trailing 26 and null are passed as given. Unset fields keep LightboxAction's defaults.
      LightboxAction previewAction_1 = new LightboxAction(feedItems, null, displayName, false, false, trackingProps, 26, null);
      $this.launchFragment(launchBehaviour, previewAction_1, () -> LightboxFragment.Companion.create(previewAction_1));
    }

    /**
     * Turns a launch request into one event bus post.
     */
    public static void dispatchNavigation(FolderClickHandler $this, LaunchBehaviour launchBehaviour, NavigationAction action, Function0<? extends Fragment> fragment) {
      Intrinsics.checkNotNullParameter(launchBehaviour, "launchBehaviour");
      Intrinsics.checkNotNullParameter(action, "action");
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      // FragmentLaunch builds the fragment now and wraps it. ActionLaunch posts the navigation
      // action and never invokes the factory. Any other subtype posts nothing.
      if (launchBehaviour instanceof LaunchBehaviour.FragmentLaunch) {
        $this.getRxEventBus().post(new FragmentAction(fragment.invoke()));
      } else if (launchBehaviour instanceof LaunchBehaviour.ActionLaunch) {
        $this.getRxEventBus().post(action);
      }
    }

  }

}
