/*
 * Declares the callbacks the scheduled-post screen implements: showing items, showing general or
 * delete errors, and confirming a deletion.
 */
package feed.schedule;

import com.welleno.android.core.data.model.ui.feed.ScheduledPostDetailListItem;
import com.welleno.android.ui.base.BaseView;
import java.util.List;

public interface ScheduledPostDetailView extends BaseView {
    void showItems(List<? extends ScheduledPostDetailListItem> items);
    void showDeleteError(Throwable throwable);
    void showError(Throwable error);
    void showDeleteSuccess();
}
