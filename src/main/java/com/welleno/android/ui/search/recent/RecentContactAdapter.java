/*
 * Lists recent conversations as avatar-and-name cells in a RecyclerView and reports taps through a
 * PublishRelay. The owner replaces the list with setContacts and must then notify the adapter
 * itself, because setContacts does not. At most ten conversations are bound, since getItemCount
 * caps the count. Each bound row gets a click listener that pushes that row's Conversation into
 * the relay exposed by getContactClickRelay.
 */
package com.welleno.android.ui.search.recent;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import com.jakewharton.rxrelay2.PublishRelay;
import app.util.TextUtilsKt;
import app.binding.RecentContactBinding;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.InboxItem.Conversation;
import com.welleno.android.ui.widget.image.AvatarShape;
import com.welleno.android.ui.widget.image.AvatarView;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class RecentContactAdapter extends RecyclerView.Adapter<RecentContactAdapter.ContactViewHolder> {
    /**
     * Starts as an empty list, so getItemCount returns 0 before any data arrives.
     */
    private List<Conversation> contacts;
    /**
     * A PublishRelay delivers each click only to subscribers present at that moment and never
     * terminates, so taps made before anyone subscribes are lost.
     */
    private PublishRelay<Conversation> clickRelay;

    public RecentContactAdapter() {
        List emptyList = CollectionsKt.emptyList();
        this.contacts = emptyList;
        PublishRelay<Conversation> relay = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(relay, "create()");
        this.clickRelay = relay;
    }

    /**
     * Returns the private-chat badge only for private chats; null binds the avatar without a
     * badge.
     */
    private final Drawable getPrivateChatIcon(Context context, Conversation inboxItem) {
        return inboxItem.isPrivateChat() ? AppCompatResources.getDrawable(context, R.drawable.private_chat_icon) : null;
    }

    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because the RecyclerView adds the item view itself.
        RecentContactBinding inflate = RecentContactBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(\n               \u2026      false\n            )");
        return new ContactViewHolder(inflate);
    }

    /**
     * Receives the Conversation captured when the row was bound, so a tap reports that row's item.
     */
    private static final void onItemClicked(RecentContactAdapter adapter, Conversation inboxItem, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(inboxItem, "$inboxItem");
        adapter.clickRelay.accept(inboxItem);
    }

    public void onBindViewHolder(ContactViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // position comes from getItemCount's capped range, so at most index 9 is read from
        // contacts.
        final Conversation inboxItem = this.contacts.get(position);
        holder.getNameView().setText(inboxItem.getSubject());
        final AvatarView avatarView = holder.getAvatarView();
        final String photoUrl = inboxItem.getPhotoUrl();
        Context context = holder.getAvatarView().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "holder.image.context");
        Drawable privateChatIcon = this.getPrivateChatIcon(context, inboxItem);
        AvatarShape.Companion companion = AvatarShape.Companion;
        // The final 16 marks the fifth argument, the null, to take its default. In create, 14
        // (binary 1110) defaults the second to fourth arguments, so only !isChannel is supplied.
        AvatarView.bindAvatar$default(
                avatarView,
                photoUrl,
                TextUtilsKt.initials(inboxItem.getSubject()),
                privateChatIcon,
                AvatarShape.Companion.create$default(companion, !(inboxItem.isChannel()), null, false, false, 14, null),
                null,
                16, null);
        // Setting the listener on every bind replaces the one left from the row's previous item,
        // so recycled rows report their current conversation.
        holder.itemView.setOnClickListener(view -> onItemClicked(this, inboxItem, view));
    }

    @Override
    public int getItemCount() {
        // Caps the visible rows at ten: with 25 contacts only the first 10 show, and with 3
        // contacts all 3 show.
        return Math.min(this.contacts.size(), 10);
    }

    /**
     * Only swaps the reference; nothing redraws until the caller notifies the adapter, as
     * SearchResultsView.showRecentContacts does.
     */
    public final void setContacts(List<Conversation> contacts) {
        Intrinsics.checkNotNullParameter(contacts, "<set-?>");
        this.contacts = contacts;
    }


    public final PublishRelay<Conversation> getContactClickRelay() {
        return this.clickRelay;
    }

    /**
     * Takes the avatar and name views from the binding once, so binding a row does not look them
     * up again.
     */
    public static final class ContactViewHolder extends RecyclerView.ViewHolder {
        private final AvatarView avatarView;
        private final TextView nameView;

        public ContactViewHolder(RecentContactBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            AvatarView image = binding.image;
            Intrinsics.checkNotNullExpressionValue(image, "binding.image");
            this.avatarView = image;
            TextView name = binding.name;
            Intrinsics.checkNotNullExpressionValue(name, "binding.name");
            this.nameView = name;
        }

        public final AvatarView getAvatarView() {
            return this.avatarView;
        }

        public final TextView getNameView() {
            return this.nameView;
        }
    }
}
