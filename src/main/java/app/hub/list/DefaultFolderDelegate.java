/*
 * Draws hub folders whose folder item reports default child content as a branded card with an
 * icon, a title, an optional subtitle, a bookmark marker and a gradient overlay. The untyped
 * isForViewType and onBindViewHolder overrides cast their arguments and pass them to typed
 * versions, which read everything from the item's folder item. Taps and long presses are not
 * handled here; they are pushed onto the shared relay as hub events for its subscribers. The
 * branding styler's primary color is applied twice: once per holder as the background tint when it
 * is created, and again on every bind as the gradient's end color.
 */
package app.hub.list;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsRepository;

import app.branding.BrandingStyler;
import app.editor.spans.ContextUtils;
import app.tint.ViewExtensionsKt;

import adapters.BaseDiffAdapter;

import com.google.android.material.card.MaterialCardView;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.folder.HubItem;
import com.welleno.android.ui.widget.image.AvatarView;

import hub.FolderClick;
import hub.HubEvent;

import icons.FolderIconBinder;

import java.util.List;

import com.jakewharton.rxrelay2.PublishRelay;

public final class DefaultFolderDelegate extends BaseDiffAdapter {
    /**
     * Relay shared with the caller, which subscribes to it; every tap and long press on a bound
     * card is published here.
     */
    private final PublishRelay<HubEvent> clickRelay;
    /**
     * Supplies the primary color for the background tint in createViewHolder and for the gradient
     * in onBindViewHolder.
     */
    private final BrandingStyler brandingService;

    /**
     * @param clickRelay subscribe to be informed when this view is interacted with.
     */
    public DefaultFolderDelegate(PublishRelay<HubEvent> clickRelay, BrandingStyler brandingService) {
        this.clickRelay = clickRelay;
        this.brandingService = brandingService;
    }

    /**
     * Called on every bind, so a recycled card's listeners are replaced and report the folder the
     * card shows now, not the one it showed before.
     */
    private void bindActions(FolderClick action, DefaultContentViewHolder holder) {
        holder.getCard().setOnClickListener(view -> onDefaultClick(action));
        holder.getCard().setOnLongClickListener(view -> onDefaultLongClick(action));
    }

    private void onDefaultClick(FolderClick action) {
        // Only this delegate tags its FolderClicked event with the DEFAULT screen-action type; the
        // other folder delegates in this package build the event without passing a type.
        clickRelay.accept(new HubEvent.FolderClicked(action, AnalyticsRepository.ScreenAction.Type.Known.DEFAULT));
    }

    /**
     * Returning true consumes the long press, so Android does not also run the click listener when
     * the finger lifts. The event carries the bare folder item, not the FolderClick wrapper.
     */
    private boolean onDefaultLongClick(FolderClick action) {
        clickRelay.accept(new HubEvent.FolderSelected(action.getItem()));
        return true;
    }

    /**
     * The subtitle is shown only when it has text and the folder does not enforce biometrics. For
     * example, "3 items" with enforceBiometrics false is shown; the same text with
     * enforceBiometrics true, or a null or empty text, hides it. The else branch must set GONE,
     * because a recycled holder may still be showing the previous folder's subtitle.
     */
    private void bindSubtitle(HubItem.Folder item, DefaultContentViewHolder holder) {
        CharSequence text = item.getFolderItem().subtitle(ContextUtils.getContext(holder));
        boolean enforceBiometrics = item.getFolderItem().enforceBiometrics();

        if (text != null && text.length() > 0 && !enforceBiometrics) {
            holder.getSubtitle().setVisibility(View.VISIBLE);
            holder.getSubtitle().setText(text);
        } else {
            holder.getSubtitle().setVisibility(View.GONE);
        }
    }

    /**
     * Matches only folder items flagged as default child content. Any other HubItem, including
     * folders without the flag, returns false.
     */
    protected boolean isForViewType(DiffItem item, List<? extends DiffItem> items, int position) {
        return item instanceof HubItem.Folder && ((HubItem.Folder) item).getFolderItem().isDefaultChildContent();
    }

