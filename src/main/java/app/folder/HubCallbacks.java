/*
 * Declares a refreshable screen's three hub-list callbacks: items loaded, loading started, and
 * loading failed.
 */
package app.folder;

import com.welleno.android.core.data.model.ui.folder.HubItem;

import refresh.RefreshableView;

import java.util.List;

public interface HubCallbacks extends RefreshableView {
    void showHubItems(List<? extends HubItem> hubItems);
    void showHubLoading();
    void showHubError(Throwable throwable);
}
