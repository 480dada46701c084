/*
 * Binds directory contact items into generic list rows for a recycler adapter. The untyped
 * base-adapter entry points cast their arguments and forward to the typed methods. A row is
 * claimed when the item at its position is a contact item, and binding resets the row before
 * filling in its title, subtitle and avatar.
 */
package reportcontact;

import android.text.TextUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.base.UserPresence;
import com.welleno.android.core.data.model.ui.directory.DirectoryItem;
import com.welleno.android.ui.widget.coreui.GenericListItemView;
import com.welleno.android.ui.widget.image.AvatarShape;

import adapters2.GenericItemAdapter;

import app.editor.spans.ContextUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.text.StringsKt;

import app.util.TextUtilsKt;

public final class ContactItemAdapterDelegate extends GenericItemAdapter {
    /**
     * Decides from items.get(i), the item at the adapter position, rather than from the diffItem
     * argument; both arguments must still be non-null.
     */
    protected boolean isForViewType(DiffItem diffItem, List<? extends DiffItem> items, int i) {
        Intrinsics.checkNotNullParameter(diffItem, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        return items.get(i) instanceof DirectoryItem.ContactItem;
    }

    /**
     * Resets the row first so that state left over from a recycled row does not show through, then
     * forces single-line layout. The cast to ContactItem relies on isForViewType having chosen
     * this delegate.
     */
    protected void bindContactItem(DirectoryItem directoryItem, GenericItemAdapter.GenericViewHolder genericViewHolder, List<? extends Object> payloads) {
        Intrinsics.checkNotNullParameter(directoryItem, "item");
        Intrinsics.checkNotNullParameter(genericViewHolder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        DirectoryItem.ContactItem contactItem = (DirectoryItem.ContactItem) directoryItem;
        genericViewHolder.getGenericListItem().reset();
        genericViewHolder.getGenericListItem().setMultiline(false);
        GenericListItemView genericListItem = genericViewHolder.getGenericListItem();
        String displayName = contactItem.getDisplayName();
        String title;
        // Strip the "**" markers from the name; fall back to an empty title
        if (displayName == null || (title = StringsKt.replace(displayName, "**", "", false)) == null) {
            title = "";
        }
        // The title has the "**" markers removed, so "**Ann** Lee" shows as "Ann Lee". The
        // subtitle is the details line, truncated at the end. The avatar takes its initials from
        // the raw display name and its shape from the contact id, sized by the standard avatar
        // dimension, and the item itself is passed as the presence.
        genericListItem.setTitle(title, null);
        (genericViewHolder.getGenericListItem()).setSubtitle(contactItem.getDetailsLine(), TextUtils.TruncateAt.END, null, null, null);
        (genericViewHolder.getGenericListItem()).setAvatar(contactItem.getProfilePhotoId(), TextUtilsKt.initials(contactItem.getDisplayName()), AvatarShape.Companion.forId$default(AvatarShape.Companion, contactItem.getId(),
                        ContextUtils.getContext(genericViewHolder).getResources().getDimension(R.dimen.standard_avatar_size), false, false, 12, null), null, (UserPresence) directoryItem, null, null, null);
    }

    // Untyped entry points of the base adapter, forwarding to the typed versions above
    @Override
    public boolean isForViewType(Object o, List list, int i) {
        return isForViewType((DiffItem) o, list, i);
    }

    @Override
    public void onBindViewHolder(Object o, RecyclerView.ViewHolder viewHolder, List list) {
        // These casts are unchecked; they hold only because the adapter binds through this
        // delegate just for items that isForViewType accepted.
        bindContactItem((DirectoryItem) o, (GenericItemAdapter.GenericViewHolder) viewHolder, list);
    }
}
