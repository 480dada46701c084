/*
 * Shows conversation search results and reports taps on them. onCreateViewHolder picks a large or
 * a regular chat row layout from the font scale, and ConversationViewHolder finds the same views
 * by id in either one. onBindViewHolder fills in the subject, time, latest message with
 * highlighted mentions or a deleted-message text, the avatar and the left-chat marker. It then
 * sends taps to the shared click relay before calling the base binding. Item ids come from a hash
 * of the conversation id.
 */
package search;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ChatItemBinding;
import app.binding.ChatLargeItemBinding;
import app.branding.BrandingStyler;
import kotlin.jvm.internal.Intrinsics;
import app.conversation.Conversation;
import app.conversation.LatestMessage;
import app.editor.spans.ContextUtils;
import com.jakewharton.rxrelay2.PublishRelay;
import androidx.appcompat.content.res.AppCompatResources;
import app.search3.ItemAdapter;
import app.tint.ViewExtensionsKt;
import app.util.TextUtilsKt;
import androidx.viewbinding.ViewBinding;

import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.inbox.chat.widget.MessagePreviewTextView;
import com.welleno.android.ui.inbox.chat.widget.TimePositionTextView;
import com.welleno.android.ui.widget.image.AvatarShape;
import com.welleno.android.ui.widget.image.AvatarView;

public final class ConversationSearchAdapter extends ItemAdapter<Conversation> {
    /**
     * Supplied by the fragment, which subscribes to it; each tap sends the tapped Conversation.
     */
    private final PublishRelay<Conversation> conversationClickRelay;
    /**
     * Gives the fallback color used to highlight mentions in message previews.
     */
    private final BrandingStyler brandingService;

    public ConversationSearchAdapter(Fragment fragment, PublishRelay<Conversation> onConversationClickRelay, BrandingStyler brandingService) {
        super(fragment);

        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(onConversationClickRelay, "onConversationClickRelay");
        Intrinsics.checkNotNullParameter(brandingService, "brandingService");

        this.conversationClickRelay = onConversationClickRelay;
        this.brandingService = brandingService;
    }

    /**
     * Only private chats get the private chat icon; all others pass null to the
     * avatar. requireActivity throws if the fragment is not attached, so this must run only while
     * binding attached rows.
     */
    private final Drawable privateChatIcon(Conversation conversation) {
        return conversation.isPrivateChat() ? AppCompatResources.getDrawable(getFragment().requireActivity().getApplicationContext(), R.drawable.private_chat_icon) : null;
    }

