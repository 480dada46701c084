/*
 * View callbacks for changes in the selected alias sender and for a failed sync.
 */
package app.feed.alias;

import com.welleno.android.core.data.model.ui.feed.AliasSenderItem;
import com.welleno.android.ui.base.BaseView;

public interface AliasSyncView extends BaseView
{
    void onAliasSenderChanged(AliasSenderItem aliasSenderItem, boolean selected);

    void onSyncFailure(final Throwable throwable);
}
