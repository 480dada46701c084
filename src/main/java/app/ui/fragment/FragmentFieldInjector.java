/*
 * Sets HubSubfolderFragment's package-visible fields from outside the class, one field per method.
 * Go by the field each method writes, not by its parameter name: for example, injectThemeManager
 * fills folderDetailPresenter and injectAuthSession fills hubAdapter.
 */
package app.ui.fragment;

import analytics2.FolderAnalyticsRecorder;
import download.DownloadRouter;
import app.feed.folder.FolderPresenterImpl;
import app.folder.HubController;
import app.folder.HubPresenter;

public final class FragmentFieldInjector {

    public static void injectTracker(HubSubfolderFragment fragment, DownloadRouter tracker) {
        fragment.downloadRouter = tracker;
    }

    public static void injectFeatureFlags(HubSubfolderFragment fragment, FolderAnalyticsRecorder featureFlags) {
        fragment.folderAnalyticsRecorder = featureFlags;
    }

    public static void injectThemeManager(HubSubfolderFragment fragment, FolderPresenterImpl themeManager) {
        fragment.folderDetailPresenter = themeManager;
    }

    public static void injectAuthSession(HubSubfolderFragment fragment, HubController authSession) {
        fragment.hubAdapter = authSession;
    }

    public static void injectUserRepository(HubSubfolderFragment fragment, HubPresenter userRepository) {
        fragment.presenter = userRepository;
    }

}
