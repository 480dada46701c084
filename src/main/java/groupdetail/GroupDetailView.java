package groupdetail;

import com.welleno.android.core.data.model.ui.groups.GroupItem;
import com.welleno.android.ui.base.BaseView;

/**
 * View for presenting details of a group.
 */
public interface GroupDetailView extends BaseView {

    /**
     * Show the details of this item
     *
     * @param groupItem to show
     */
    void showGroupItem(GroupItem groupItem);

    /**
     * the presenter has seen an error
     *
     * @param e Throwable
     */
    void onError(Throwable e);
}
