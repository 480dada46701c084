/*
 * Binds contact entries of a directory list into rows that show an avatar and a display name, and
 * turns row taps into OpenChat actions on a relay supplied by the caller. The adapter asks
 * isForViewType to claim ContactItem positions, onCreateViewHolder inflates the row, and bindItem
 * fills it and subscribes to clicks again each time a holder is reused. Each holder owns a
 * CompositeDisposable that is cleared before every new click subscription, so a recycled row
 * reports only the contact it currently shows.
 */
package app.directory3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapters.BaseDiffAdapter;

import app.directory.actions.DirectoryAction;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.directory.DirectoryItem;
import com.welleno.android.ui.widget.image.AvatarShape;
import com.welleno.android.ui.widget.image.AvatarView;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import kotlin.text.StringsKt;

import com.jakewharton.rxrelay2.PublishRelay;

import view.rx.ViewObservables;

public final class ContactItemDelegate extends BaseDiffAdapter<DirectoryItem, DiffItem, ContactItemDelegate.ContactViewHolder> {

    /**
     * Receives an OpenChat action for each accepted tap; whoever builds the delegate decides what
     * listens to it.
     */
    private final PublishRelay<DirectoryAction> clickObserver;

    public final class ContactViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds only the click subscription of the current bind, because subscribeClicks clears it
         * before adding a new one.
         */
        private final CompositeDisposable disposable = new CompositeDisposable();
        private final TextView title;
        private final AvatarView avatar;
        public ContactViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder; the casts require the layout's icon view to be
            // an AvatarView and its title view a TextView.
            View findViewById = itemView.findViewById(R.id.icon);
            this.avatar = (AvatarView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.title);
            this.title = (TextView) findViewById2;
        }

        public final CompositeDisposable getDisposable() {
            return this.disposable;
        }

        public final TextView getTitle() {
            return this.title;
        }

        public final AvatarView getAvatar() {
            return this.avatar;
        }
    }

    public ContactItemDelegate(PublishRelay<DirectoryAction> onClickObserver) {
        this.clickObserver = onClickObserver;
    }

    private final void subscribeClicks(final ContactViewHolder holder, final DirectoryItem.ContactItem item) {
        final CompositeDisposable disposable = holder.getDisposable();
        // Without this clear, a reused holder would keep its old subscription, and one tap would
        // emit an action for every contact it had ever shown.
        disposable.clear();
        View itemView = holder.itemView;
        Observable<?> clicks = ViewObservables.clicks(itemView);
        // The lambda captures the item of this bind, which is why it is resubscribed on every
        // bind.
        disposable.add(clicks.subscribe(it -> {
            // -1 means the holder is no longer bound to an adapter position
            if (holder.getAdapterPosition() != -1) {
                clickObserver.accept(new DirectoryAction.OpenChat(item));
            }
        }));
    }

    @Override
    protected boolean isForViewType(DiffItem item, List<DiffItem> items, int position) {
        // Decides from the element at the position, not from the item argument.
        return items.get(position) instanceof DirectoryItem.ContactItem;
    }

    protected void bindItem(DirectoryItem item, ContactViewHolder holder, List<Object> payloads) {
        DirectoryItem.ContactItem contact = (DirectoryItem.ContactItem) item;
        // Subscribed before the views are filled, so the row is tappable as soon as it is bound.
        subscribeClicks(holder, contact);
        TextView title = holder.getTitle();
        String displayName = contact.getDisplayName();
        String str = "";
        if (displayName != null) {
            // Drops every "**" pair, case-sensitively, so "**Ann** Lee" shows as "Ann Lee"; a null
            // name shows as empty text.
            str = StringsKt.replace(displayName, "**", "", false);
        }
        title.setText(str);
        AvatarView avatar = holder.getAvatar();
        String profilePhotoId = contact.getProfilePhotoId();
        String initials = contact.getInitials();
        AvatarShape.Companion companion = AvatarShape.Companion;
        String id = contact.getId();
        // The avatar uses the photo id, with the initials as a fallback, and a shape chosen from
        // the contact's id.
        AvatarView.bindAvatar$default(avatar, profilePhotoId, initials, null, AvatarShape.Companion.forId$default(companion, id, null, false, false, 14, null), null, 20, null);
        // Adds the contact's presence indicator on top of the avatar.
        AvatarView.bindUserPresence$default(holder.getAvatar(), contact, 0, 2, null);
    }

    @Override
    protected ContactViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favourite_contact, parent, false);
        return new ContactViewHolder(view);
    }
}
