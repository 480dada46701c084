/*
 * Renders the signed-in user's own directory row: the display name, a fixed "edit your profile"
 * subtitle, and an avatar with presence. A tap anywhere on the row publishes EditProfile on the
 * relay given at construction. A row matches when it is a ContactItem whose own isCurrentUser flag
 * is set, not by comparing ids. Each holder keeps a CompositeDisposable for its click
 * subscription, and every bind clears it before subscribing again, so a reused holder keeps a
 * single subscription.
 */
package app.directory2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import adapters.BaseDiffAdapter;
import app.directory.actions.DirectoryAction;
import com.jakewharton.rxrelay2.PublishRelay;
import view.rx.ViewObservables;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.base.UserPresence;
import com.welleno.android.core.data.model.ui.directory.DirectoryItem;
import com.welleno.android.ui.widget.image.AvatarShape;
import com.welleno.android.ui.widget.image.AvatarView;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public final class MyProfileAdapter extends BaseDiffAdapter {
    private final PublishRelay<DirectoryAction> onClickRelay;

    public final class MyProfileViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the row's click subscription; bindAvatarClick clears it at the start of each bind.
         */
        private final CompositeDisposable disposables = new CompositeDisposable();
        private final AvatarView avatar;
        private final AppCompatTextView title;
        private final AppCompatTextView subtitle;

        public final AvatarView getAvatar() {
            return this.avatar;
        }

        public final CompositeDisposable getDisposables() {
            return this.disposables;
        }

        public final AppCompatTextView getSubtitle() {
            return this.subtitle;
        }

        public final AppCompatTextView getTitle() {
            return this.title;
        }

        public MyProfileViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.photo);
            this.avatar = (AvatarView) findViewById;
            View findViewById2 = view.findViewById(com.google.firebase.R.id.title);
            this.title = (AppCompatTextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.subtitle);
            this.subtitle = (AppCompatTextView) findViewById3;
        }
    }

    /**
     * The subscription is on the whole itemView, not only on the avatar.
     */
    private final void bindAvatarClick(MyProfileViewHolder myProfileViewHolder) {
        // Clearing first is what keeps taps from repeating: a holder bound three times without it
        // would emit EditProfile three times for one tap.
        myProfileViewHolder.getDisposables().clear();
        CompositeDisposable disposables = myProfileViewHolder.getDisposables();
        View view = myProfileViewHolder.itemView;
        Observable clicks = ViewObservables.clicks(view);
        disposables.add(clicks.subscribe(unit -> onClickRelay.accept(DirectoryAction.EditProfile.INSTANCE)));
    }

    /**
     * Unlike the other directory adapters, this reads the diffItem argument instead of items at
     * position; a ContactItem whose flag is false does not match.
     */
    protected boolean isForViewType(DiffItem diffItem, List<? extends DiffItem> items, int position) {
        if ((diffItem instanceof DirectoryItem.ContactItem) && ((DirectoryItem.ContactItem) diffItem).isCurrentUser()) {
            return true;
        }
        return false;
    }

    protected void onBindViewHolder(DirectoryItem directoryItem, MyProfileViewHolder myProfileViewHolder, List<? extends Object> payloads) {
        String str;
        DirectoryItem.ContactItem contactItem = (DirectoryItem.ContactItem) directoryItem;
        bindAvatarClick(myProfileViewHolder);
        AppCompatTextView title = myProfileViewHolder.getTitle();
        String displayName = contactItem.getDisplayName();
        // Every "**" is removed, as in "**Ana**" becoming "Ana"; a null name shows an empty title.
        if (displayName == null || (str = displayName.replace("**", "")) == null) {
            str = "";
        }
        title.setText(str);
        // The subtitle is always this string; the contact's own details line is never shown here.
        String string = myProfileViewHolder.itemView.getContext().getString(R.string.edit_your_profile);
        myProfileViewHolder.getSubtitle().setText(string);
        // The avatar is sized by altefen_avatar_size, not by the standard row avatar dimension.
        AvatarView.bindAvatar$default(myProfileViewHolder.getAvatar(), contactItem.getProfilePhotoId(), contactItem.getInitials(), null, AvatarShape.Companion.forId$default(AvatarShape.Companion, contactItem.getId(), myProfileViewHolder.itemView.getContext().getResources().getDimension(R.dimen.altefen_avatar_size), false, false, 12, null), null, 20, null);
        // Presence comes from casting the item to UserPresence, which throws ClassCastException if
        // the contact item does not implement it.
        AvatarView.bindUserPresence$default(myProfileViewHolder.getAvatar(), (UserPresence) directoryItem, 0, 2, null);
    }

    public MyProfileAdapter(PublishRelay<DirectoryAction> onClickRelay) {
        this.onClickRelay = onClickRelay;
    }

    @Override // adapters.BaseDiffAdapter
    protected MyProfileViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // The view is inflated with its parent only for layout params and is not attached, since
        // RecyclerView attaches rows itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_profile, viewGroup, false);
        return new MyProfileViewHolder(inflate);
    }

    // Untyped entry points called by the raw base adapter.
    @Override
    public boolean isForViewType(Object item, List items, int position) {
        // A non-DiffItem item, or a holder that is not a MyProfileViewHolder, throws
        // ClassCastException when cast.
        return isForViewType((DiffItem) item, items, position);
    }

    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
        onBindViewHolder((DirectoryItem) item, (MyProfileViewHolder) holder, payloads);
    }
}
