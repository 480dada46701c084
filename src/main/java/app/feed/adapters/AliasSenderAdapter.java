/*
 * Renders the row that shows which sender alias a scheduled post will be sent as, and lets the
 * user open the alias choice. The selected alias is read from the shared AliasSenderState, not
 * from the list item, so a rebind after that state changes shows the new choice. A tap on the
 * whole row or on the sender name fires the same aliasClickRelay callback. createViewHolder
 * inflates the binding once, and bind fills it each time a holder is used.
 */
package app.feed.adapters;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.feed.AliasSenderItem;
import com.welleno.android.ui.feed.altefen.AltefenDropdown;
import com.welleno.android.ui.widget.image.AvatarView;
import com.welleno.android.ui.widget.image.ShapeableAvatarView;

import app.editor.spans.ContextUtils;

import app.util.ColorAdjuster;
import app.util.ColorUtilsKt;

import app.tint.ContextDimensionsKt;
import app.tint.DrawableExtensionsKt;
import app.tint.ResourcesKt;
import app.tint.ViewExtensionsKt;

import app.branding.BrandingStyler;

import kotlin.jvm.functions.Function0;

import alias2.AliasSenderState;

import feed.state.ScheduledPostsListItem;

import java.util.List;

import adapters.BaseDiffAdapter;

import app.binding.AliasPickerItemBinding;

public final class AliasSenderAdapter
        extends BaseDiffAdapter<ScheduledPostsListItem, DiffItem, AliasSenderAdapter.AliasViewHolder> {
    private final BrandingStyler brandingService;
    /**
     * Called with no arguments on a tap anywhere in the row; what it opens is left to the caller.
     */
    private final Function0<Unit> aliasClickRelay;
    /**
     * Read on every bind; its selected alias may be null, which leads to the prompt branch below.
     */
    private final AliasSenderState chooseAliasState;

    public AliasSenderAdapter(BrandingStyler brandingService,
                              Function0<Unit> aliasClickRelay,
                              AliasSenderState chooseAliasState) {
        super();
        this.brandingService = brandingService;
        this.aliasClickRelay = aliasClickRelay;
        this.chooseAliasState = chooseAliasState;
    }

    @Override
    protected boolean isForViewType(DiffItem item, List<DiffItem> items, int position) {
        // Matches on the list entry at position, so the item argument itself is not consulted
        // here.
        return items.get(position) instanceof ScheduledPostsListItem.AliasPicker;
    }

    @Override
    protected void bind(ScheduledPostsListItem item, AliasViewHolder holder, List<Object> payloads) {
        ScheduledPostsListItem.AliasPicker aliasPicker = (ScheduledPostsListItem.AliasPicker) item;
        AliasSenderItem aliasSenderItem = chooseAliasState.getSelectedAlias();

        // Listeners are set again on every bind; the lambdas carry no item data, so a recycled
        // holder needs no cleanup.
        holder.itemView.setOnClickListener(view -> onRowClicked());
        holder.getFromName().setOnClickListener(view -> onSenderNameClicked());

        if (aliasSenderItem != null) {
            holder.getFromName().setTitle(aliasSenderItem.getName());
            holder.getAvatar().bindAvatar(aliasSenderItem.getProfilePhotoId(), aliasSenderItem.getInitials(), null, null, null);

            AvatarView avatar = holder.getAvatar();
            // Both branches set the background color and the padding, because a holder reused from
            // the other branch would otherwise keep the tinted background and inset icon, or the
            // reverse.
            avatar.setBackgroundColor(ColorUtilsKt.getColorValue(avatar.getContext(), R.color.transparent));
            ViewExtensionsKt.setAllPadding(holder.getAvatar(), 0);
        } else {
            // No alias chosen yet: show a prompt and a generic alias icon in the branding color
            holder.getFromName().setTitle(holder.getFromName().getContext().getString(R.string.select_sender));

            AvatarView avatarView = holder.getAvatar();
            Drawable tintedImage = DrawableExtensionsKt.getTintedDrawable(avatarView.getContext(), R.drawable.ic_alias, brandingService.getMobileSelectionColor());
            avatarView.setImageDrawable(tintedImage);

            // The background is the branding selection color given the alpha read from a float
            // resource, so the tint behind the full-color icon stays faint.
            float backgroundAlpha = ResourcesKt.getFloatResource(
                    ContextUtils.getContext(holder).getResources(), R.dimen.icon_background_alpha);
            avatarView.setBackgroundColor(ColorAdjuster.withAlpha(brandingService.getMobileSelectionColor(), backgroundAlpha));

            // Inset padding keeps the generic icon away from the edges, unlike the photo branch,
            // which uses zero padding.
            ViewExtensionsKt.setAllPadding(holder.getAvatar(), ContextDimensionsKt.getDimensionPixelD(holder.getAvatar().getContext()));
        }
    }

    private void onSenderNameClicked() {
        aliasClickRelay.invoke();
    }

    private void onRowClicked() {
        aliasClickRelay.invoke();
    }

    @Override
    protected AliasViewHolder createViewHolder(ViewGroup parent) {
        AliasPickerItemBinding binding = AliasPickerItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );

        return new AliasViewHolder(binding);
    }

    /**
     * Holds the avatar and sender-name views from the inflated binding, so bind avoids repeated
     * lookups.
     */
    public final class AliasViewHolder extends RecyclerView.ViewHolder {
        private final ShapeableAvatarView avatar;
        private final AltefenDropdown fromName;

        public AliasViewHolder(AliasPickerItemBinding bnd) {
            super(bnd.getRoot());
            this.avatar = bnd.fromAvatar;
            this.fromName = bnd.fromName;
        }

        public final ShapeableAvatarView getAvatar() {
            return avatar;
        }

        public final AltefenDropdown getFromName() {
            return fromName;
        }
    }
}
