/*
 * A value object that pairs a folder with three flags (download, open, openPage), with equality,
 * hashing and text form all built from those four fields.
 */
package app.folders;

import com.welleno.android.core.data.model.ui.folder.FolderItem;

import java.util.Objects;

public final class FolderAction {

    private FolderItem folder;
    private boolean download;
    private boolean open;
    private boolean openPage;

    public final FolderItem getFolder() {
        return folder;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The instanceof test also returns false for null, so equals never throws on a null
        // argument.
        if (!(o instanceof FolderAction)) {
            return false;
        }
        FolderAction other = (FolderAction) o;
        if (!Objects.equals(folder, other.folder)) {
            return false;
        }
        if (download != other.download) {
            return false;
        }
        if (open != other.open) {
            return false;
        }
        return openPage == other.openPage;
    }

    @Override
    public int hashCode() {
        // Folds each flag in as 1 or 0 with the multiplier 31. For example, a folder hash of 2
        // with only open set gives 2*31+0 = 62, then 62*31+1 = 1923, then 1923*31+0 = 59613.
        int result = folder.hashCode();
        result = result * 31 + (download ? 1 : 0);
        result = result * 31 + (open ? 1 : 0);
        result = result * 31 + (openPage ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FolderAction(folder=" + folder + ", download=" + download + ", open=" + open + ", openPage="
                + openPage + ")";
    }
}
