/*
 * Adapter for message search results. onCreateViewHolder inflates a MessageItemBinding.
 * onBindViewHolder fills in the author, the mention-highlighted text, the time, the conversation
 * title and the avatar. Row clicks are pushed into a relay that the owning fragment subscribes to.
 * Item ids come from a hash of each result's id so the list can use stable ids.
 */
package app.ui.search;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.remote.search.MessageSearchResource;
import com.welleno.android.core.data.model.ui.search.MessageSearchItem;
import com.welleno.android.ui.inbox.chat.widget.MessagePreviewTextView;
import com.welleno.android.ui.inbox.chat.widget.TimePositionTextView;
import com.welleno.android.ui.widget.image.AvatarShape;
import com.welleno.android.ui.widget.image.AvatarView;

import app.binding.MessageItemBinding;
import app.branding.BrandingStyler;
import androidx.appcompat.content.res.AppCompatResources;
import com.jakewharton.rxrelay2.PublishRelay;
import app.search3.ItemAdapter;
import app.util.DateFormatter;
import app.util.TextUtilsKt;

public final class MessageSearchAdapter extends ItemAdapter<MessageSearchItem> {

    /**
     * Caches the binding's child views so each bind does no lookups.
     */
    public static final class MessageViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView titleView;
        private final AvatarView iconView;
        private final MessagePreviewTextView messageView;
        private final TextView authorView;
        private final TimePositionTextView timeView;

        public MessageViewHolder(MessageItemBinding binding) {
            super(binding.getRoot());

            MessagePreviewTextView message = binding.message;
            messageView = message;
            TextView messageAuthor = binding.messageAuthor;
            authorView = messageAuthor;
            TimePositionTextView time = binding.time;
            timeView = time;
            AppCompatTextView conversationTitle = binding.conversationTitle;
            titleView = conversationTitle;
            AvatarView icon = binding.icon;
            iconView = icon;
        }

        public final AppCompatTextView getTitleView() {
            return titleView;
        }

        public final AvatarView getIconView() {
            return iconView;
        }

        public final MessagePreviewTextView getMessageView() {
            return messageView;
        }

        public final TextView getAuthorView() {
            return authorView;
        }

        public final TimePositionTextView getTimeView() {
            return timeView;
        }
    }

    /**
     * Receives the bound item on every row click; SearchResultsFragment subscribes to it.
     */
    private final PublishRelay<MessageSearchItem> clickRelay;
    private final BrandingStyler brandingService;

    public MessageSearchAdapter(Fragment fragment, PublishRelay<MessageSearchItem> onMessageClickRelay, BrandingStyler brandingService) {
        super(fragment);

        clickRelay = onMessageClickRelay;
        this.brandingService = brandingService;
    }

    /**
     * Gives the private-chat drawable only when a conversation exists and isGroup is exactly
     * FALSE; a null isGroup or a missing conversation yields null. It loads through the
     * application context, so the fragment must be attached.
     */
    private final Drawable getPrivateChatIcon(MessageSearchItem message) {
        Boolean isPrivateChat;
        MessageSearchResource.MessageConversation conversation = message.getConversation();
        if (conversation != null) {
            isPrivateChat = Boolean.FALSE.equals(conversation.isGroup());
        } else {
            isPrivateChat = false;
        }
        return isPrivateChat ? AppCompatResources.getDrawable(getFragment().requireActivity().getApplicationContext(), R.drawable.private_chat_icon) : null;
    }

    private static final void onMessageClicked(MessageSearchAdapter this$0, MessageSearchItem message, View it) {
        this$0.clickRelay.accept(message);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MessageSearchItem message = getItem(position);
        MessageViewHolder messageHolder = (MessageViewHolder) holder;

        messageHolder.getAuthorView().setText(message.getUser() != null ? message.getUser().getDisplayName() : null);
        // Mentions are coloured with the branding fallback colour; a null text clears the view.
        messageHolder.getMessageView().setText((message.getText() != null ? TextUtilsKt.highlightMentions(message.getText(), brandingService.getFallbackColor()) : null));
        // createdAt is parsed as an ISO date-time on every bind.
        messageHolder.getTimeView().setTime(DateFormatter.ISO_DATE_TIME_FORMATTER.parseDateTime(message.getCreatedAt()));

        messageHolder.getTitleView().setText((message.getConversation() != null ? message.getConversation().getSubject() : null));
        // Set again on every bind, so a recycled row reports the item it currently shows.
        holder.itemView.setOnClickListener(it -> MessageSearchAdapter.onMessageClicked(this, message, it));

        AvatarView avatarView = ((MessageViewHolder) holder).getIconView();
        String profilePhotoId = message.getConversation() != null ? message.getConversation().getProfilePhotoId() : null;
        String initials = TextUtilsKt.initials(message.getConversation() != null ? message.getConversation().getSubject() : null);
        Drawable privateChatIcon = getPrivateChatIcon(message);

        boolean isPrivateChannel;
        // Uses the same rule as getPrivateChatIcon, so the shape and the icon always agree.
        if (message.getConversation() != null) {
            isPrivateChannel = Boolean.FALSE.equals(message.getConversation().isGroup());
        } else {
            isPrivateChannel = false;
        }

        // The mask 14 sets bits 1 to 3, so only the first argument, isPrivateChannel, is used as
        // passed and the rest take their declared defaults.
        AvatarShape avatarShape = AvatarShape.Companion.create$default(AvatarShape.Companion, isPrivateChannel, null, false, false, 14, null);
        // The mask 16 marks only the fifth argument as defaulted, so the photo id, initials, icon
        // and shape are used as passed.
        AvatarView.bindAvatar$default(avatarView, profilePhotoId, initials, privateChatIcon, avatarShape, null, 16, null);

        super.onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MessageItemBinding inflate = MessageItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new MessageViewHolder(inflate);
    }

    /**
     * Needed because the fragment enables stable ids. Results without an id all get -1, and the
     * int hash is widened to long, so a negative hash stays negative.
     */
    @Override
    public long getItemId(int position) {
        MessageSearchItem item = getItem(position);

        int hash;
        if (item.getId() != null) {
            hash = item.getId().hashCode();
        } else {
            hash = -1;
        }
        return hash;
    }
}
