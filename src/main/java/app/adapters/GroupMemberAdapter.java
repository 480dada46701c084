/*
 * Renders group-member rows of a member list held in DisplayItems, handling only positions of type
 * 2 and treating each such row's element as a ConversationGroupMember. Binding fills a reusable
 * generic list item with the name, a job subtitle, an admin label, an avatar and an optional
 * options icon. It then sends user intents out through three relays: options taps, load-more
 * requests and row clicks. Each view holder owns a CompositeDisposable that is cleared at the
 * start of every bind, so only the current member's click subscription survives recycling.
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
import app.tint.ViewExtensionsKt;
import app.util.TextUtilsKt;
import com.jakewharton.rxrelay2.Relay;
import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.widget.coreui.GenericListItemView;
import com.welleno.android.ui.widget.image.AvatarShape;
import conversation.ConversationGroupMember;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import java.util.List;
import view.rx.ViewObservables;

public final class GroupMemberAdapter extends ItemIdProvider<DisplayItems> {
    private final Fragment fragment;
    /**
     * Receives an OptionsAction when the more icon on a manageable row that is not the current
     * user's is tapped.
     */
    private final Relay<OptionsAction> relay;
    /**
     * Receives a LoadMoreAction with type 2 and the member's group id whenever a bound position
     * satisfies shouldLoadMore for type 2.
     */
    private final Relay<LoadMoreAction> relay1;
    /**
     * Receives the bound member when any row other than the current user's is clicked.
     */
    private final Relay<ConversationGroupMember> relay2;

    public GroupMemberAdapter(
            final Fragment fragment,
            final Relay<OptionsAction> onOptionsRelay,
            final Relay<LoadMoreAction> onLoadMoreRelay,
            final Relay<ConversationGroupMember> onClickRelay) {
        super();
        this.fragment = fragment;
        this.relay = onOptionsRelay;
        this.relay1 = onLoadMoreRelay;
        this.relay2 = onClickRelay;
    }

    @Override
    public long getItemId(DisplayItems items, int position) {
        MembersItem membersItem = items.getItem(position);
        ConversationGroupMember member = (ConversationGroupMember) membersItem.getElement();
        // The id comes from the hash of the member id, so a given member keeps one id across
        // rebinds; the cast above requires the position to hold a ConversationGroupMember, or it
        // throws ClassCastException.
        return (long) member.getId().hashCode();
    }

    @Override
    protected boolean isForViewType(DisplayItems items, int position) {
        return items.isType(position, 2);
    }

    @Override
    protected void onBindViewHolder(
            DisplayItems items,
            int position,
            RecyclerView.ViewHolder viewHolder,
            List<Object> list) {
        GroupMemberViewHolder holder = (GroupMemberViewHolder) viewHolder;
        MembersItem membersItem = items.getItem(position);
        final ConversationGroupMember member = (ConversationGroupMember) membersItem.getElement();
        // Clearing comes first because a recycled holder still carries the click subscription of
        // its previous member, which would otherwise keep sending that member to the click relay.
        holder.getDisposables().clear();
        // Reset runs before any setter, so the row starts from the widget's reset state rather
        // than from whatever a previous member left.
        holder.getGenericItemView().reset();
        holder.getGenericItemView().setTitle(member.getDisplayName(), null);
        // Department name takes precedence, and company name is used only when the department is
        // null; e.g. job "Nurse", department null, company "Clinic" joins "Nurse" with "Clinic".
        // The same string is reused as the subtitle and inside OptionsAction.
        final String title = TextUtilsKt.joinWithComma(member.getJobTitle(), member.getDepartmentName() != null ? member.getDepartmentName() : member.getCompanyName());

        holder.getGenericItemView().setSubtitle(title, android.text.TextUtils.TruncateAt.END, null, null, null);
        if (Boolean.TRUE.equals(member.getIsAdmin())) {
            // The padding resource id is passed only on the current user's row; every other admin
            // row passes null.
            Integer padding = membersItem.getIsCurrentUser() ? Integer.valueOf(R.dimen.generic_item_right_label_icon_padding) : null;
            holder.getGenericItemView().addRightLabel(R.string.admin, R.color.critical, padding);
        }

        // The options menu needs both manage rights and an editable row.
        if (membersItem.isManageable() && !membersItem.getIsCurrentUser()) {
            final GroupMemberAdapter adapter = this;
            holder.getGenericItemView().addRightIcon(R.drawable.ic_more_vert_grey_24dp, null, (view) -> {
                // The action is built at tap time from the captured member and subtitle, passing
                // the member's real active state and true as the final flag.
                adapter.relay.accept(new OptionsAction(member.getId(),
                        member.getProfilePhotoId(),
                        member.getInitials(),
                        member.getDisplayName(),
                        title,
                        Boolean.TRUE.equals(member.getIsAdmin()),
                        member.isActive(),
                        true));
            }, null, null);
        }

        // The avatar shape is derived from the member id, with the remaining shape options
        // switched off.
        holder.getGenericItemView().setAvatar(
                member.getProfilePhotoId(),
                member.getInitials(),
                AvatarShape.Companion.forId(member.getId(), null, false, false),
                null, null, null, null, null);


        holder.getGenericItemView().setAvatarClick(member.getId());
        // This check runs during binding, so each bind of a qualifying position, including rebinds
        // after scrolling, sends another request carrying the member's group id.
        if (items.shouldLoadMore(2, position)) {
            relay1.accept(new LoadMoreAction(2, member.getGroupId()));
        }

        // The current user's row gets no click subscription, so tapping it sends nothing to the
        // click relay.
        if (!membersItem.getIsCurrentUser()) {
            CompositeDisposable disposable = holder.getDisposables();
            Observable observable = ViewObservables.clicks(holder.itemView);
            disposable.add(observable.subscribe((o) -> relay2.accept(member)));
        }

        // This is applied last, after all other setup, so inactive members are shown with the item
        // view disabled.
        setItemEnabled(holder, member.isActive());
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_generic, parent, false);
        GroupMemberViewHolder holder = new GroupMemberViewHolder(v);
        // Only the first margin argument is given, as default_padding converted to pixels; the
        // other three are passed as null.
        ViewExtensionsKt.setMarginsOrKeepDefaults(holder.itemView,
                parent.getContext()
                        .getResources()
                        .getDimensionPixelOffset(R.dimen.default_padding),
                null,
                null,
                null);
        return holder;
    }


    /**
     * Enables or disables the whole generic item view rather than a single child view.
     */
    private void setItemEnabled(GroupMemberViewHolder viewHolder, boolean isEnabled) {
        viewHolder.getGenericItemView().setEnabled(isEnabled);
    }

    public final class GroupMemberViewHolder extends RecyclerView.ViewHolder {
        private final GenericListItemView genericItemView;
        /**
         * Lives as long as the holder and is cleared, not disposed, on each bind, so the same
         * container stays usable for every member the holder shows.
         */
        private final CompositeDisposable disposables = new CompositeDisposable();

        public GroupMemberViewHolder(View itemView) {
            super(itemView);
            // The inflated item_generic layout must contain a GenericListItemView with id
            // generic_item, or this cast fails.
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
