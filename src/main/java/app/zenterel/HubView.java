package app.zenterel;

import com.welleno.android.core.data.model.ui.folder.HubItem;

import java.util.List;

import refresh.RefreshableView;

public interface HubView extends RefreshableView {
    /**
     * Receives either a single loading or empty placeholder, or a banner-led list with headers.
     */
    void showFolders(List<? extends HubItem> list);

    void showError(Throwable error);

    /** A failed load of the list itself; shown as any other error unless the screen does more. */
    default void showFoldersError(Throwable error) {
        showError(error);
    }
}
