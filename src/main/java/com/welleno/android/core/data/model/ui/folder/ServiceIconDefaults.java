/*
 * Maps a folder's service type string to icon resources from NotificationSmallIcon: one method
 * gives the small service icon, the other the folder's display image. Both recognise the same
 * three types, box, sharepoint and onedrive. Null or any other value gets the matching default
 * resource.
 */
package com.welleno.android.core.data.model.ui.folder;

import ui.status.NotificationSmallIcon;

/**
 * The shared bodies of the default methods of ServiceIcon.
 */
public final class ServiceIconDefaults {
    private ServiceIconDefaults() {
    }

        public static int externalServiceIcon(ServiceIcon serviceIcon, String folderTypeApi) {
            if (folderTypeApi != null) {
                // Switching on hashCode narrows the value to one candidate per case, and equals
                // then confirms it, since another string can share that hash and must fall through
                // to the default. Matching is exact and case-sensitive, so "Box" gets the default
                // icon.
                switch(folderTypeApi.hashCode()) {
                    case 97739:
                        if (folderTypeApi.equals("box")) {
                            return NotificationSmallIcon.boxServiceIcon;
                        }
                        break;

                    case -1772414703:
                        if (folderTypeApi.equals("sharepoint")) {
                            return NotificationSmallIcon.sharePointServiceIcon;
                        }
                        break;

                    case 2006973156:
                        if (folderTypeApi.equals("onedrive")) {
                            return NotificationSmallIcon.oneDriveServiceIcon;
                        }
                        break;
                }
            }

            return NotificationSmallIcon.defaultServiceIcon;
        }

        public static int folderDisplayImage(ServiceIcon serviceIcon, String folderTypeApi) {


            if (folderTypeApi != null) {
                // This is the same lookup as externalServiceIcon but returns folder images, so the
                // keys in the two switches have to stay in step.
                switch(folderTypeApi.hashCode()) {
                    case 97739:
                        if (folderTypeApi.equals("box")) {
                            return NotificationSmallIcon.boxFolderImage;
                        }
                        break;

                    case -1772414703:
                        if (folderTypeApi.equals("sharepoint")) {
                            return NotificationSmallIcon.sharePointFolderImage;
                        }
                        break;

                    case 2006973156:
                        if (folderTypeApi.equals("onedrive")) {
                            return NotificationSmallIcon.oneDriveFolderImage;
                        }
                        break;
                }
            }

            return NotificationSmallIcon.defaultFolderImage;

        }
}
