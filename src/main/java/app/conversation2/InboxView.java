/*
 * Callbacks for a screen that lists conversation items. It adds refresh state, list updates,
 * navigation to a conversation and error display on top of the group-detail, download and base
 * view contracts.
 */
package app.conversation2;

import androidx.recyclerview.widget.DiffUtil;

import app.download2.DownloadView;

import groupdetail.GroupDetailView;

import com.welleno.android.core.data.model.ui.InboxItem;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;
import com.welleno.android.ui.base.BaseView;

import java.util.List;

public interface InboxView extends GroupDetailView, DownloadView, BaseView {
    void setRefreshing(boolean refreshing);

    /**
     * The new items arrive together with a precomputed DiffResult, so the view can swap the list
     * and dispatch the changes. position is a boxed Integer, so null can be passed.
     */
    void showConversations(List<ConversationItem> items, DiffUtil.DiffResult diffResult, String text, Integer position);

    void openConversation(InboxItem.Conversation conversation);

    void showError();

    void resetReply();

    void showHighlightFailed();

    public static final class InboxViewDefaults {
        /**
         * Default for the download-progress callback: it forwards to DownloadView's default.
         */
        public static void applyDefault(InboxView inboxView, int position) {
            DownloadView.DownloadViewDefaults.logDownloadProgress(inboxView, position);
        }
    }
}
