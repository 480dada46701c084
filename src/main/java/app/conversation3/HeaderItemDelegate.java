/*
 * Renders the conversation header item as a card with an avatar, a title, a description and a
 * retention card holding counter text. Binding goes to the ChatHeaderRenderer.ChatHeaderHelper
 * static methods: bindHeader fills the card, and bindAvatar routes avatar loading to
 * bindAvatarImage. getTracker hands the helper the BrandingStyler that this delegate inherits.
 * Unlike the message delegates, this one neither calls the inherited bind nor registers any
 * long-press event.
 */
package app.conversation3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.branding.BrandingStyler;
import app.inbox.binders.ChatHeaderRenderer;
import app.inbox.holders.CardItemViews;
import app.messages.MessageViewHolder;

import com.google.android.material.card.MaterialCardView;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;
import com.welleno.android.ui.widget.image.AvatarView;

import java.util.List;

public final class HeaderItemDelegate extends ConversationBinder implements ChatHeaderRenderer {
    
    @Override
    protected boolean isForViewType(List<ConversationItem> items, int position) {
        // Selection rests only on the item's isHeader flag; no parsing is needed.
        return items.get(position).isHeader();
    }

    @Override
    protected void onBindViewHolder(List<ConversationItem> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        // The holder is cast to HeaderViewHolder and passed as CardItemViews, so the helper sees
        // only the five views that interface exposes.
        bindHeader(items.get(position), (HeaderViewHolder) holder);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation_header, parent, false);
        return new HeaderViewHolder(view);
    }

    public void bindHeader(ConversationItem headerItem, CardItemViews view) {
        ChatHeaderRenderer.ChatHeaderHelper.bindHeader(this, headerItem, view);
    }

    @Override
    public BrandingStyler getTracker() {
        return getBrandingStyler();
    }

    @Override
    public void bindAvatar(ConversationItem header, AvatarView imageView) {
        ChatHeaderRenderer.ChatHeaderHelper.bindAvatarImage(this, header, imageView);
    }

    /**
     * Looks up five child views once; the retention card and its text are exposed as getCard and
     * getCounterText, and the icon as getAvatar.
     */
    public final class HeaderViewHolder extends MessageViewHolder implements CardItemViews {
        private final TextView titleView;
        private final TextView descriptionView;
        private final AvatarView iconView;
        private final MaterialCardView retentionCard;
        private final AppCompatTextView retentionText;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // Every lookup is cast to a specific widget type, so the header layout must define
            // icon, title, description, retention_card and retention_text with matching classes.
            View findViewById = itemView.findViewById(R.id.icon);
            this.iconView = (AvatarView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.title);
            this.titleView = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.description);
            this.descriptionView = (TextView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.retention_card);
            this.retentionCard = (MaterialCardView) findViewById4;
            View findViewById5 = itemView.findViewById(R.id.retention_text);
            this.retentionText = (AppCompatTextView) findViewById5;
        }

        @Override
        public AppCompatTextView getCounterText() {
            return this.retentionText;
        }

        @Override
        public TextView getDescription() {
            return this.descriptionView;
        }

        @Override
        public MaterialCardView getCard() {
            return this.retentionCard;
        }

        @Override
        public TextView getTitle() {
            return this.titleView;
        }

        @Override
        public AvatarView getAvatar() {
            return this.iconView;
        }
    }
}
