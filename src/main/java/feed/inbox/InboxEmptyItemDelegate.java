/*
 * Renders the inbox empty-state row. It claims only InboxItem.Empty entries and inflates the
 * empty-chat layout. At bind time it replaces an image placeholder in the prompt string with a
 * tinted compose icon sized to a square pixel dimension. If the icon cannot be loaded, the
 * subtitle keeps the text from its layout.
 */
package feed.inbox;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import adapters.BaseDiffAdapter;

import app.editor.spans.ContextUtils;
import app.tint.DrawableExtensionsKt;
import app.util.SpannableUtilsKt;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.InboxItem;
import com.welleno.android.core.data.model.ui.base.DiffItem;

import java.util.List;

public final class InboxEmptyItemDelegate
        extends BaseDiffAdapter<InboxItem.Empty, DiffItem, InboxEmptyItemDelegate.EmptyViewHolder> {
    @Override
    protected boolean matches(DiffItem item, List<DiffItem> items, int position) {
        // Tests the entry at position in the full list rather than the item argument.
        return items.get(position) instanceof InboxItem.Empty;
    }

    @Override
    protected void bindItem(InboxItem.Empty item, EmptyViewHolder holder, List<Object> payload) {
        Context context = ContextUtils.getContext(holder);
        Drawable drawable = DrawableExtensionsKt.getTintedDrawableByColor(context, R.drawable.ic_compose,
                R.color.text_secondary);
        // A drawable draws inside its bounds, so they are set to a square of the configured pixel
        // size before the icon goes into the text.
        int imageSpanSize = context.getResources().getDimensionPixelSize(R.dimen.empty_state_image_span_size);
        if (drawable != null) {
            drawable.setBounds(0, 0, imageSpanSize, imageSpanSize);
        }

        String imageLabel = context.getString(R.string.first_chat_prompt_image);
        if (drawable != null) {
            // A transformation method such as all-caps would rewrite the displayed text and can
            // drop spans, so it is cleared before the spanned text is set.
            holder.getSubtitle().setTransformationMethod(null);
            holder.getSubtitle().setText(
                    SpannableUtilsKt.replaceImagePlaceholder(new SpannableStringBuilder(imageLabel), drawable));
        }
    }

    @Override
    protected EmptyViewHolder createViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_empty, parent, false);
        return new EmptyViewHolder(view);
    }

    /**
     * Looks up the subtitle view once, at creation, so binds do not search the view hierarchy.
     */
    public final class EmptyViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView subtitle;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            subtitle = itemView.findViewById(R.id.subtitle);
        }

        public final AppCompatTextView getSubtitle() {
            return subtitle;
        }
    }
}
