/*
 * Gives drawable resource ids in pairs, a folder image and a service icon for each connected
 * storage service, plus a default pair beside the named services.
 */
package ui.status;

import com.welleno.android.calderstewart.R;

/** Icons of the connected storage services and their folders. */
public final class NotificationSmallIcon {
    private NotificationSmallIcon() {
    }

    public static final int boxFolderImage = R.drawable.ic_folder_box;
    public static final int boxServiceIcon = R.drawable.ic_service_box;
    /**
     * These are plain resource ids, not loaded drawables, so each must be resolved through a
     * Context or Resources before it is drawn.
     */
    public static final int defaultFolderImage = R.drawable.ic_folder;
    public static final int defaultServiceIcon = R.drawable.ic_service_default;
    public static final int oneDriveFolderImage = R.drawable.ic_folder_onedrive;
    public static final int oneDriveServiceIcon = R.drawable.ic_service_onedrive;
    public static final int sharePointFolderImage = R.drawable.ic_folder_sharepoint;
    public static final int sharePointServiceIcon = R.drawable.ic_service_sharepoint;
}
