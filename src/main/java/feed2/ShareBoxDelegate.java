/*
 * Renders the feed's share box card and turns taps on it into navigation requests.
 * onCreateViewHolder inflates the card, and ShareBoxHolder caches its child views together with a
 * per-holder CompositeDisposable. onBindViewHolder sets the card's enabled state, message, shadow,
 * border and avatar from a ShareBox item, then subscribes to click streams. Taps are pushed into
 * the shared shareBoxClickRelay as ShareBoxNavigationAction values, except the calendar button,
 * which calls onClickPostPlanner directly. Each bind clears the holder's earlier subscriptions
 * before adding new ones.
 */
package feed2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import helpers.TextViewHelper;

import kotlin.Unit;

import com.google.android.material.card.MaterialCardView;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.entity.account.Account;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.feed.FeedListItem;
import com.welleno.android.ui.widget.image.AvatarShape;
import com.welleno.android.ui.widget.image.AvatarView;

import app.util.ContextUtilsKt;

import app.attachments.ShareBoxNavigationAction;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import app.tint.ViewExtensionsKt;

import view.rx.ViewObservables;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.jvm.functions.Function0;

import adapters.BaseDiffAdapter;

public final class ShareBoxDelegate extends BaseDiffAdapter<FeedListItem, DiffItem, ShareBoxDelegate.ShareBoxHolder> {
    /**
     * Shared with the caller, which receives the navigation actions emitted from every share box
     * this delegate binds.
     */
    private final PublishRelay<ShareBoxNavigationAction> shareBoxClickRelay;
    /**
     * Invoked with no arguments when the calendar button is tapped on an "ALL" share box; it is
     * not routed through the relay.
     */
    private final Function0<Unit> onClickPostPlanner;

    public ShareBoxDelegate(PublishRelay<ShareBoxNavigationAction> shareBoxClickRelay, Function0<Unit> onClickPostPlanner) {
        this.shareBoxClickRelay = shareBoxClickRelay;
        this.onClickPostPlanner = onClickPostPlanner;
    }

    @Override
    protected boolean isForViewType(DiffItem item, List<DiffItem> list, int i7) {
        // Matches on the item itself; the list and index arguments are not used.
        return item instanceof FeedListItem.ShareBox;
    }

    @Override
    protected void onBindViewHolder(FeedListItem item, ShareBoxHolder shareBoxHolder, List<Object> list) {
        // The cast relies on isForViewType sending only ShareBox items to this delegate.
        FeedListItem.ShareBox item2 = (FeedListItem.ShareBox) item;
        // The card is enabled only when isRestricted is exactly FALSE. A null flag therefore
        // leaves it disabled, while the message below still shows the default text because that
        // check looks for TRUE.
        ViewExtensionsKt.setEnabledWithAlphaDefaults(shareBoxHolder.getShareBoxCard(), Boolean.FALSE.equals(item2.isRestricted()), false, 2, null);
        shareBoxHolder.getShareMessage().setText(Boolean.TRUE.equals(item2.isRestricted()) ? R.string.share_box_restricted : R.string.share_box_default);
        View cardShadow = shareBoxHolder.getCardShadow();
        Context context = shareBoxHolder.itemView.getContext();
        boolean isNightMode = ContextUtilsKt.isNightMode(context);
        // The shadow view is hidden in night mode and shown otherwise.
        cardShadow.setVisibility(isNightMode ? View.GONE : View.VISIBLE);
        TextViewHelper.setBorder(shareBoxHolder.getCardContainer(), R.drawable.border_dark_only);
        // Holders are recycled, so the subscriptions made when an earlier item was bound are
        // removed before new ones are added. Otherwise handlers carrying the earlier item's post
        // type would stay live.
        shareBoxHolder.getDisposables().clear();
        AvatarView avatar = shareBoxHolder.getAvatar();
        Account account = item2.getAccount();
        // Each account field falls back to null when the item has no account, and the avatar is
        // then bound with those nulls.
        String profilePhotoId = account != null ? account.getProfilePhotoId() : null;
        Account account2 = item2.getAccount();
        String initials = account2 != null ? account2.getInitials() : null;
        AvatarShape.Companion companion = AvatarShape.Companion;
        Account account3 = item2.getAccount();
        String accountId = account3 != null ? account3.getId() : null;
        // The avatar shape is derived from the account id, which is null when there is no account.
        AvatarShape avatarShape$default = AvatarShape.Companion.forId$default(companion, accountId, null, false, false, 14, null);
        AvatarView.bindAvatar$default(avatar, profilePhotoId, initials, null, avatarShape$default, null, 20, null);
        // Add-media and calendar buttons are mutually exclusive on shouldShowPostPlanner. FALSE
        // shows add-media, TRUE shows calendar, and null hides both.
        ViewExtensionsKt.setVisibleOrGone(shareBoxHolder.getAddMediaButton(), Boolean.FALSE.equals(item2.getShouldShowPostPlanner()));
        ViewExtensionsKt.setVisibleOrGone(shareBoxHolder.getCalendarButton(), Boolean.TRUE.equals(item2.getShouldShowPostPlanner()));
        // Restricted items, and items whose flag is null, get no click subscriptions, so after the
        // clear above their taps emit nothing.
        if (Boolean.FALSE.equals(item2.isRestricted())) {
            // The "ALL" post type offers separate camera, upload and planner actions
            if ("ALL".equals(item2.getPostType().getId())) {
                CompositeDisposable disposables = shareBoxHolder.getDisposables();
                // Four subscriptions, for camera, upload, planner and the whole card. All are
                // collected so that the next bind's clear removes them.
                Disposable[] disposableArr = new Disposable[4];
                Observable clicks = ViewObservables.clicks(shareBoxHolder.getCameraButton());
                disposableArr[0] = clicks.subscribe(o -> shareBoxClickRelay.accept(ShareBoxNavigationAction.CameraAction.instance));
                Observable clicks2 = ViewObservables.clicks(shareBoxHolder.getAddMediaButton());
                disposableArr[1] = clicks2.subscribe(o -> shareBoxClickRelay.accept(ShareBoxNavigationAction.UploadAction.instance));
                Observable clicks3 = ViewObservables.clicks(shareBoxHolder.getCalendarButton());
                disposableArr[2] = clicks3.subscribe(o -> onClickPostPlanner.invoke());
                View view = shareBoxHolder.itemView;
                Observable clicks4 = ViewObservables.clicks(view);
                disposableArr[3] = clicks4.subscribe(o -> shareBoxClickRelay.accept(ShareBoxNavigationAction.MainAction.instance));
                disposables.addAll(disposableArr);
                // Returning here keeps the generic post-type handlers below from also being
                // attached.
                return;
            }
            // Any other post type opens the composer for that type
            CompositeDisposable disposables2 = shareBoxHolder.getDisposables();
            // Only three subscriptions here; the calendar button gets no handler in this branch.
            Disposable[] disposableArr2 = new Disposable[3];
            View itemView = shareBoxHolder.itemView;
            Observable clicks5 = ViewObservables.clicks(itemView);
            // The two booleans tell the entry points apart: (false, false) for a card tap, (true,
            // false) for the camera button, (false, true) for add media.
            disposableArr2[0] = clicks5.subscribe(o -> shareBoxClickRelay.accept(new ShareBoxNavigationAction.PostTypeAction(item2.getPostType(), false, false)));
            Observable clicks6 = ViewObservables.clicks(shareBoxHolder.getCameraButton());
            disposableArr2[1] = clicks6.subscribe(o -> shareBoxClickRelay.accept(new ShareBoxNavigationAction.PostTypeAction(item2.getPostType(), true, false)));
            Observable clicks7 = ViewObservables.clicks(shareBoxHolder.getAddMediaButton());
            disposableArr2[2] = clicks7.subscribe(o -> shareBoxClickRelay.accept(new ShareBoxNavigationAction.PostTypeAction(item2.getPostType(), false, true)));
            disposables2.addAll(disposableArr2);
        }
    }

