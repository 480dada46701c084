/*
 * Callbacks the presenter uses to report a folder marked read or a failed attempt with its error.
 */
package app.folder.markread;

import com.welleno.android.core.data.model.ui.folder.FolderItem;

import app.feed.folder.FolderView;

public interface FolderReadView extends FolderView {
    void showFolderRead(FolderItem item);

    void showMarkReadError(Throwable t, FolderItem folder);
}
