/*
 * Renders each GroupConversation in a list as a generic list row and publishes row clicks to a
 * relay. isForViewType returns true for every position, so this delegate claims every item it is
 * asked about. Each bind resets the recycled row, then sets the title from the subject. It adds an
 * inactive note when the state is not "active" and sets the avatar from the profile photo id and
 * the subject's initials. It also installs a click listener bound to that item.
 */
package ui.members.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.widget.coreui.GenericListItemView;
import com.welleno.android.ui.widget.image.AvatarShape;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import kotlin.jvm.internal.Intrinsics;
import app.group.GroupConversation;
import com.jakewharton.rxrelay2.Relay;
import app.util.TextUtilsKt;

import java.util.List;

public final class GenericItemAdapter extends AdapterDelegate<List<GroupConversation>> {
    /**
     * Receives the clicked conversation; whoever subscribes to this relay decides what a click
     * does.
     */
    private final Relay<GroupConversation> onClickRelay;

    public GenericItemAdapter(Relay<GroupConversation> onClickRelay) {
        Intrinsics.checkNotNullParameter(onClickRelay, "onClickRelay");
        this.onClickRelay = onClickRelay;
    }

    @Override
    protected boolean isForViewType(List<GroupConversation> items, int position) {
        Intrinsics.checkNotNullParameter(items, "items");
        // Claims every position regardless of the item, so no position is handed on to another
        // delegate.
        return true;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_generic, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context)\n   …m_generic, parent, false)");
        return new GenericItemViewHolder(inflate);
    }

    @Override
    protected void onBindViewHolder(List<GroupConversation> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        GenericItemViewHolder genericItemViewHolder = (GenericItemViewHolder) holder;
        GroupConversation groupConversation = items.get(position);
        // Rows are recycled, so resetting first clears leftovers: the subtitle is only set for
        // inactive items, and without the reset an active row could keep an earlier row's note.
        genericItemViewHolder.getGenericItem().reset();
        genericItemViewHolder.getGenericItem().setTitle(groupConversation.getSubject(), null);
        // Conversations that are no longer active get a note in the meta line.
        if (!Intrinsics.areEqual("active", groupConversation.getState())) {
            // Any state other than exactly "active" gets the note; for example "archived" or a
            // null state both show the not-active subtitle.
            GenericListItemView genericItem = genericItemViewHolder.getGenericItem();
            genericItem.setSubtitle(genericItem.getContext().getString(R.string.not_active_in_x, genericItemViewHolder.getGenericItem().getContext().getString(R.string.channel)), android.text.TextUtils.TruncateAt.END, null, null, null);
        }
        (genericItemViewHolder.getGenericItem()).setAvatar(groupConversation.getProfilePhotoId(), TextUtilsKt.initials(groupConversation.getSubject()), AvatarShape.Companion.create$default(AvatarShape.Companion, false, null, false, false, 14, null), null, null, null, null, null);
        // Each bind replaces the row's listener with one capturing the item bound now, so a
        // recycled row never reports the conversation it showed before.
        genericItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                GenericItemAdapter.onItemClicked(GenericItemAdapter.this, groupConversation, view);
            }
        });
    }

    private static final void onItemClicked(GenericItemAdapter this$0, GroupConversation item, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        // Pushes the clicked item to the relay's subscribers on the thread the click arrives on.
        this$0.onClickRelay.accept(item);
    }

    /**
     * Looks up the generic_item view once per inflated row, so later binds reuse it without
     * another search.
     */
    public static final class GenericItemViewHolder extends RecyclerView.ViewHolder {
        private GenericListItemView genericItem;

        public GenericItemViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View findViewById = itemView.findViewById(R.id.generic_item);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.generic_item)");
            this.genericItem = (GenericListItemView) findViewById;
        }

        public final GenericListItemView getGenericItem() {
            return this.genericItem;
        }
    }
}
