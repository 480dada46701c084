/*
 * Callbacks the presenter drives: a list together with the diff that produced it, or the stream's
 * error. It also takes part in refresh through RefreshableView.
 */
package app.highlights;

import androidx.recyclerview.widget.DiffUtil;

import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

import java.util.List;

import refresh.RefreshableView;

public interface ConversationView extends RefreshableView {
    void showConversations(List<ConversationItem> conversations, DiffUtil.DiffResult diffResult);

    void onError(Throwable error);
}
