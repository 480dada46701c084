package app.inbox.binders;

import android.text.TextUtils;
import android.view.View;

import com.welleno.android.core.data.model.ui.inbox.ConversationItem;
import com.welleno.android.ui.widget.image.AvatarShape;
import com.welleno.android.ui.widget.image.AvatarView;

import app.inbox.holders.CardItemViews;

/**
 * Binds the header that opens a conversation: its avatar, name, description, and for a
 * conversation whose messages disappear, how long they are kept.
 */
public interface ChatHeaderRenderer extends AnalyticsHolder {

    void bindAvatar(ConversationItem header, AvatarView imageView);

    final class ChatHeaderHelper {
        private ChatHeaderHelper() {
        }

        public static void bindHeader(ChatHeaderRenderer binder, ConversationItem header, CardItemViews view) {
            binder.bindAvatar(header, view.getAvatar());
            String title = header.getConversationSubject() != null ? header.getConversationSubject() : header.getRecipient();
            view.getTitle().setText(title);
            String description = header.getText();
            view.getDescription().setText(description);
            view.getDescription().setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
            String retention = header.retentionString(view.getCounterText().getContext());
            view.getCounterText().setText(retention);
            view.getCard().setVisibility(retention != null ? View.VISIBLE : View.GONE);
        }

        /**
         * A channel gets a square avatar, any other conversation a round one; without a photo the
         * initials are drawn.
         */
        public static void bindAvatarImage(ChatHeaderRenderer binder, ConversationItem header, AvatarView imageView) {
            imageView.bindAvatar(header.getPhotoId(), header.getInitials(), null,
                    AvatarShape.Companion.create(!header.isChannel(), null, false, true), null);
        }
    }
}
