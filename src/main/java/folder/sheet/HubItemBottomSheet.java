/*
 * Bottom sheet of actions for one folder item, built through newInstance and filled in when its
 * view is created. onViewCreated sets the title, an updated-on subtitle and the icon. It then adds
 * up to three rows in a fixed order: Open only when showOpen is true, open-in-service only for an
 * external URL that isPdfFileName rejects, and Copy link every time. Each row's click handler acts
 * on the item and then dismisses the sheet. Collaborators are injected by the base class on
 * attach, and the FolderClickHandler overrides forward to FolderClickDispatch helpers with this
 * sheet as the handler.
 */
package folder.sheet;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import kotlin.Pair;
import kotlin.Unit;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.entity.folder.ServiceMetadata;
import com.welleno.android.core.data.model.ui.base.NavigationAction;
import com.welleno.android.core.data.model.ui.folder.FolderItem;
import com.welleno.android.core.data.model.ui.folder.FolderType;
import com.welleno.android.ui.widget.coreui.GenericListItemView;
import com.welleno.android.ui.widget.image.AvatarView;

import kotlin.collections.MapsKt;

import app.util.AttachmentUtilsKt;
import app.util.DateUtilsKt;
import app.util.AndroidVersionKt;
import app.util.ClipboardUtilsKt;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;

import org.joda.time.DateTime;

import app.sync.ConfigManager;
import app.sync.SyncManager;
import app.sync.EventBus;

import app.tint.ViewExtensionsKt;

import analytics2.FolderAnalyticsRecorder;

import analytics.AnalyticsRepository;

import customtabs.CustomTabsAction;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.folder.FolderClickHandler;
import app.folder.LaunchBehaviour;

import hub.FolderClick;

import app.biometrics.AuthResult;
import app.biometrics.Mode;

import app.preview.PreviewAction;

import icons.FolderIconBinder;

public final class HubItemBottomSheet extends HiltBottomSheetFragment implements FolderClickHandler {

    public static final Companion Companion = new Companion(null);

    /**
     * Fully qualified name of this class, set once in the static block and returned by
     * Companion.getClassName.
     */
    private static final String className;

    static {
        String name = HubItemBottomSheet.class.getName();
        Intrinsics.checkNotNullExpressionValue(name, "HubItemBottomSheet::class.java.name");
        className = name;
    }

    public static final class Companion {


        /**
         * Stores the item and the flag in fields on the new instance rather than in a Bundle. An
         * instance created any other way starts with folderItem null, and onViewCreated then
         * dismisses it.
         */
        public final HubItemBottomSheet newInstance(FolderItem folderItem, boolean showOpen) {
            Intrinsics.checkNotNullParameter(folderItem, "folderItem");
            HubItemBottomSheet hubItemBottomSheet = new HubItemBottomSheet();
            HubItemBottomSheet.access$setFolderItem(hubItemBottomSheet, folderItem, showOpen);
            return hubItemBottomSheet;
        }
        private Companion() {
        }
        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final String getClassName() {
            return HubItemBottomSheet.access$getClassName$cp();
        }
    }

