/*
 * Immutable holder for the non-null folder item that a click refers to; HubEvent.FolderClicked
 * wraps it together with an optional screen-action type.
 */
package hub;

import kotlin.jvm.internal.Intrinsics;

import com.welleno.android.core.data.model.ui.folder.FolderItem;

public final class FolderClick {

    private final FolderItem item;

    public FolderClick(FolderItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        this.item = item;
    }

    public final FolderItem getItem() {
        return item;
    }
}
