package app.inbox;

import androidx.recyclerview.widget.DiffUtil;

import com.welleno.android.core.data.model.ui.InboxItem;
import com.welleno.android.ui.base.BaseView;

import refresh.RefreshableView;

import java.util.List;

/**
 * Screen contract the inbox presenter drives: conversation lists, load or sync errors and refresh
 * states.
 */
public interface InboxView extends BaseView, RefreshableView {

    /**
     * Shows the list of inbox items.
     *
     * @param conversations the list of conversations to display.
     * @param diffResult the diff computed by the presenter
     */
    void showConversations(List<? extends InboxItem> conversations, DiffUtil.DiffResult diffResult);

    /**
     * Receives failures from loading conversations and from syncing; the fragment only logs them.
     */
    void onError(Throwable error);
}
