package app.feed.conversation;

import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem;
import com.welleno.android.core.data.model.ui.inbox.BasicConversationItem;

import java.util.List;

import app.translation.TranslationView;

/**
 * The post detail screen as FeedCommentsPresenter drives it: the post with its comments, the
 * comment to quote, the new-comments prompt and the load errors.
 */
public interface FeedCommentsView extends TranslationView {

    /** scrollToId: the comment to scroll to once shown, or null. */
    void showComments(List<? extends FeedCommentListItem> items, String scrollToId);

    default void showComments(List<? extends FeedCommentListItem> items) {
        showComments(items, null);
    }

    /** The post's comments conversation is known (null: the post takes no comments). */
    void showMessage(String commentsId);

    void showError(Throwable error);

    void showQuote(BasicConversationItem item);

    void showQuoteError(Throwable error);

    void showEmpty();

    void showNewComments(boolean show);
}
