/*
 * Static setters that write the sheet's four injected collaborators straight into its public
 * fields, one setter per field. They do no null checks, so a null passed in only surfaces later,
 * when the matching getter throws.
 */
package folder.sheet;

import app.sync.ConfigManager;
import app.sync.SyncManager;
import app.sync.EventBus;

import analytics2.FolderAnalyticsRecorder;

public final class HubItemBottomSheetFieldSetter {
    public static void setConfigManager(HubItemBottomSheet bottomSheet, ConfigManager configManager) {
        bottomSheet.configManager = configManager;
    }

    public static void setDataManager(HubItemBottomSheet bottomSheet, SyncManager syncManager) {
        bottomSheet.dataManager = syncManager;
    }

    public static void setFolderAnalyticsRecorder(HubItemBottomSheet bottomSheet, FolderAnalyticsRecorder folderAnalyticsRecorder) {
        bottomSheet.folderAnalyticsRecorder = folderAnalyticsRecorder;
    }

    public static void setRxEventBus(HubItemBottomSheet bottomSheet, EventBus eventBus) {
        bottomSheet.rxEventBus = eventBus;
    }
}
