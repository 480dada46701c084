/*
 * Renders the empty-state row of the notification list. The adapter asks isForViewType whether the
 * element at a position is an empty item, creates an EmptyViewHolder that caches the title,
 * subtitle and image views from the inflated binding, and onBindViewHolder fills them from the
 * item's string and drawable resource ids. The untyped overrides cast their arguments and forward
 * to the typed methods.
 */
package notifications;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.notification.NotificationItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.binding.EmptyItemBinding;
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

public final class EmptyNotificationDelegate extends AbsListItemAdapterDelegate {

    protected boolean isForViewType(DiffItem item, List<? extends DiffItem> items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");

        // Checks the list element at position, not the item argument.
        return items.get(position) instanceof NotificationItem.EmptyItem;
    }

    protected void onBindViewHolder(NotificationItem item, EmptyViewHolder holder, List<? extends Object> payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");

        // Relies on isForViewType having accepted this row; any other NotificationItem type throws
        // ClassCastException here.
        NotificationItem.EmptyItem emptyItem = (NotificationItem.EmptyItem) item;
        Number subtitleRes = emptyItem.getSubtitleRes();
        int titleRes = emptyItem.getTitleRes();
        int imageRes = emptyItem.getImageRes();

        holder.getTitle().setText(titleRes);

        // The subtitle is optional: when the item has none, setText is skipped and the view's
        // current text stays as it is.
        if (subtitleRes != null) {
            holder.getSubtitle().setText(subtitleRes.intValue());
        }

        ImageView chatImage = holder.getChatImage();
        // Resolves the drawable through the image view's own context, so that context's theme
        // applies.
        chatImage.setImageDrawable(ContextCompat.getDrawable(chatImage.getContext(), imageRes));
    }

    @Override
    protected EmptyViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because RecyclerView adds the row to the parent itself.
        EmptyItemBinding binding = EmptyItemBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n               …      false\n            )");
        return new EmptyViewHolder(binding);
    }

    @Override
    public boolean isForViewType(Object o, List list, int position) {
        return isForViewType((DiffItem) o, list, position);
    }

    @Override
    public void onBindViewHolder(Object o, RecyclerView.ViewHolder viewHolder, List list) {
        onBindViewHolder((NotificationItem) o, (EmptyViewHolder) viewHolder, list);
    }

    /**
     * Holds the three views once per row so each bind reuses them without looking them up again.
     */
    public final class EmptyViewHolder extends RecyclerView.ViewHolder {

        private final TextView title;

        private final TextView subtitle;

        private final ImageView chatImage;

        public EmptyViewHolder(EmptyItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");

            TextView textViewTitle = binding.title;
            Intrinsics.checkNotNullExpressionValue(textViewTitle, "binding.title");
            this.title = textViewTitle;
            TextView textViewSubtitle = binding.subtitle;
            Intrinsics.checkNotNullExpressionValue(textViewSubtitle, "binding.subtitle");
            this.subtitle = textViewSubtitle;
            ImageView imageViewIcon = binding.chatImage;
            Intrinsics.checkNotNullExpressionValue(imageViewIcon, "binding.chatImg");
            this.chatImage = imageViewIcon;
        }


        public final TextView getTitle() {
            return this.title;
        }

        public final TextView getSubtitle() {
            return this.subtitle;
        }

        public final ImageView getChatImage() {
            return this.chatImage;
        }
    }
}
