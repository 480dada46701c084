/*
 * Renders highlighted conversation items that are attachments. An item is claimed when
 * isAttachment is true. Its holder exposes a photo, title and subtitle as HeaderViews. Binding
 * first applies the shared highlight header and clicks from HighlightAdapter, then passes the
 * item's additional data string to the AttachmentBinder default to fill those views. The remaining
 * binder and renderer methods forward to their DefaultImpls with this adapter as receiver.
 */
package meldenex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

import java.util.List;

import messages.MessageViewHolder;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.jvm.internal.Intrinsics;
import app.inbox.binders.AttachmentBinder;
import com.welleno.android.ui.widget.cardkit.widget.AttachmentRenderer;
import app.inbox.holders.HeaderViews;

public final class AttachmentHighlightAdapter extends  HighlightAdapter implements AttachmentBinder {
    private final Gson gson;

    @Override
    protected boolean isForViewType(List<ConversationItem> items, int position) {
        Intrinsics.checkNotNullParameter(items, "items");
        // Unlike the address and card-list delegates, this test takes no Gson and reads only the
        // item's own flag.
        return items.get(position).isAttachment();
    }

    public AttachmentHighlightAdapter(PublishRelay<ConversationItem> onClickRelay, Gson gson) {
        super(onClickRelay);
        Intrinsics.checkNotNullParameter(onClickRelay, "onClickRelay");
        Intrinsics.checkNotNullParameter(gson, "gson");
        // Gson is stored only to be returned by getGson for the binder defaults.
        this.gson = gson;
    }

    @Override
    protected void onBindViewHolder(List<ConversationItem> items, int position, RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ConversationItem item = items.get(position);
        // The cast holds because onCreateViewHolder only returns AttachmentHighlightViewHolder.
        AttachmentHighlightViewHolder itemHolder = (AttachmentHighlightViewHolder) viewHolder;
        bindItem(itemHolder, item);
        // Only the item's additional data string reaches the attachment binder, as its
        // jsonResponse argument; the holder is passed as HeaderViews.
        bindAttachment(itemHolder, item.getAdditionalData());
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_highlight_attachment, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new AttachmentHighlightViewHolder(view);
    }

    /**
     * This delegate adds no recycle step of its own, unlike the address and card-list delegates.
     */
    public final class AttachmentHighlightViewHolder extends MessageViewHolder implements HeaderViews {
        private final ImageView photo;
        private final TextView title;
        private final TextView subtitle;

        public AttachmentHighlightViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // Each lookup is null-checked with the id text as the message, so a layout missing one
            // of these views fails when the holder is built rather than at bind time.
            View findViewById = itemView.findViewById(R.id.photo);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.photo)");
            this.photo = (ImageView) findViewById;
            View findViewById2 = itemView.findViewById(com.google.firebase.R.id.title);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.title)");
            this.title = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.subtitle);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.subtitle)");
            this.subtitle = (TextView) findViewById3;
        }

        @Override
        public ImageView getIcon() {
            // The HeaderViews icon slot is mapped onto the photo view.
            return this.photo;
        }

        @Override
        public TextView getTitle() {
            return this.title;
        }

        @Override
        public TextView getSubtitle() {
            return this.subtitle;
        }
    }

    @Override
    public void bindAttachment(HeaderViews viewHolder, String jsonResponse) {
        // Forwards to the interface default with this adapter as receiver; the overrides below
        // follow the same pattern.
        AttachmentBinder.DefaultImpls.bindAttachment(this, viewHolder, jsonResponse);
    }

    @Override
    public void setAttachmentSizeText(TextView textView, Boolean archived, String contentType, Long size, boolean simpleText) {
        AttachmentRenderer.DefaultImpls.setAttachmentSizeText(this, textView, archived, contentType, size, simpleText);
    }

    @Override
    public Gson getGson() {
        return this.gson;
    }

    @Override
    public void setIconImage(ImageView iconImageView, String extension) {
        AttachmentRenderer.DefaultImpls.setIconImage(this, iconImageView, extension);
    }

    @Override
    public void bindAttachmentClick(boolean clickable, String additionalData, android.view.View clickView,
            kotlin.jvm.functions.Function2<? super String, ? super com.welleno.android.core.data.model.entity.message.AttachmentData, kotlin.Unit> clickFunction) {
        // Passes all four arguments unchanged to the AttachmentBinder default.
        AttachmentBinder.DefaultImpls.bindAttachmentClick(this, clickable, additionalData, clickView, clickFunction);
    }
}
