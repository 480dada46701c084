/*
 * Binds the rows with type code 6 as members: each row's element is read as a ConversationApp and
 * shown with its avatar and display name. Rows whose MembersItem is manageable also get a
 * more-options icon, and a click on it sends an OptionsEvent with the member's app id through
 * onOptionsRelay. Binding a row where shouldLoadMore(6, position) holds pushes a LoadMoreAction
 * for type 6. Row ids come from the app id's hash.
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
import app.chat.members.OptionsEvent;
import com.jakewharton.rxrelay2.PublishRelay;
import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.widget.coreui.GenericListItemView;
import com.welleno.android.ui.widget.image.AvatarShape;
import conversation.ConversationApp;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public final class UserListAdapter extends ItemIdProvider<DisplayItems> {
    private final Fragment fragment;
    private final PublishRelay<OptionsEvent> onOptionsRelay;
    private final PublishRelay<LoadMoreAction> onLoadMoreRelay;

    public UserListAdapter(Fragment fragment, PublishRelay<OptionsEvent> onOptionsRelay, PublishRelay<LoadMoreAction> onLoadMoreRelay) {
        super();
        this.fragment = fragment;
        this.onOptionsRelay = onOptionsRelay;
        this.onLoadMoreRelay = onLoadMoreRelay;
    }

    @Override
    protected void onBindViewHolder(DisplayItems items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        final UserListAdapter.UserViewHolder viewHolder = (UserListAdapter.UserViewHolder)holder;
        final MembersItem memberItem = items.getMemberItem(position);
        // Unchecked cast: an element at a type 6 position that is not a ConversationApp throws
        // ClassCastException here and in getItemId.
        final ConversationApp user = (ConversationApp)memberItem.getElement();
        viewHolder.getDisposables().clear();
        // Reset before setting anything, because a reused holder may still show another member's
        // content.
        viewHolder.getListItemView().reset();
        GenericListItemView listItemView = viewHolder.getListItemView();
        String profilePhotoId = user.getProfilePhotoId();
        String initials = user.getInitials();
        // Shape looked up from the member's app id, so one member keeps the same avatar shape
        // across binds.
        AvatarShape avatarShape = AvatarShape.Companion.forId$default(AvatarShape.Companion, user.getAppId(), null, false, false, 14, null);
        listItemView.setAvatar(profilePhotoId, initials, avatarShape, null, null, null, null, null);
        viewHolder.getListItemView().setTitle(user.getDisplayName(), null);
        // Only manageable members get the options icon; this bind adds no right icon for the
        // others.
        if (memberItem.isManageable()) {
            // The listener captures the user bound here, so a click reports the member this row
            // showed when it was bound.
            viewHolder.getListItemView().addRightIcon(R.drawable.ic_more_vert_grey_24dp, null, new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    onOptionsClicked(user);
                }
            }, null, null);
        }

        // Code 6 matches isForViewType, and a LoadMoreAction is pushed on each bind where the
        // check passes.
        if (items.shouldLoadMore(6, position)) {
            onLoadMoreRelay.accept(new LoadMoreAction(6, null));
        }

    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_generic, parent, false);
        return new UserViewHolder(view);
    }

    /**
     * Only the app id goes into the event.
     */
    private final void onOptionsClicked(final ConversationApp user) {
        onOptionsRelay.accept(new OptionsEvent(user.getAppId()));
    }

    @Override
    public long getItemId(DisplayItems displayItems, int position) {
        // Same cast as in the bind; the id is the app id's hashCode widened to long, so it is
        // stable across binds for one member.
        Object member = displayItems.getMemberItem(position).getElement();
        return ((ConversationApp)member).getAppId().hashCode();
    }

    @Override
    protected boolean isForViewType(DisplayItems displayItems, int position) {
        return displayItems.isOfType(position, 6);
    }

    /**
     * Holds the GenericListItemView found at R.id.generic_item and a CompositeDisposable created
     * with the holder.
     */
    public final class UserViewHolder extends RecyclerView.ViewHolder {
        private final CompositeDisposable disposables = new CompositeDisposable();
        private final GenericListItemView listItemView;

        public UserViewHolder(View itemView) {
            super(itemView);
            View listItem = itemView.findViewById(R.id.generic_item);
            this.listItemView = (GenericListItemView)listItem;
        }

        public final GenericListItemView getListItemView() {
            return this.listItemView;
        }

        public final CompositeDisposable getDisposables() {
            return this.disposables;
        }
    }
}
