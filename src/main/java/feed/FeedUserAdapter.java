/*
 * Shows feed users as rows of a RecyclerView, using the generic list item layout.
 * onCreateViewHolder inflates one row per holder, and the holder looks up its GenericListItemView
 * once. onBindViewHolder fills that view with the user at the position: title, subtitle, avatar
 * and avatar click. getItemId turns the user's id into a row id, and isForViewType accepts every
 * position, so this delegate handles the whole list.
 */
package feed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemIdProvider;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.feed.BasicFeedUser;
import com.welleno.android.core.data.model.ui.feed.FeedAudienceUser;
import com.welleno.android.core.data.model.ui.feed.FeedUser;
import com.welleno.android.ui.widget.coreui.GenericListItemView;
import com.welleno.android.ui.widget.image.AvatarShape;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class FeedUserAdapter extends ItemIdProvider<List<? extends FeedUser>> {
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The row is inflated with attachToRoot false, because RecyclerView adds the view to the
        // parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_generic, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new FeedUserViewHolder(view);
    }

    @Override
    public long getItemId(List<? extends FeedUser> items, int position) {
        Intrinsics.checkNotNullParameter(items, "items");
        // The row id is the hash of the user id widened to long, so a given id gives the same row
        // id on every bind.
        return (long) ((FeedUser) items.get(position)).getId().hashCode();
    }

    @Override
    protected boolean isForViewType(List<? extends FeedUser> items, int position) {
        Intrinsics.checkNotNullParameter(items, "items");
        // Every position belongs to this delegate, whatever the user subtype.
        return true;
    }

    @Override
    protected void onBindViewHolder(List<? extends FeedUser> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        FeedUser entity = (FeedUser) items.get(position);
        GenericListItemView listItemView = ((FeedUserViewHolder) holder).getListItemView();
        String displayName = entity.getDisplayName();
        // A user that is neither BasicFeedUser nor FeedAudienceUser keeps this empty subtitle.
        String str = "";
        // The title drops the "**" markers from the display name
        String title;
        if (displayName == null || (title = StringsKt.replace(displayName, "**", "", false)) == null) {
            // Also covers a null display name, so setTitle is given an empty string rather than
            // null.
            title = "";
        }
        listItemView.setTitle(title, null);
        if (entity instanceof BasicFeedUser) {
            str = ((BasicFeedUser) entity).getDetailsLine();
        } else if (entity instanceof FeedAudienceUser) {
            // Audience users build their subtitle from the row's context, so resources can be
            // resolved for the text.
            str = ((FeedAudienceUser) entity).description(listItemView.getContext());
        }
        // The four trailing subtitle arguments take their defaults.
        listItemView.setSubtitle(str, TextUtils.TruncateAt.END, null, null, null);
        // The avatar shape is chosen from the user id, with the remaining shape arguments left at
        // their defaults, so a given user always gets the same shape.
        listItemView.setAvatar(entity.getProfilePhotoId(), entity.getInitials(), AvatarShape.Companion.forId$default(AvatarShape.Companion, entity.getId(), null, false, false, 14, null), null, null, null, null, null);
        listItemView.setAvatarClick(entity.getId());
    }

    public final class FeedUserViewHolder extends RecyclerView.ViewHolder {
        private final GenericListItemView listItemView;

        public FeedUserViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // The lookup runs once, when the holder is created, so binds reuse the cached view.
            View findViewById = itemView.findViewById(R.id.generic_item);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.generic_item)");
            this.listItemView = (GenericListItemView) findViewById;
        }

        public final GenericListItemView getListItemView() {
            return this.listItemView;
        }
    }
}
