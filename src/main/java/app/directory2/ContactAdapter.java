/*
 * Binds directory contact rows onto a shared generic list item and turns taps into DirectoryAction
 * events on the relay passed in. Each bind resets the reused item, wires new listeners, and then
 * sets the title, subtitle and avatar. A contact counts as the signed-in user when its id equals
 * currentUserId. That row gets a pencil icon and edit-profile actions; every other row gets an
 * info icon. showInfo decides whether tapping another contact opens its profile or a chat.
 */
package app.directory2;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapters2.GenericItemAdapter;
import app.directory.actions.DirectoryAction;
import app.editor.spans.ContextUtils;
import com.jakewharton.rxrelay2.PublishRelay;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.base.UserPresence;
import com.welleno.android.core.data.model.ui.directory.DirectoryItem;
import com.welleno.android.ui.widget.coreui.GenericListItemView;
import com.welleno.android.ui.widget.image.AvatarShape;

import java.util.List;
import java.util.Objects;

public final class ContactAdapter extends GenericItemAdapter {
    /**
     * Compared with Objects.equals, so if both this and a contact's id are null, that contact
     * counts as the current user.
     */
    private final String currentUserId;
    private final PublishRelay<DirectoryAction> onClickRelay;
    /**
     * Only changes what a tap on the row body does for other contacts; the info icon opens the
     * profile whatever its value.
     */
    private final boolean showInfo;

    public ContactAdapter(PublishRelay<DirectoryAction> onClickRelay, String currentUserId, boolean showInfo) {
        this.onClickRelay = onClickRelay;
        this.currentUserId = currentUserId;
        this.showInfo = showInfo;
    }

    private final boolean isCurrentUser(DirectoryItem.ContactItem contactItem) {
        return Objects.equals(contactItem.getId(), this.currentUserId);
    }

    private final void bindClickListeners(GenericItemAdapter.GenericViewHolder genericViewHolder, DirectoryItem.ContactItem contactItem) {
        // A new listener is set on every bind and captures this bind's item, so a recycled view
        // never acts for the contact it showed before.
        genericViewHolder.getGenericListItem().setOnClickListener(view -> onItemClicked(this, contactItem, view));
        if (isCurrentUser(contactItem)) {
            genericViewHolder.getGenericListItem().addRightIcon(R.drawable.ic_pencil_filled, Integer.valueOf((int) R.color.text_secondary), view -> onEditClicked(this, view), null, null);
        } else {
            genericViewHolder.getGenericListItem().addRightIcon(R.drawable.ic_info, Integer.valueOf((int) R.color.text_secondary), view -> onInfoClicked(this, contactItem, view), null, null);
        }
    }

    /**
     * Example: for contact "42", who is not the current user, showInfo false emits OpenChat with
     * the whole item and showInfo true emits OpenProfile("42"). The current user always gets
     * EditProfile.
     */
    private static final void onItemClicked(ContactAdapter contactAdapter, DirectoryItem.ContactItem contactItem, View view) {
        if (contactAdapter.isCurrentUser(contactItem)) {
            contactAdapter.onClickRelay.accept(DirectoryAction.EditProfile.INSTANCE);
        } else if (contactAdapter.showInfo) {
            contactAdapter.onClickRelay.accept(new DirectoryAction.OpenProfile(contactItem.getId()));
        } else {
            contactAdapter.onClickRelay.accept(new DirectoryAction.OpenChat(contactItem));
        }
    }

    private static final void onEditClicked(ContactAdapter contactAdapter, View view) {
        contactAdapter.onClickRelay.accept(DirectoryAction.EditProfile.INSTANCE);
    }

    private static final void onInfoClicked(ContactAdapter contactAdapter, DirectoryItem.ContactItem contactItem, View view) {
        contactAdapter.onClickRelay.accept(new DirectoryAction.OpenProfile(contactItem.getId()));
    }

    /**
     * The diffItem argument is ignored; the match reads the element at position from items.
     */
    protected boolean isForViewType(DiffItem diffItem, List<? extends DiffItem> items, int position) {
        return items.get(position) instanceof DirectoryItem.ContactItem;
    }

    protected void onBindViewHolder(DirectoryItem directoryItem, GenericItemAdapter.GenericViewHolder genericViewHolder, List<? extends Object> payloads) {
        String str;
        DirectoryItem.ContactItem contactItem = (DirectoryItem.ContactItem) directoryItem;
        // Reset runs before bindClickListeners adds the right icon, so the reset cannot act on the
        // icon added during this bind.
        genericViewHolder.getGenericListItem().reset();
        bindClickListeners(genericViewHolder, contactItem);
        genericViewHolder.getGenericListItem().setMultiline(false);
        GenericListItemView genericListItem = genericViewHolder.getGenericListItem();
        String displayName = contactItem.getDisplayName();
        // Every "**" is removed, so "**Ana** Lee" becomes "Ana Lee"; a null name becomes an empty
        // title.
        if (displayName == null || (str = displayName.replace("**", "")) == null) {
            str = "";
        }
        genericListItem.setTitle(str, null);
        String detailsLine;
        // The current user's row shows the edit_your_profile string instead of the contact's
        // details line.
        if (isCurrentUser(contactItem)) {
            detailsLine = ContextUtils.getContext(genericViewHolder).getString(R.string.edit_your_profile);
        } else {
            detailsLine = contactItem.getDetailsLine();
        }
        genericViewHolder.getGenericListItem().setSubtitle(detailsLine, android.text.TextUtils.TruncateAt.END, null, null, null);
        GenericListItemView genericListItem2 = genericViewHolder.getGenericListItem();
        Context context = ContextUtils.getContext(genericViewHolder);
        AvatarShape.Companion companion = AvatarShape.Companion;
        String profilePhotoId = contactItem.getProfilePhotoId();
        String initials = contactItem.getInitials();
        String id = contactItem.getId();
        // getDimension returns the standard_avatar_size dimension converted to pixels, as a float.
        float avatarSize = context.getResources().getDimension(R.dimen.standard_avatar_size);
        // The item is cast to UserPresence for the presence argument; a contact item that does not
        // implement it throws ClassCastException.
        genericListItem2.setAvatar(profilePhotoId, initials, AvatarShape.Companion.forId$default(companion, id, avatarSize, false, false, 12, null), null, (UserPresence) directoryItem, null, null, null);
    }

    // Untyped entry points called by the raw base adapter.
    @Override
    public boolean isForViewType(Object item, List items, int position) {
        // These untyped overrides cast and forward to the typed methods; an item or holder of
        // another type throws ClassCastException.
        return isForViewType((DiffItem) item, items, position);
    }

    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
        onBindViewHolder((DirectoryItem) item, (GenericItemAdapter.GenericViewHolder) holder, payloads);
    }
}
