/*
 * Adapter delegate that shows an empty-state card in the gallery list, with an image, a title, a
 * subtitle and an action button. Everything fixed is filled once in onCreateViewHolder from string
 * and drawable resources. That leaves binding with only one job: attaching the button's click
 * listener, which emits GalleryEvent.Dismissed into the relay passed to the constructor. The
 * delegate claims positions whose list entry is a GalleryListItem.SpacerItem. The untyped
 * overrides at the end cast the library's calls and forward them to the typed methods.
 */
package app.calvafen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxrelay2.PublishRelay;

import com.google.android.material.button.MaterialButton;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.google.android.material.imageview.ShapeableImageView;

import app.binding.ItemEmptyWithCtaBinding;
import kotlin.jvm.internal.Intrinsics;
import app.tint.ViewExtensionsKt;

import gallery.GalleryEvent;
import gallery.GalleryListItem;

import java.util.List;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import androidx.appcompat.content.res.AppCompatResources;

public final class EmptyStateDelegate extends AbsListItemAdapterDelegate {
    /**
     * Supplied by the caller; each tap on a bound card's button pushes one event into it.
     */
    private final PublishRelay<GalleryEvent> onClickObserver;

    /**
     * Looks up the four views once from the view binding and keeps them, so creation and binding
     * reuse the same instances; the binding's root becomes itemView.
     */
    public final class EmptyStateViewHolder extends RecyclerView.ViewHolder {
        private final MaterialButton actionButton;
        private final ShapeableImageView iconView;
        private final TextView subtitleView;
        private final TextView titleView;

        public EmptyStateViewHolder(ItemEmptyWithCtaBinding binding) {
            // Java requires super to come first, so binding.getRoot() runs before the null check
            // on the next line.
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            // Each view is checked and stored once; the getters below return these same instances
            // on every call.
            MaterialButton materialButton = binding.button;
            Intrinsics.checkNotNullExpressionValue(materialButton, "binding.button");
            this.actionButton = materialButton;
            TextView textView = binding.title;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.title");
            this.titleView = textView;
            TextView subtitle = binding.subtitle;
            Intrinsics.checkNotNullExpressionValue(subtitle, "binding.subtitle");
            this.subtitleView = subtitle;
            ShapeableImageView shapeableImageView = binding.chatImg;
            Intrinsics.checkNotNullExpressionValue(shapeableImageView, "binding.chatImg");
            this.iconView = shapeableImageView;
        }

        public final MaterialButton getActionButton() {
            return this.actionButton;
        }

        public final TextView getTitle() {
            return this.titleView;
        }

        public final TextView getSubtitle() {
            return this.subtitleView;
        }

        public final ShapeableImageView getIconView() {
            return this.iconView;
        }
    }

    public EmptyStateDelegate(PublishRelay<GalleryEvent> onClickObserver) {
        Intrinsics.checkNotNullParameter(onClickObserver, "onClickObserver");
        this.onClickObserver = onClickObserver;
    }

    @Override
    protected EmptyStateViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemEmptyWithCtaBinding inflate = ItemEmptyWithCtaBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(\n               …      false\n            )");
        EmptyStateViewHolder holder = new EmptyStateViewHolder(inflate);
        // Texts and icon are set at creation rather than on bind because none of them depends on
        // the item; a recycled holder simply keeps them.
        holder.getTitle().setText(holder.getTitle().getContext().getString(R.string.gallery_organiser_empty_title));
        holder.getSubtitle().setText(holder.getSubtitle().getContext().getString(R.string.gallery_organiser_empty_subtitle));
        holder.getIconView().setImageDrawable(AppCompatResources.getDrawable(holder.getIconView().getContext(), R.drawable.ic_photo_and_video));
        // The button is made visible explicitly and given the insert label; it is the card's only
        // interactive part.
        ViewExtensionsKt.setVisibleOrGone(holder.getActionButton(), true);
        holder.getActionButton().setText(R.string.insert);
        return holder;
    }

    /**
     * The empty state is drawn for GalleryListItem.SpacerItem entries, looked up by position in
     * items. The item argument is not consulted.
     */
    protected boolean isForViewType(DiffItem item, List<? extends DiffItem> items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        return items.get(position) instanceof GalleryListItem.SpacerItem;
    }

    protected void onBindViewHolder(GalleryListItem item, EmptyStateViewHolder holder, List<? extends Object> payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // Only the button gets a listener, so taps elsewhere on the card emit nothing. Each bind
        // replaces the previous listener rather than adding one.
        holder.getActionButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EmptyStateDelegate.bindItem$lambda$0(EmptyStateDelegate.this, view);
            }
        });
    }

    private static final void bindItem$lambda$0(EmptyStateDelegate this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Emits the singleton Dismissed event; it carries no data about the item or its position.
        this$0.onClickObserver.accept(GalleryEvent.Dismissed.INSTANCE);
    }

    @Override
    public boolean isForViewType(Object obj, List list, int i) {
        // Bridge from the library's raw signature; the casts throw ClassCastException if the list
        // or item are of other types.
        return isForViewType((DiffItem) obj, (List<? extends DiffItem>) list, i);
    }

    @Override
    public void onBindViewHolder(Object obj, RecyclerView.ViewHolder viewHolder, List list) {
        // The holder cast relies on the library binding only holders created by this delegate's
        // onCreateViewHolder.
        onBindViewHolder((GalleryListItem) obj, (EmptyStateViewHolder) viewHolder, (List<? extends Object>) list);
    }
}
