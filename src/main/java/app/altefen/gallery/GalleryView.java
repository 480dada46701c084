/*
 * View contract that shows a list of gallery rows or an error.
 */
package app.altefen.gallery;

import com.welleno.android.ui.base.BaseView;
import gallery.GalleryListItem;
import java.util.List;

public interface GalleryView extends BaseView {
    void showError(Throwable th);

    void showItems(List<? extends GalleryListItem> list);
}
