/*
 * Feeds a RecyclerView with mention suggestions and turns row taps into a stream of picked
 * mentions. setMentions replaces the list that getItemCount and onBindViewHolder read. Nothing
 * here calls a notify method, so a refresh of the adapter has to follow setMentions.
 * onCreateViewHolder inflates a generic row, and onBindViewHolder fills its title, its subtitle
 * and either an avatar or a group icon. Every bound row pushes its mention into one PublishRelay
 * from getMentionSubject, so a caller subscribes once to receive every tap.
 */
package com.welleno.android.ui.conversation.reply.mention;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.branding.BrandingStyler;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.remote.user.model.Mention;
import com.welleno.android.core.data.model.ui.base.UserStatus;
import com.welleno.android.ui.widget.coreui.GenericListItemView;
import com.welleno.android.ui.widget.image.AvatarShape;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.jakewharton.rxrelay2.PublishRelay;

import view.rx.ViewObservables;

public final class MentionAdapter extends RecyclerView.Adapter<MentionAdapter.MentionViewHolder> {

    private final BrandingStyler brandingService;
    /**
     * Starts as an empty list, so getItemCount returns 0 until setMentions is called. The caller's
     * list is held by reference, not copied.
     */
    private List<? extends Mention> mentions;
    /**
     * A PublishRelay never terminates and emits only to current subscribers, so a tap made before
     * anyone subscribes is lost.
     */
    private final PublishRelay<Mention> mentionSubject;

    public MentionAdapter(BrandingStyler brandingStyler) {
        Intrinsics.checkNotNullParameter(brandingStyler, "brandingService");
        this.brandingService = brandingStyler;
        this.mentions = Collections.emptyList();
        PublishRelay<Mention> create = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(create, "create<Mention>()");
        this.mentionSubject = create;
    }

    /**
     * An all-mention row gets the group drawable with rounded-corner styling. Any other row gets
     * an avatar from the profile photo id or the initials, with presence mapped through
     * UserStatus.from.
     */
    private final void bindMentionView(Mention mention, MentionViewHolder mentionViewHolder) {
        if (!mention.isAllMention()) {
            mentionViewHolder.getGenericItemView().setAvatar(mention.getProfilePhotoId(), mention.getInitials(), AvatarShape.Companion.create$default(AvatarShape.Companion, true, null, false, false, 14, null), null, null, UserStatus.Companion.from(mention.getUserPresenceStatus()), null, null);
        } else {
            (mentionViewHolder.getGenericItemView()).setIcon(R.drawable.ic_group, null, R.style.ShapeAppearanceOverlay_DefaultRadius, R.dimen.six_padding, false);
        }
    }

    /**
     * The all-mention row uses a fixed string resource. Other rows show the mention's own
     * description, cut with an ellipsis at the end when it is too long.
     */
    private final void bindDescription(MentionViewHolder mentionViewHolder, Mention mention) {
        if (mention.isAllMention()) {
            mentionViewHolder.getGenericItemView().setSubtitle(R.string.mention_all_desc, null, null);
        } else {
            mentionViewHolder.getGenericItemView().setSubtitle(mention.description(), android.text.TextUtils.TruncateAt.END, null, null, null);
        }
    }

    @Override
    public void onBindViewHolder(MentionViewHolder mentionViewHolder, int position) {
        Intrinsics.checkNotNullParameter(mentionViewHolder, "holder");
        Mention mention = this.mentions.get(position);
        // Runs before any setter, so the title, subtitle and avatar or icon are applied to a
        // freshly reset row rather than on top of an earlier binding.
        mentionViewHolder.getGenericItemView().reset();
        mentionViewHolder.getGenericItemView().setTitle(mention.getSuggestiblePrimaryText(), null);
        bindDescription(mentionViewHolder, mention);
        bindMentionView(mention, mentionViewHolder);
        View view = mentionViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
        // The lambda captures this position's mention, so a tap reports the mention bound here
        // rather than reading the list again at tap time.
        Observable clicks = ViewObservables.clicks(view);
        // Each tap on the row publishes the bound mention
        clicks.subscribe(click -> getMentionSubject().accept(mention));
    }

    @Override
    public MentionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_generic, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new MentionViewHolder(inflate);
    }

    public final void setMentions(List<? extends Mention> mentions) {
        Intrinsics.checkNotNullParameter(mentions, "mentions");
        this.mentions = mentions;
    }

    public final PublishRelay<Mention> getMentionSubject() {
        return this.mentionSubject;
    }

    @Override
    public int getItemCount() {
        return this.mentions.size();
    }

    /**
     * Looks up the GenericListItemView by id once per holder, so binding does not search the view
     * tree on every row.
     */
    public final class MentionViewHolder extends RecyclerView.ViewHolder {
        private final GenericListItemView genericItemView;

        public MentionViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View findViewById = view.findViewById(R.id.generic_item);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.generic_item)");
            this.genericItemView = (GenericListItemView) findViewById;
        }

        public final GenericListItemView getGenericItemView() {
            return this.genericItemView;
        }
    }
}
