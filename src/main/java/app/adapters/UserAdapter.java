/*
 * Renders single-user rows of a member list for positions of type 5, treating each row's element
 * as a ConversationUser. Binding clears the holder's disposables, resets the generic item, and
 * fills it with the name, a subtitle, an admin label, an avatar and an options icon for manageable
 * rows of other users. Intents leave through three relays: options taps, load-more requests and
 * row clicks. This adapter does not change the row's enabled state, and it leaves the inflated
 * view's margins untouched.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemIdProvider;
import app.chat.members.DisplayItems;
import app.chat.members.LoadMoreAction;
import app.chat.members.MembersItem;
import app.chat.members.OptionsAction;
import app.util.TextUtilsKt;
import com.jakewharton.rxrelay2.Relay;
import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.widget.coreui.GenericListItemView;
import com.welleno.android.ui.widget.image.AvatarShape;
import conversation.ConversationUser;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import java.util.List;
import view.rx.ViewObservables;

public final class UserAdapter extends ItemIdProvider<DisplayItems> {
    private final Fragment fragment;
    private final Relay<OptionsAction> relay;
    private final Relay<LoadMoreAction> relay1;
    private final Relay<ConversationUser> relay2;

    public UserAdapter(
            final Fragment fragment,
            final Relay<OptionsAction> onOptionsRelay,
            final Relay<LoadMoreAction> onLoadMoreRelay,
            final Relay<ConversationUser> onClickRelay) {
        super();
        this.fragment = fragment;
        this.relay = onOptionsRelay;
        this.relay1 = onLoadMoreRelay;
        this.relay2 = onClickRelay;
    }

    @Override
    public long getItemId(DisplayItems items, int position) {
        MembersItem membersItem = items.getItem(position);
        ConversationUser user = (ConversationUser) membersItem.getElement();
        // The item id comes from the hash of the user id, so a given user keeps one id across
        // rebinds; the cast requires the position to hold a ConversationUser.
        return (long) user.getId().hashCode();
    }

    @Override
    protected boolean isForViewType(DisplayItems items, int position) {
        return items.isType(position, 5);
    }

    @Override
    protected void onBindViewHolder(
            DisplayItems items,
            int position,
            RecyclerView.ViewHolder viewHolder,
            List<Object> list) {
        UserViewHolder holder = (UserViewHolder) viewHolder;
        MembersItem membersItem = items.getItem(position);
        final ConversationUser user = (ConversationUser) membersItem.getElement();
        // Drops the previous user's click subscription before a new one is added below, so a
        // recycled holder cannot report the wrong user.
        holder.getDisposables().clear();
        holder.getGenericItemView().reset();
        holder.getGenericItemView().setTitle(user.getDisplayName(), null);
        // Company name is used only when the department is null; e.g. job "Analyst" with
        // department "Finance" uses "Finance" and ignores the company entirely.
        final String title = TextUtilsKt.joinWithComma(user.getJobTitle(), user.getDepartmentName() != null ? user.getDepartmentName() : user.getCompanyName());

        holder.getGenericItemView().setSubtitle(title, android.text.TextUtils.TruncateAt.END, null, null, null);
        if (Boolean.TRUE.equals(user.isAdmin())) {
            // Only the current user's admin label gets the half_padding resource; every other
            // admin row passes null.
            Integer padding = membersItem.getIsCurrentUser() ? Integer.valueOf(R.dimen.half_padding) : null;
            holder.getGenericItemView().addRightLabel(R.string.admin, R.color.critical, padding);
        }

        if (membersItem.isManageable() && !membersItem.getIsCurrentUser()) {
            final UserAdapter adapter = this;
            holder.getGenericItemView().addRightIcon(R.drawable.ic_more_vert_grey_24dp, null, (view) -> {
                // A user row takes the two trailing flags' defaults (active, not a group), whereas
                // group members pass their active state and true.
                adapter.relay.accept(new OptionsAction(
                        user.getId(), user.getProfilePhotoId(), user.getInitials(), user.getDisplayName(), title, Boolean.TRUE.equals(user.isAdmin()), true, false));
            }, null, null);
        }

        // The avatar shape is chosen from the user id, with the other shape options switched off.
        holder.getGenericItemView().setAvatar(
                user.getProfilePhotoId(),
                user.getInitials(),
                AvatarShape.Companion.forId(user.getId(), null, false, false),
                null, null, null, null, null);


        holder.getGenericItemView().setAvatarClick(user.getId());
        // Checked on every bind; a matching position sends a LoadMoreAction with type 5 and no
        // group id, so repeated binds of that position can send repeated requests.
        if (items.shouldLoadMore(5, position)) {
            relay1.accept(new LoadMoreAction(5, null));
        }

        // The current user's row is left without a click subscription, so tapping it sends nothing
        // to the click relay.
        if (!membersItem.getIsCurrentUser()) {
            CompositeDisposable disposable = holder.getDisposables();
            Observable observable = ViewObservables.clicks(holder.itemView);
            disposable.add(observable.subscribe((o) -> relay2.accept(user)));
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_generic, parent, false);
        return new UserViewHolder(v);
    }

    public final class UserViewHolder extends RecyclerView.ViewHolder {
        private final GenericListItemView genericItemView;
        /**
         * Cleared rather than disposed on each bind, so the same container is reused for every
         * user the holder shows.
         */
        private final CompositeDisposable disposables = new CompositeDisposable();

        public UserViewHolder(View itemView) {
            super(itemView);
            // The item_generic layout must contain a GenericListItemView with id generic_item, or
            // this cast fails.
            View view = itemView.findViewById(R.id.generic_item);
            this.genericItemView = (GenericListItemView) view;
        }

        public final GenericListItemView getGenericItemView() {
            return this.genericItemView;
        }

        public final CompositeDisposable getDisposables() {
            return disposables;
        }

    }

}
