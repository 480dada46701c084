/*
 * View contract for showing a list of diff items, reporting an error and switching a loading state
 * on or off.
 */
package app.picker;

import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.ui.base.BaseView;
import java.util.List;

public interface DiffListView extends BaseView {

    void showItems(List<? extends DiffItem> items);

    void showError(Throwable e);

    void setLoading(boolean isLoading);
}
