package feed.schedule;

import com.welleno.android.core.data.model.ui.feed.BelreVanDetailListItem;
import com.welleno.android.ui.base.BaseView;
import java.util.List;

public interface BelreVanDetailView extends BaseView {
    /**
     * Receives either the full built list or a single Loading row.
     */
    void showItems(List<? extends BelreVanDetailListItem> items);
    void showDeleteError(Throwable throwable);
    void showError(Throwable error);
    void showDeleteSuccess();
}