    /**
     * Payloads are ignored, so every bind redoes the icon, listeners, title, bookmark, gradient
     * and subtitle in full.
     */
    protected void onBindViewHolder(HubItem item, DefaultContentViewHolder holder, List<Object> payloads) {
        HubItem.Folder folder = (HubItem.Folder) item;

        FolderIconBinder.bindDefaultIcon(holder.getImage(), folder.getFolderItem());
        // Clears the avatar's background to transparent so the card background and gradient show
        // through around the icon.
        holder.getImage().setBackgroundColor(ContextCompat.getColor(ContextUtils.getContext(holder), R.color.transparent));

        bindActions(new FolderClick(folder.getFolderItem()), holder);

        holder.getTitle().setText(folder.getFolderItem().displayName());

        // The bookmark marker is visible only when displayImage(context, true) returns a pair
        // whose first element is null; a folder that has an image hides it.
        ViewExtensionsKt.setVisibleOrGone(holder.getBookmarkIcon(),
                folder.getFolderItem().displayImage(ContextUtils.getContext(holder), true).getFirst() == null);

        // A new top-to-bottom gradient is built on each bind, running from transparent at the top
        // to the brand primary color at the bottom.
        holder.getGradient().setImageDrawable(
                new GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        new int[]{
                                ContextCompat.getColor(ContextUtils.getContext(holder), R.color.transparent),
                                brandingService.getPrimaryColor()
                        }
                )
        );

        bindSubtitle(folder, holder);
    }

    @Override
    protected DefaultContentViewHolder createViewHolder(ViewGroup parent) {
        // Inflates with attachToRoot false because RecyclerView adds the item view to the parent
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hub_default_content, parent, false);
        DefaultContentViewHolder holder = new DefaultContentViewHolder(view);
        // The background is tinted only here, once per holder. Binding never re-tints it, so a
        // later change to the primary color reaches the gradient on rebind but the background only
        // on new holders.
        brandingService.tintBackground(holder.getBackground(), brandingService.getPrimaryColor());
        return holder;
    }

    /**
     * Casts to DiffItem before the typed check; an object of any other type throws
     * ClassCastException.
     */
    @Override
    public boolean isForViewType(Object item, List items, int position) {
        return isForViewType((DiffItem) item, items, position);
    }

    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
        // Assumes the holder came from this delegate's createViewHolder. Any other holder type
        // fails the cast.
        onBindViewHolder((HubItem) item, (DefaultContentViewHolder) holder, payloads);
    }

    /**
     * Looks up the card's views once when the holder is created, so binds don't repeat
     * findViewById. It is an inner class, so each holder also keeps a reference to its delegate.
     */
    public final class DefaultContentViewHolder extends RecyclerView.ViewHolder {
        private final MaterialCardView card;
        private final View background;
        private final AvatarView image;
        private final View bookmarkIcon;
        private final AppCompatImageView gradient;
        private final AppCompatTextView title;
        private final AppCompatTextView subtitle;

        public DefaultContentViewHolder(View itemView) {
            super(itemView);
            // The casts depend on the view types declared in item_hub_default_content; a mismatch
            // there throws ClassCastException when the holder is created.
            card = (MaterialCardView) itemView.findViewById(R.id.default_content_card);
            background = itemView.findViewById(R.id.default_content_background);
            image = (AvatarView) itemView.findViewById(R.id.default_content_image);
            bookmarkIcon = itemView.findViewById(R.id.bookmark_icon);
            gradient = (AppCompatImageView) itemView.findViewById(R.id.gradient);
            title = (AppCompatTextView) itemView.findViewById(R.id.default_content_title);
            subtitle = (AppCompatTextView) itemView.findViewById(R.id.default_content_subtitle);
        }

        public final View getBackground() {
            return background;
        }

        public final View getBookmarkIcon() {
            return bookmarkIcon;
        }

        public final MaterialCardView getCard() {
            return card;
        }

        public final AppCompatImageView getGradient() {
            return gradient;
        }

        public final AvatarView getImage() {
            return image;
        }

        public final AppCompatTextView getSubtitle() {
            return subtitle;
        }

        public final AppCompatTextView getTitle() {
            return title;
        }
    }
}
