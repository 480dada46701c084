/*
 * View contract that receives either a loaded folder item or a load error.
 */
package app.feed.folder;

import com.welleno.android.core.data.model.ui.folder.FolderItem;
import com.welleno.android.ui.base.BaseView;

public interface FolderView extends BaseView {
    void showFolderItem(FolderItem folderItem);

    void onError(Throwable error);
}
