package reportcontact;

import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.base.UserPresence;
import com.welleno.android.core.data.model.ui.directory.DirectoryItem;
import com.welleno.android.ui.widget.coreui.GenericListItemView;
import com.welleno.android.ui.widget.image.AvatarShape;

import adapters2.GenericItemAdapter;

import extensions.ContextUtils;

import app.collections.Intrinsics;

import java.util.List;

import text.StringUtils;

import app.util.TextUtilsKt;

/**
 * Adapter delegate that binds DirectoryItem.ContactItem rows into the GenericListItemView of a
 * GenericViewHolder.
 */
public final class ContactItemAdapterDelegate extends GenericItemAdapter {
    protected boolean isForViewType(DiffItem diffItem, List<? extends DiffItem> list, int i) {
        Intrinsics.f(diffItem, "item");
        Intrinsics.f(list, "items");
        // The decision uses the element at position i in the list, not the item argument, which is
        // only null-checked.
        return list.get(i) instanceof DirectoryItem.ContactItem;
    }

    protected void bindContactItem(DirectoryItem directoryItem, GenericItemAdapter.GenericViewHolder genericViewHolder, List<? extends Object> list) {
        Intrinsics.f(directoryItem, "item");
        Intrinsics.f(genericViewHolder, "holder");
        Intrinsics.f(list, "payloads");
        // This cast relies on isForViewType having accepted only ContactItem rows for this
        // delegate.
        DirectoryItem.ContactItem contactItem = (DirectoryItem.ContactItem) directoryItem;
        // Holders are recycled, so the row is reset before binding and no title, subtitle or
        // avatar from an earlier contact stays behind.
        genericViewHolder.getGenericListItem().reset();
        genericViewHolder.getGenericListItem().setMultiline(false);
        GenericListItemView genericListItem = genericViewHolder.getGenericListItem();
        String displayName = contactItem.getDisplayName();
        String title;
        // Strip the "**" markers from the name; fall back to an empty title
        if (displayName == null || (title = StringUtils.replace$default(displayName, "**", "", false, 4, null)) == null) {
            title = "";
        }
        GenericListItemView.setTitle$default(genericListItem, title, null, 2, null);
        GenericListItemView.setSubtitle$default(genericViewHolder.getGenericListItem(), contactItem.getDetailsLine(), null, null, null, null, 30, null);
        // Initials are taken from the display name before the "**" markers are stripped, unlike
        // the title above.
        GenericListItemView.setAvatar$default(genericViewHolder.getGenericListItem(), contactItem.getProfilePhotoId(), TextUtilsKt.getInitials(contactItem.getDisplayName()),
                AvatarShape.Companion.create$default(AvatarShape.Companion, contactItem.getId(),
                        ContextUtils.getContext(genericViewHolder).getResources().getDimension(R.dimen.standard_avatar_size), false, false, 12, null),
                null, (UserPresence) directoryItem, null, null, null, 232, null);
    }

    // Untyped entry points of the base adapter, forwarding to the typed versions above
    @Override
    public boolean isForViewType(Object o, List list, int i) {
        return isForViewType((DiffItem) o, list, i);
    }

    @Override
    public void onBindViewHolder(Object o, RecyclerView.ViewHolder viewHolder, List list) {
        bindContactItem((DirectoryItem) o, (GenericItemAdapter.GenericViewHolder) viewHolder, list);
    }
}
