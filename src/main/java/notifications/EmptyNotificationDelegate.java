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

import app.collections.l_2;

import app.binding.EmptyItemBinding;

/**
 * Binds NotificationItem.EmptyItem rows. Title, image and the optional subtitle all arrive as
 * resource ids, not as text or drawables.
 */
public final class EmptyNotificationDelegate extends u2.b_2 {

    protected boolean w(DiffItem item, List<? extends DiffItem> items, int position) {
        l_2.f(item, "item");
        l_2.f(items, "items");

        // Matching uses the element at position in items, not the item argument, so position must
        // be a valid index into items.
        return items.get(position) instanceof NotificationItem.EmptyItem;
    }

    protected void y(NotificationItem item, EmptyViewHolder holder, List<? extends Object> payloads) {
        l_2.f(item, "item");
        l_2.f(holder, "holder");
        l_2.f(payloads, "payloads");

        // This cast holds only because w matches EmptyItem rows alone; any other NotificationItem
        // here throws ClassCastException.
        NotificationItem.EmptyItem emptyItem = (NotificationItem.EmptyItem) item;
        Number subtitleRes = emptyItem.getSubtitleRes();
        int titleRes = emptyItem.getTitleRes();
        int imageRes = emptyItem.getImageRes();

        holder.getTitle().setText(titleRes);

        // subtitleRes is optional; only a non-null id is applied to the subtitle view.
        if (subtitleRes != null) {
            holder.getSubtitle().setText(subtitleRes.intValue());
        }

        ImageView chatImage = holder.getChatImage();
        chatImage.setImageDrawable(ContextCompat.getDrawable(chatImage.getContext(), imageRes));
    }

    @Override
    protected EmptyViewHolder p(ViewGroup parent) {
        l_2.f(parent, "parent");

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because RecyclerView adds item views itself; attaching here
        // would add the view twice.
        EmptyItemBinding binding = EmptyItemBinding.inflate(inflater, parent, false);
        l_2.e(binding, "inflate(\n               …      false\n            )");
        return new EmptyViewHolder(binding);
    }

    /**
     * Untyped bridge to the typed overload; the cast assumes every adapter item is a DiffItem.
     */
    @Override
    public boolean w(Object o, List list, int position) {
        return w((DiffItem) o, list, position);
    }

    @Override
    public void y(Object o, RecyclerView.ViewHolder viewHolder, List list) {
        y((NotificationItem) o, (EmptyViewHolder) viewHolder, list);
    }

    /**
     * Holds the binding's views so binding does not look them up again.
     */
    public final class EmptyViewHolder extends RecyclerView.ViewHolder {

        private final TextView title;

        private final TextView subtitle;

        private final ImageView chatImage;

        public EmptyViewHolder(EmptyItemBinding binding) {
            super(binding.getRoot());
            l_2.f(binding, "binding");

            TextView textViewTitle = binding.title;
            l_2.e(textViewTitle, "binding.title");
            this.title = textViewTitle;
            TextView textViewSubtitle = binding.subtitle;
            l_2.e(textViewSubtitle, "binding.subtitle");
            this.subtitle = textViewSubtitle;
            ImageView imageViewIcon = binding.chatImg;
            l_2.e(imageViewIcon, "binding.chatImg");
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
