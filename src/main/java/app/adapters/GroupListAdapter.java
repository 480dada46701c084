/*
 * Binds the list rows whose type code is 1 as conversation groups, each showing the group's name,
 * an avatar and an arrow that points up when expanded and down when collapsed. A click on a row
 * sends an ExpandGroupEvent with the group id through expandGroupRelay and flips the arrow at
 * once, without waiting for DisplayItems to change. Binding a row where shouldLoadMore(1,
 * position) holds pushes a LoadMoreAction for type 1. Row ids come from the group id's hash.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemIdProvider;
import app.chat.members.DisplayItems;
import app.chat.members.ExpandGroupEvent;
import app.chat.members.ConversationGroupItem;
import app.chat.members.LoadMoreAction;
import com.jakewharton.rxrelay2.PublishRelay;
import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.widget.coreui.GenericListItemView;
import com.welleno.android.ui.widget.image.AvatarShape;
import conversation.ConversationGroup;
import io.reactivex.Observable;
import java.util.List;
import com.jakewharton.rxbinding3.view.RxView;

public final class GroupListAdapter extends ItemIdProvider<DisplayItems> {

    private final Fragment fragment;
    private final PublishRelay<ExpandGroupEvent> expandGroupRelay;
    private final PublishRelay<LoadMoreAction> loadMoreRelay;

    public GroupListAdapter(Fragment fragment, PublishRelay<ExpandGroupEvent> onExpandGroupRelay, PublishRelay<LoadMoreAction> onLoadMoreRelay) {
        super();
        this.fragment = fragment;
        this.expandGroupRelay = onExpandGroupRelay;
        this.loadMoreRelay = onLoadMoreRelay;
    }

    /**
     * Picks the up arrow when expanded and the grey down arrow otherwise, and adds it with no
     * click listener of its own; toggling is done by the row-wide click handler.
     */
    private final void updateExpandIcon(GroupViewHolder viewHolder, boolean isExpanded) {
        int iconRes;
        if (isExpanded) {
            iconRes = R.drawable.ic_keyboard_arrow_up_black_24dp;
        } else {
            iconRes = R.drawable.ic_keyboard_arrow_down_grey_24dp;
        }

        viewHolder.getListItemView().addRightIcon(iconRes,
                null, null, null, null);
    }

    @Override
    protected void onBindViewHolder(DisplayItems items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        final GroupViewHolder viewHolder = (GroupViewHolder)holder;
        final ConversationGroupItem groupItem = items.getGroupItem(position);
        // Reset first, because RecyclerView reuses holders and this view may still carry another
        // row's content.
        viewHolder.getListItemView().reset();
        final ConversationGroup group = groupItem.getGroup();
        final boolean isExpanded = groupItem.isExpanded();
        // A one-element array, because a lambda can only capture effectively final locals but the
        // click handler must flip this flag. For a group bound collapsed, the first click shows
        // the up arrow and the second shows the down arrow again.
        final boolean[] expandedState = { isExpanded };
        updateExpandIcon(viewHolder, isExpanded);
        viewHolder.getListItemView().setTitle(group.getDisplayName(), null);
        View itemView = holder.itemView;
        Observable clicks = RxView.clicks(itemView);
        // On each click the expand event goes out first, then the local flag flips and the whole
        // row is redrawn in the bind's order: reset, arrow, title, avatar.
        clicks.subscribe(it -> {
            expandGroupRelay.accept(new ExpandGroupEvent(group.getId()));
            expandedState[0] = !expandedState[0];
            viewHolder.getListItemView().reset();
            updateExpandIcon(viewHolder, expandedState[0]);
            viewHolder.getListItemView().setTitle(group.getDisplayName(), null);
            viewHolder.getListItemView().setAvatar(group.getProfilePhotoId(), group.getInitials(),
                    AvatarShape.Companion.forId$default(AvatarShape.Companion, group.getId(), null, false, false, 14, null),
                    null, null, null, null, null);
        });
        GenericListItemView listItemView = viewHolder.getListItemView();
        String profilePhotoId = group.getProfilePhotoId();
        // Same lookup arguments as in the click handler, so both paths draw the same avatar shape
        // for a group.
        AvatarShape avatarShape = AvatarShape.Companion.forId$default(AvatarShape.Companion, group.getId(), null, false, false, 14, null);
        listItemView.setAvatar(profilePhotoId, group.getInitials(), avatarShape, null, null, null, null, null);
        // Code 1 matches isForViewType, and a LoadMoreAction is pushed on every bind where this
        // check passes.
        if (items.shouldLoadMore(1, position)) {
            loadMoreRelay.accept(new LoadMoreAction(1, null));
        }

    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches item views itself; parent is still
        // passed so the layout params resolve against it.
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_generic, parent, false);
        return new GroupViewHolder(view);
    }

    /**
     * The group id's hashCode widened to long, so a group gets the same id on every bind.
     */
    @Override
    public long getItemId(DisplayItems displayItems, int position) {
        ConversationGroup group = displayItems.getGroupItem(position).getGroup();
        return group.getId().hashCode();
    }

    @Override
    protected boolean isForViewType(DisplayItems displayItems, int position) {
        return displayItems.isOfType(position, 1);
    }

    /**
     * Looks up the GenericListItemView at R.id.generic_item once per holder; the cast throws
     * ClassCastException if that view has another type.
     */
    public final class GroupViewHolder extends RecyclerView.ViewHolder {
        private final GenericListItemView listItemView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            View listItem = itemView.findViewById(R.id.generic_item);
            this.listItemView = (GenericListItemView)listItem;
        }

        public final GenericListItemView getListItemView() {
            return this.listItemView;
        }
    }
}
