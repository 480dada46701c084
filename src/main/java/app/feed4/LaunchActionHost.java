/*
 * Static helpers that give a host combining folder-click handling and a data manager access to the
 * shared folder behaviours. All but two of them forward to a default implementation on
 * FolderClickHandler and pass the host as the handler. postScreenEvent builds a HubAction itself
 * and posts it on the host's event bus, and onOpenLink forwards to postScreenEvent. The helpers
 * keep no state of their own.
 */
package app.feed4;

import android.annotation.SuppressLint;

import androidx.fragment.app.Fragment;

import app.di.providers.HasDataManager;
import app.folder.FolderClickHandler;
import app.folder.LaunchBehaviour;
import app.biometrics.AuthResult;
import app.biometrics.Mode;
import app.preview.PreviewAction;

import analytics.AnalyticsRepository;

import com.welleno.android.core.data.model.ui.base.NavigationAction;

import hub.FolderClick;
import hub.HubAction;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface LaunchActionHost extends FolderClickHandler, HasDataManager {

    final class LaunchActionHelper {
        public static PreviewAction buildLaunchAction(LaunchActionHost host, FolderClick it, Map<String, String> trackingProps) {
            // Returns the PDF preview action for the click and carries the tracking properties
            // with it.
            return FolderClickHandler.DefaultImpls.buildPdfPreviewAction(host, it, trackingProps);
        }

        public static PreviewAction buildLaunchActionWithProps(LaunchActionHost host, FolderClick it, Map<String, String> trackingProps) {
            // Returns the document preview action for the same click and properties.
            return FolderClickHandler.DefaultImpls.buildDocumentPreviewAction(host, it, trackingProps);
        }

        public static void openFolderAction(LaunchActionHost host, FolderClick folderAction, boolean analyticsAlreadyTracked, AnalyticsRepository.ScreenAction.Type screenAction, LaunchBehaviour launchBehaviour) {
            // Goes through the biometric-aware folder click path and passes the tracked flag,
            // screen action and launch behaviour unchanged.
            FolderClickHandler.DefaultImpls.handleBiometricFolderClick(host, folderAction, analyticsAlreadyTracked, screenAction, launchBehaviour);
        }

        @SuppressLint("CheckResult")
        public static void postScreenEvent(LaunchActionHost host, String id, String title, boolean hasModals) {
            // The HubAction carries the id, title and modal flag, plus a one-entry property map
            // that marks the screen action as FOLDER.
            host.getRxEventBus().post(new HubAction(id, title, hasModals, false, MapsKt.mapOf(new Pair<>("screen_action", AnalyticsRepository.Screen.ScreenAction.Entries.FOLDER.toScreenAction())), 8, null));
        }

        /**
         * A link of a card's section (a folder's id, title and whether it has modals, as the
         * feed's pager opens them): the folder opens.
         */
        public static void onOpenLink(LaunchActionHost host, String url, String title, boolean external) {
            postScreenEvent(host, url, title, external);
        }

        public static void launchWithScreenAction(LaunchActionHost host, FolderClick it, AnalyticsRepository.ScreenAction.Type screenAction, LaunchBehaviour launchBehaviour) {
            // Shows the folder preview for the given screen action and launch behaviour.
            FolderClickHandler.DefaultImpls.showFolderPreview(host, it, screenAction, launchBehaviour);
        }

        public static void navigateTo(LaunchActionHost host, LaunchBehaviour launchBehaviour, NavigationAction action, Function0<? extends Fragment> fragment) {
            // The fragment is supplied lazily as a function, and launchBehaviour decides how the
            // navigation is dispatched.
            FolderClickHandler.DefaultImpls.dispatchNavigation(host, launchBehaviour, action, fragment);
        }

        public static void launchWithProps(LaunchActionHost host, FolderClick it, Map<String, String> trackingProps, LaunchBehaviour launchBehaviour) {
            // Opens the folder's listing with the tracking properties.
            FolderClickHandler.DefaultImpls.openFolderListing(host, it, trackingProps, launchBehaviour);
        }

        public static void changeMode(LaunchActionHost host, Mode mode, boolean checkForBiometrics, Function1<? super AuthResult.Success, Unit> success, Function1<? super AuthResult.Error, Unit> failure) {
            // Authenticates for the mode; the result reaches the success or the failure callback,
            // and checkForBiometrics is passed through unchanged.
            FolderClickHandler.DefaultImpls.authenticate(host, mode, checkForBiometrics, success, failure);
        }
    }
}