    @Override
    protected ShareBoxHolder onCreateViewHolder(ViewGroup viewGroup) {
        // Inflated against the parent for its layout params but not attached; the RecyclerView
        // attaches it.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_share_box, viewGroup, false);
        return new ShareBoxHolder(inflate);
    }

    /**
     * Looks up the card's child views once per inflated row, so binds don't repeat findViewById.
     * Views are cast to the types the layout is expected to hold.
     */
    public final class ShareBoxHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout shareBoxCard;
        private final MaterialCardView cardContainer;
        private final AvatarView avatar;
        private final View cardShadow;
        private final View cameraButton;
        private final View addMediaButton;
        private final View calendarButton;
        private final AppCompatTextView shareMessage;
        /**
         * Owned by this holder and reused across binds; onBindViewHolder clears it each time
         * instead of creating a new one.
         */
        private final CompositeDisposable disposables;

        public ShareBoxHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.share_box_card);
            this.shareBoxCard = (ConstraintLayout) findViewById;
            View findViewById2 = view.findViewById(R.id.card_container);
            this.cardContainer = (MaterialCardView) findViewById2;
            View findViewById4 = view.findViewById(R.id.avatar);
            this.avatar = (AvatarView) findViewById4;
            View findViewById6 = view.findViewById(R.id.card_shadow);
            this.cardShadow = findViewById6;
            View findViewById7 = view.findViewById(R.id.camera_button);
            this.cameraButton = findViewById7;
            View findViewById8 = view.findViewById(R.id.add_media_button);
            this.addMediaButton = findViewById8;
            View findViewById9 = view.findViewById(R.id.calendar_button);
            this.calendarButton = findViewById9;
            View findViewById10 = view.findViewById(R.id.share_message);
            this.shareMessage = (AppCompatTextView) findViewById10;
            this.disposables = new CompositeDisposable();
        }

        public final AvatarView getAvatar() {
            return this.avatar;
        }

        public final View getCameraButton() {
            return this.cameraButton;
        }

        public final View getAddMediaButton() {
            return this.addMediaButton;
        }

        public final View getCalendarButton() {
            return this.calendarButton;
        }

        public final ConstraintLayout getShareBoxCard() {
            return this.shareBoxCard;
        }

        public final View getCardShadow() {
            return this.cardShadow;
        }

        public final MaterialCardView getCardContainer() {
            return this.cardContainer;
        }

        public final AppCompatTextView getShareMessage() {
            return this.shareMessage;
        }

        public final CompositeDisposable getDisposables() {
            return this.disposables;
        }
    }
}