    /**
     * Injected collaborators, assigned by HubItemBottomSheetFieldSetter during injectIfNeeded;
     * each matching getter throws if it is read before injection.
     */
    public ConfigManager configManager;
    public SyncManager dataManager;
    public FolderAnalyticsRecorder folderAnalyticsRecorder;
    public EventBus rxEventBus;
    private FolderItem folderItem;
    /**
     * Boxed so it can be unset; addOpenItem compares it with Boolean.TRUE, so null behaves like
     * false.
     */
    private Boolean showOpen;
    /**
     * Cleared in onDestroyView, so anything added to it ends when the view goes away.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Adds the Copy link row. Its click copies the item's deep link to the clipboard, labelled
     * with the item's display name.
     */
    private final void addCopyLinkItem(View view, final FolderItem folderItem) {
        GenericListItemView genericListItemView = new GenericListItemView(view.getContext(), null);
        genericListItemView.setIcon(R.drawable.ic_link_2, null, R.style.ShapeAppearanceOverlay_DefaultRadius, R.dimen.six_padding, false);
        genericListItemView.setTitle(getString(R.string.copy_link), null);
        genericListItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                HubItemBottomSheet.addCopyLinkItem$lambda$7(HubItemBottomSheet.this, folderItem, view2);
            }
        });
        addBodyView(genericListItemView);
    }

    private static final void addCopyLinkItem$lambda$7(HubItemBottomSheet this$0, FolderItem folderItem, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(folderItem, "$folderItem");
        Context context = this$0.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        String displayName = folderItem.displayName();
        // ConfigManager builds the deep-link URL from the item id; the string is parsed into a Uri
        // because copyUri takes a Uri.
        Uri uri = Uri.parse(this$0.getConfigManager().getDeepLinkUrl(folderItem.getId()));
        Intrinsics.checkNotNullExpressionValue(uri, "parse(configManager.getH\u2026epLinkUrl(folderItem.id))");
        ClipboardUtilsKt.copyUri(context, displayName, uri);
        // The confirmation toast appears only when AndroidVersionKt.isAtMostS32 is true; otherwise
        // the copy completes with no toast from this code.
        if (AndroidVersionKt.isAtMostS32()) {
            Toast.makeText(this$0.getContext(), R.string.link_copied_toast, Toast.LENGTH_SHORT).show();
        }
        // Dismisses after copying, so the sheet closes whether or not a toast was shown.
        this$0.dismiss();
    }

    private final void bindIcon(FolderItem folderItem) {
        FolderType contentType = folderItem.getContentType();
        // Folder, Document and ServiceDocument all get the document icon; every other content type
        // falls through to the folder icon.
        switch (contentType) {
            case Folder:
            case Document:
            case ServiceDocument:
                AvatarView bottomSheetIcon = this.getBinding().icon;
                Intrinsics.checkNotNullExpressionValue(bottomSheetIcon, "binding.bottomSheetIcon");
                FolderIconBinder.bindDocumentIcon(bottomSheetIcon, folderItem);
                return;
            default:
                AvatarView bottomSheetIcon2 = this.getBinding().icon;
                Intrinsics.checkNotNullExpressionValue(bottomSheetIcon2, "binding.bottomSheetIcon");
                FolderIconBinder.bindFolderIcon(bottomSheetIcon2, folderItem);
                return;
        }
    }

    /**
     * Adds the open-in-service row only when the item has service metadata and an external URL
     * that isPdfFileName reports as not a PDF; in every other case nothing is added.
     */
    private final void addOpenInServiceItem(View view, final FolderItem folderItem) {
        String externalUrl;
        boolean z;
        GenericListItemView genericListItemView = new GenericListItemView(view.getContext(), null);
        if (folderItem.getServiceMetadata() != null) {
            ServiceMetadata serviceMetadata = folderItem.getServiceMetadata();
            // A null metadata or a null URL leaves z false, which skips the row.
            if (serviceMetadata == null || (externalUrl = serviceMetadata.getExternalUrl()) == null) {
                z = false;
            } else {
                // Only a result equal to Boolean.FALSE enables the row, so a URL that
                // isPdfFileName flags as a PDF gets no open-in-service entry.
                z = Intrinsics.areEqual(AttachmentUtilsKt.isPdfFileName(externalUrl), Boolean.FALSE);
            }
            if (z) {
                genericListItemView.setIcon(folderItem.externalServiceIcon(), null, R.style.ShapeAppearanceOverlay_DefaultRadius, R.dimen.six_padding, false);
                genericListItemView.addRightIcon(R.drawable.ic_launch, R.color.text_secondary, null, null, null);
                Object[] objArr = new Object[1];
                ServiceMetadata serviceMetadata2 = folderItem.getServiceMetadata();
                String name;
                // Falls back to the localized browser label when the metadata has no name; the
                // chosen text fills the open_in format.
                if (serviceMetadata2 == null || (name = serviceMetadata2.getName()) == null) {
                    name = getString(R.string.browser);
                    Intrinsics.checkNotNullExpressionValue(name, "getString(R.string.browser)");
                }
                objArr[0] = name;
                genericListItemView.setTitle(getString(R.string.open_in, objArr), null);
                genericListItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view2) {
                        HubItemBottomSheet.addOpenInServiceItem$lambda$3(HubItemBottomSheet.this, folderItem, view2);
                    }
                });
                addBodyView(genericListItemView);
            }
        }
    }

    private static final void addOpenInServiceItem$lambda$3(HubItemBottomSheet this$0, FolderItem folderItem, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(folderItem, "$folderItem");
        EventBus rxEventBus = this$0.getRxEventBus();
        ServiceMetadata serviceMetadata = folderItem.getServiceMetadata();
        // Posts a CustomTabsAction on the event bus instead of starting an activity here. The map
        // carries the item's display name as screen_title and the click action value as
        // screen_action.
        rxEventBus.post(
                new CustomTabsAction(Uri.parse(serviceMetadata != null ? serviceMetadata.getExternalUrl() : null),
                        MapsKt.mapOf(
                                new Pair<>("screen_title", folderItem.displayName()),
                                new Pair<>("screen_action", AnalyticsRepository.AnalyticsEvent.Action.Click.getValue()))));
        // Dismisses right after posting, so the sheet is closing while the posted action is
        // handled.
        this$0.dismiss();
    }

    private final void addOpenItem(View view, final FolderItem folderItem) {
        // Compares with Boolean.TRUE so that a null showOpen adds no row.
        if (Intrinsics.areEqual(this.showOpen, Boolean.TRUE)) {
            GenericListItemView genericListItemView = new GenericListItemView(view.getContext(), null);
            genericListItemView.setIcon(R.drawable.ic_launch, null, R.style.ShapeAppearanceOverlay_DefaultRadius, R.dimen.six_padding, false);
            genericListItemView.addRightIcon(R.drawable.ic_chevron_right_shuttle_24dp, R.color.text_secondary, null, null, null);
            genericListItemView.setTitle(getString(R.string.open), null);
            genericListItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view2) {
                    HubItemBottomSheet.addOpenItem$lambda$1(HubItemBottomSheet.this, folderItem, view2);
                }
            });
            addBodyView(genericListItemView);
        }
    }

    private static final void addOpenItem$lambda$1(HubItemBottomSheet this$0, FolderItem folderItem, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(folderItem, "$folderItem");
        // Routes the item through FolderClickDispatch.handleFolderClickDefault as a click with
        // ActionLaunch behaviour and this sheet as the handler; the sheet is dismissed only after
        // that call returns.
        FolderClickHandler.FolderClickDispatch.handleFolderClickDefault(this$0, new FolderClick(folderItem), false, AnalyticsRepository.ScreenAction.Type.Click.INSTANCE, LaunchBehaviour.ActionLaunch.INSTANCE, 2, null);
        this$0.dismiss();
    }

    /**
     * The only writer of folderItem and showOpen; reached from Companion.newInstance through
     * access$setFolderItem.
     */
    private final void setFolderItem(FolderItem folderItem, boolean z) {
        this.folderItem = folderItem;
        this.showOpen = z;
    }

    @Override
    public void onDestroyView() {
        // Clears the disposables before the base teardown. CompositeDisposable.clear leaves the
        // container usable if a new view is created later.
        this.disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        FolderItem folderItem = this.folderItem;
        // With no item, for example when the sheet was not created through newInstance, the sheet
        // closes instead of showing empty content.
        if (folderItem == null) {
            dismiss();
            return;
        }
        setTitleText(folderItem.displayName());
        Object[] objArr = new Object[1];
        DateTime updatedAt = folderItem.getUpdatedAt();
        String updatedText;
        // With no update time, null is passed as the format argument to updated_on; otherwise the
        // time is formatted for the current context.
        if (updatedAt != null) {
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            updatedText = DateUtilsKt.formatDateTimeRange(updatedAt, context);
        } else {
            updatedText = null;
        }
        objArr[0] = updatedText;
        setSubtitleText(getString(R.string.updated_on, objArr));
        AvatarView bottomSheetIcon = this.getBinding().icon;
        Intrinsics.checkNotNullExpressionValue(bottomSheetIcon, "binding.bottomSheetIcon");
        // Makes the icon visible before binding, so either icon path from bindIcon is shown.
        ViewExtensionsKt.setVisibleOrGone(bottomSheetIcon, true);
        bindIcon(folderItem);
        // The order of these three calls sets the row order in the sheet body: Open, then open in
        // service, then Copy link.
        addOpenItem(view, folderItem);
        addOpenInServiceItem(view, folderItem);
        addCopyLinkItem(view, folderItem);
    }

    /** Companion.newInstance for callers written in Kotlin, where Companion names the class. */
    public static HubItemBottomSheet newInstance(FolderItem folderItem, boolean showOpen) {
        return Companion.newInstance(folderItem, showOpen);
    }

    /**
     * Static accessor that lets Companion read the private className field.
     */
    public static final String access$getClassName$cp() {
        return className;
    }

    /**
     * Static accessor that lets Companion call the private setFolderItem on a new instance.
     */
    public static final void access$setFolderItem(HubItemBottomSheet hubItemBottomSheet, FolderItem folderItem, boolean z) {
        hubItemBottomSheet.setFolderItem(folderItem, z);
    }

    @Override
    public void openServiceDocument(FolderClick folderClick, AnalyticsRepository.ScreenAction.Type screen, LaunchBehaviour launchBehaviour) {
        // Each FolderClickHandler override from here down forwards to one FolderClickDispatch
        // helper, passing this sheet as the handler; none of them holds logic of its own.
        FolderClickHandler.FolderClickDispatch.showFolderPreview(this, folderClick, screen, launchBehaviour);
    }

    @Override
    public void launchFragment(LaunchBehaviour launchBehaviour, NavigationAction navigationAction, Function0<? extends Fragment> function0) {
        FolderClickHandler.FolderClickDispatch.dispatchNavigation(this, launchBehaviour, navigationAction, function0);
    }

    @Override
    public PreviewAction getDefaultPreviewAction(FolderClick folderClick, Map<String, String> queryParams) {
        // Builds the default preview action through buildPdfPreviewAction, passing the query
        // parameters along unchanged.
        return FolderClickHandler.FolderClickDispatch.buildPdfPreviewAction(this, folderClick, queryParams);
    }

    @Override
    public ConfigManager getConfigManager() {
        // Each injected-field getter returns the field if it is set, or throws
        // UninitializedPropertyAccessException naming the field; the return null after the throw
        // is never reached.
        ConfigManager configManager = this.configManager;
        if (configManager != null) {
            return configManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("configManager");
        return null;
    }

    @Override
    public SyncManager getDataManager() {
        SyncManager syncManager = this.dataManager;
        if (syncManager != null) {
            return syncManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dataManager");
        return null;
    }

    @Override
    public FolderAnalyticsRecorder getFolderAnalyticsRecorder() {
        FolderAnalyticsRecorder folderAnalyticsRecorder = this.folderAnalyticsRecorder;
        if (folderAnalyticsRecorder != null) {
            return folderAnalyticsRecorder;
        }
        Intrinsics.throwUninitializedPropertyAccessException("folderAnalyticsRecorder");
        return null;
    }

    @Override
    public EventBus getRxEventBus() {
        EventBus eventBus = this.rxEventBus;
        if (eventBus != null) {
            return eventBus;
        }
        Intrinsics.throwUninitializedPropertyAccessException("rxEventBus");
        return null;
    }

    @Override
    public void handleFolderClick(FolderClick folderClick, boolean z, AnalyticsRepository.ScreenAction.Type screen, LaunchBehaviour launchBehaviour) {
        // Passes the flag and the screen type through to handleBiometricFolderClick unchanged.
        FolderClickHandler.FolderClickDispatch.handleBiometricFolderClick(this, folderClick, z, screen, launchBehaviour);
    }

    @Override
    public void requestAuthentication(Mode mode, boolean z, Function1<? super AuthResult.Success, Unit> function1, Function1<? super AuthResult.Error, Unit> function12) {
        FolderClickHandler.FolderClickDispatch.authenticate(this, mode, z, function1, function12);
    }

    @Override
    public PreviewAction getServiceDocumentPreviewAction(FolderClick folderClick, Map<String, String> queryParams) {
        return FolderClickHandler.FolderClickDispatch.buildDocumentPreviewAction(this, folderClick, queryParams);
    }

    @Override
    public void openImagePreview(FolderClick folderClick, Map<String, String> queryParams, LaunchBehaviour launchBehaviour) {
        // Forwards to openFolderListing with the same click, query parameters and launch
        // behaviour.
        FolderClickHandler.FolderClickDispatch.openFolderListing(this, folderClick, queryParams, launchBehaviour);
    }

}
