/*
 * Closed set of UI events that comment views push into a relay. The private constructor lets only
 * the nested classes extend MessageAction, so consumers can branch on instanceof over them. Each
 * subclass holds ids, items, strings or a view passed at construction and exposes no setters;
 * Ignore is a data-less singleton. Several classes expose one field under two getter names, so
 * renaming or retyping a field changes what both getters return.
 */
package app.feed.comment3;

import android.view.View;

import com.welleno.android.core.data.model.entity.message.AttachmentData;
import com.welleno.android.core.data.model.remote.user.model.Mention;
import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem;
import com.welleno.android.core.data.model.ui.inbox.BasicConversationItem;
import com.welleno.android.core.data.model.ui.translation.TranslateUiRequest;

import feed.model.FeedItem;

import java.util.List;

public abstract class MessageAction {
    /**
     * Private, so subclasses can only be declared inside this class.
     */
    private MessageAction() {}

    /**
     * Holds a message id and a flag; getConversationId and getMessage return the same two fields
     * as getMessageId and getEnabled.
     */
    public static final class MessageToggle extends MessageAction {
        /** The values under the names the feed list reads them by. */
        public final String getConversationId() {
            return messageId;
        }

        public final boolean getMessage() {
            return enabled;
        }

        private final String messageId;
        private final boolean enabled;

        public MessageToggle(String messageId, boolean enabled) {
            super();
            this.messageId = messageId;
            this.enabled = enabled;
        }

        public final boolean getEnabled() {
            return enabled;
        }

        public final String getMessageId() {
            return messageId;
        }
    }

    /**
     * getComment and getConversationItem return the same stored comment.
     */
    public static final class CommentClicked extends MessageAction {
        /** The tapped comment. */
        public final FeedCommentListItem.Comment getComment() {
            return conversationItem;
        }

        private final FeedCommentListItem.Comment conversationItem;

        public CommentClicked(FeedCommentListItem.Comment conversationItem) {
            super();
            this.conversationItem = conversationItem;
        }

        public final FeedCommentListItem.Comment getConversationItem() {
            return conversationItem;
        }
    }

    /**
     * getUrl returns the attachment id string, not a separately built URL, and getAttachment
     * returns the same object as getAttachmentData.
     */
    public static final class AttachmentClicked extends MessageAction {
        /** The values under the names the attachment preview reads them by. */
        public final String getUrl() {
            return attachmentId;
        }

        public final AttachmentData getAttachment() {
            return attachmentData;
        }

        private final String attachmentId;
        private final AttachmentData attachmentData;

        public AttachmentClicked(String attachmentId, AttachmentData attachmentData) {
            super();
            this.attachmentId = attachmentId;
            this.attachmentData = attachmentData;
        }

        public final AttachmentData getAttachmentData() {
            return attachmentData;
        }

        public final String getAttachmentId() {
            return attachmentId;
        }
    }

    /**
     * Built by CommentGifBinder with a one-element media list, the attachment file name and the
     * tapped image view. getSelectedId returns that file name.
     */
    public static final class GifPreview extends MessageAction {
        /** The values under the names the lightbox reads them by. */
        public final List<FeedItem> getMedia() {
            return data;
        }

        public final View getSharedView() {
            return view;
        }

        public final String getSelectedId() {
            return fileName;
        }

        private final List<FeedItem> data;
        private final String fileName;
        private final View view;

        public GifPreview(List<? extends FeedItem> data, String fileName, View view) {
            super();
            // Unchecked cast with no copy: getData and getMedia hand back the very list the caller
            // passed in.
            this.data = (List<FeedItem>) data;
            this.fileName = fileName;
            this.view = view;
        }

        public final List<FeedItem> getData() {
            return data;
        }

        public final String getFileName() {
            return fileName;
        }

        public final View getView() {
            return view;
        }
    }

    /**
     * Holds only the id of the selected message.
     */
    public static final class MessageSelected extends MessageAction {
        private final String messageId;

        public MessageSelected(String messageId) {
            super();
            this.messageId = messageId;
        }

        public final String getMessageId() {
            return messageId;
        }
    }

    /**
     * Fields are not final but nothing after the constructor assigns them.
     */
    public static final class PendingMessage extends MessageAction {
        private BasicConversationItem item;

        /** The pending message. */
        public final BasicConversationItem getItem() {
            return item;
        }

        private String text;

        public final String getText() {
            return text;
        }

        /**
         * Protected in a final class, so in effect only code in this package can construct it.
         */
        protected PendingMessage(BasicConversationItem item, String text) {
            super();
            this.item = item;
            this.text = text;
        }
    }

    /**
     * The comment author's avatar or name was tapped.
     */
    public static final class AuthorClicked extends MessageAction {
        private final String userId;

        public AuthorClicked(String userId) {
            super();
            this.userId = userId;
        }

        public final String getUserId() {
            return userId;
        }
    }

    /**
     * Carries no data; use INSTANCE, as the constructor is private.
     */
    public static final class Ignore extends MessageAction {
        public static final MessageAction.Ignore INSTANCE = new MessageAction.Ignore();

        private Ignore() {
            super();
        }
    }

    /**
     * Holds only the id of the focused message.
     */
    public static final class MessageFocused extends MessageAction {
        private String messageId;

        public MessageFocused(String messageId) {
            super();
            this.messageId = messageId;
        }

        public final String getMessageId() {
            return messageId;
        }
    }

    /**
     * Holds the comment, a string and the tapped Mention. The string passed second is what both
     * getEventId and getMentionText return, and getMessage returns the same item as
     * getConversationItem.
     */
    public static final class MentionClicked extends MessageAction {
        /** The post the comment belongs to (the second value). */
        public final String getEventId() {
            return mentionText;
        }

        /** The comment the mention was tapped in. */
        public final BasicConversationItem getMessage() {
            return conversationItem;
        }

        private final BasicConversationItem conversationItem;
        private final String mentionText;
        private final Mention mention;

        public MentionClicked(BasicConversationItem conversationItem, String mentionText, Mention mention) {
            super();
            this.conversationItem = conversationItem;
            this.mentionText = mentionText;
            this.mention = mention;
        }

        public final BasicConversationItem getConversationItem() {
            return conversationItem;
        }

        public final String getMentionText() {
            return mentionText;
        }

        public final Mention getMention() {
            return mention;
        }
    }

    /**
     * Emitted by CommentGifBinder when an item marked as an error is tapped.
     */
    public static final class RetryClicked extends MessageAction {
        private final BasicConversationItem item;

        public RetryClicked(BasicConversationItem item) {
            super();
            this.item = item;
        }

        public final BasicConversationItem getItem() {
            return item;
        }
    }

    /**
     * Pairs the comment with a translation request; getRequest is the only getter.
     */
    public static final class TranslateRequested extends MessageAction {
        private BasicConversationItem item;
        private TranslateUiRequest request;

        public TranslateRequested(BasicConversationItem item, TranslateUiRequest request) {
            super();
            this.item = item;
            this.request = request;
        }

        public final TranslateUiRequest getRequest() {
            return request;
        }
    }
}