    /**
     * Click target: sends the captured conversation on the relay.
     */
    private static final void emitConversationClick(ConversationSearchAdapter adapter, Conversation conversation, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(conversation, "$conversation");
        adapter.conversationClickRelay.accept(conversation);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        // The cast requires every holder to come from onCreateViewHolder below.
        final ConversationViewHolder viewHolder = ((ConversationViewHolder) holder);
        final Conversation item = getItem(position);

        String latestMessage = null;

        viewHolder.getTitle().setText(item.getSubject());
        viewHolder.getTime().setTime(item.getPositionDate());
        // Search rows always hide the unread marker.
        viewHolder.getUnread().setVisibility(View.INVISIBLE);

        LatestMessage lastMsg = item.getLatestMessage();
        if (lastMsg != null) {
            latestMessage = lastMsg.getText();
        }

        // Falls back to the "deleted" text when there is no message or no highlighted result.
        CharSequence latestText = latestMessage != null ? TextUtilsKt.highlightMentions(latestMessage, brandingService.getFallbackColor()) : null;
        // If the latest message is missing or has no text, the row shows the deleted-message text.
        viewHolder.getLatestMessage().setText(latestText != null ? latestText : getFragment().getString(R.string.message_has_been_deleted));

        final AvatarView imageView = viewHolder.getAvatar();
        final String avatarId = item.getProfilePhotoId();
        // The first shape argument is true only when isGroup equals false; the size comes from the
        // large avatar dimension.
        AvatarShape shape = AvatarShape.Companion.create$default(AvatarShape.Companion, Intrinsics.areEqual(item.isGroup(), false), ContextUtils.getContext(holder).getResources().getDimension(R.dimen.large_avatar_size), false, false, 12, null);
        // Initials taken from the subject are the avatar's text when no photo is shown.
        final String initial = TextUtilsKt.initials(item.getSubject());
        final Drawable privateChatIcon = privateChatIcon(item);

        Intrinsics.checkNotNullExpressionValue(imageView, "imageView");
        AvatarView.bindAvatar$default(imageView, avatarId, initial, privateChatIcon, shape, null, 16, null);


        // Set on each bind, so a recycled row sends the conversation it shows now.
        holder.itemView.setOnClickListener(view -> emitConversationClick(this, item, view));
        // Direct chats show the left-chat view with the speaker-slash drawable, and all other
        // chats hide it. Both branches are needed because recycled rows keep their previous state.
        if (item.isDirect()) {
            ConversationViewHolder h = ((ConversationViewHolder) holder);
            AppCompatImageView leftChat = h.getLeftChat();
            Intrinsics.checkNotNullExpressionValue(leftChat, "holder.leftChat");
            ViewExtensionsKt.setVisibleOrGone(leftChat, true);
            h.getLeftChat().setImageDrawable(AppCompatResources.getDrawable(h.getUnread().getContext(), R.drawable.ic_speaker_slash));
        } else {
            AppCompatImageView leftChat = ((ConversationViewHolder) holder).getLeftChat();
            Intrinsics.checkNotNullExpressionValue(leftChat, "holder.leftChat");
            ViewExtensionsKt.setVisibleOrGone(leftChat, false);
        }

        // The base binding runs last, after this row's content is set.
        super.onBindViewHolder(holder, position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // A font scale of 1.2 or more uses the large layout: 1.3 is large, 1.15 is regular.
        final float fontScale = parent.getContext().getResources().getConfiguration().fontScale;
        final ViewBinding binding;

        if (fontScale >= 1.2f) {
            binding = ChatLargeItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                    parent, false);
        } else {
            binding = ChatItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        }

        // The holder gets only the root view, so both layouts must use the same view ids.
        return new ConversationViewHolder(binding.getRoot());
    }


    @Override
    public long getItemId(int position) {
        // The id's hashCode is widened to long, so two ids with the same hash get the same stable
        // id.
        return this.getItem(position).getId().hashCode();
    }


    /**
     * Finds its views by id in either layout and stores them for binding.
     */
    public static final class ConversationViewHolder extends RecyclerView.ViewHolder {
        private final android.widget.TextView title;
        private final MessagePreviewTextView latestMessage;
        private final TimePositionTextView time;
        private final ImageView unread;
        private final AppCompatImageView leftChat;
        private final AvatarView avatar;

        
        public ConversationViewHolder(View itemView) {
            super(itemView);

            Intrinsics.checkNotNullParameter(itemView, "itemView");

            this.title = itemView.findViewById(com.google.android.material.R.id.message);
            this.latestMessage = itemView.findViewById(R.id.latest);
            this.time = itemView.findViewById(com.google.firebase.R.id.time);
            this.unread = itemView.findViewById(R.id.unread);
            this.leftChat = itemView.findViewById(R.id.left_chat);
            this.avatar = itemView.findViewById(com.google.firebase.R.id.icon);
        }

        public final MessagePreviewTextView getLatestMessage() {
            return this.latestMessage;
        }

        public final AppCompatImageView getLeftChat() {
            return this.leftChat;
        }

        public final TimePositionTextView getTime() {
            return this.time;
        }

        public final ImageView getUnread() {
            return this.unread;
        }

        public final android.widget.TextView getTitle() {
            return this.title;
        }

        public final AvatarView getAvatar() {
            return this.avatar;
        }
    }
}
