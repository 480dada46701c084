/*
 * Renders one user reaction as a generic list row. isForViewType picks positions holding a
 * ReactionItem. onBindViewHolder then reads that item's ReactionEntity to set the title and
 * subtitle, maps its reaction type to a Reaction whose icon becomes the avatar drawable, and sets
 * the avatar click to the reacting user's id.
 */
package app.feed.reactions2;

import android.content.Context;

import com.welleno.android.core.data.model.entity.feed.ReactionEntity;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.feed.Reaction;
import com.welleno.android.core.data.model.ui.feed.ReactionListItem;
import com.welleno.android.ui.widget.coreui.GenericListItemView;
import com.welleno.android.ui.widget.image.AvatarShape;

import kotlin.jvm.internal.Intrinsics;
import app.tint.DrawableExtensionsKt;

import adapters2.GenericItemAdapter;

import java.util.List;

public final class ReactionItemDelegate extends GenericItemAdapter<ReactionListItem.ReactionItem> {
    @Override
    protected boolean isForViewType(DiffItem item, List<DiffItem> items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        // Matches on the entry at position in items, and the item argument is only null-checked.
        return items.get(position) instanceof ReactionListItem.ReactionItem;
    }

    @Override
    protected void onBindViewHolder(ReactionListItem.ReactionItem item, GenericItemAdapter.GenericViewHolder holder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ReactionEntity userReaction = item.getReaction();
        GenericListItemView listItem = holder.getGenericListItem();
        listItem.setTitle(userReaction.getCleanDisplayName(), null);
        // Long detail lines are cut at the end with an ellipsis.
        listItem.setSubtitle(userReaction.getDetailsLine(), android.text.TextUtils.TruncateAt.END, null, null, null);

        // A reaction type with no matching Reaction yields null here, which leaves number null and
        // skips the avatar.
        Reaction reaction = Reaction.Companion.from(userReaction.getReactionType());
        Number number;
        if (reaction != null) {
            number = reaction.getIcon();
        } else {
            number = null;
        }
        // Only reactions with a known icon get an avatar.
        if (number != null) {
            int it = number.intValue();
            String profilePhotoId = userReaction.getProfilePhotoId();
            String initials = userReaction.getInitials();
            // The shape is picked by passing only the user id, and the remaining arguments take
            // the call's defaults.
            AvatarShape companion = AvatarShape.Companion.forId$default(AvatarShape.Companion, userReaction.getUserId(), null, false, false, 14, null);
            Context context = listItem.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // The reaction icon is made into a drawable through the row's context and passed along
            // with the photo id and initials, and the other slots stay null.
            listItem.setAvatar(profilePhotoId, initials, companion, null, null, null, DrawableExtensionsKt.getTintedDrawableByColor(context, it, null), null);
        }
        // This runs outside the icon check, so the click is bound to the user id even when no
        // avatar was set.
        listItem.setAvatarClick(userReaction.getUserId());
    }
}
