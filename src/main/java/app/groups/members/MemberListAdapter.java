package app.groups.members;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemIdProvider;
import app.groups.options.MemberOption;
import app.util.TextUtilsKt;

import b3.c_2;

import ci.w_2;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.groups.GroupMemberItem;
import com.welleno.android.ui.widget.coreui.GenericListItemView;
import com.welleno.android.ui.widget.image.AvatarShape;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import app.collections.l_2;
import app.collections.m_2;

/**
 * Binds group members into generic list rows. The options icon appears only when canManage is set
 * and the row is not the current user.
 */
public final class MemberListAdapter extends ItemIdProvider {
    private final c_2<GroupMemberItem> clickRelay;
    private final String currentUserId;
    private final boolean canManage;
    private final Fragment fragment;
    private final c_2<MemberOption> optionRelay;

    /**
     * Holds the row view plus the subscriptions added for it on each bind.
     */
    public static final class MemberViewHolder extends RecyclerView.ViewHolder {
        private final CompositeDisposable disposables = new CompositeDisposable();
        private final GenericListItemView listItemView;

        public MemberViewHolder(View itemView) {
            l_2.f(itemView, "itemView");
            super(itemView);
            View genericItem = itemView.findViewById(R.id.generic_item);
            l_2.e(genericItem, "itemView.findViewById(R.id.generic_item)");
            listItemView = (GenericListItemView) genericItem;
        }

        public final GenericListItemView getListItemView() {
            return listItemView;
        }

        public final CompositeDisposable getDisposables() {
            return disposables;
        }
    }

    public MemberListAdapter(Fragment fragment, boolean canManage, String currentUserId, c_2<MemberOption> onOpenOptionAction, c_2<GroupMemberItem> onClickRelay) {
        l_2.f(fragment, "fragment");
        l_2.f(currentUserId, "currentUserId");
        l_2.f(onOpenOptionAction, "onOpenOptionAction");
        l_2.f(onClickRelay, "onClickRelay");
        
        this.fragment = fragment;
        this.canManage = canManage;
        this.currentUserId = currentUserId;
        this.optionRelay = onOpenOptionAction;
        this.clickRelay = onClickRelay;
    }

    /**
     * Builds the sheet payload from the member and the subtitle computed at bind time. The sheet
     * therefore shows the same subtitle as the row.
     */
    private static final void onOptionsClicked(MemberListAdapter this$0, GroupMemberItem teamMember,
        String subtitle, View it) {
        l_2.f(this$0, "this$0");
        l_2.f(teamMember, "$teamMember");

        c_2<MemberOption> relay = this$0.optionRelay;
        String userId = teamMember.getId();
        String profilePhotoId = teamMember.getProfilePhotoId();
        String initials = teamMember.getInitials();
        String displayName = teamMember.getDisplayName();

        boolean isAdmin = l_2.a(teamMember.isAdmin(), Boolean.TRUE);
        boolean isDynamic = l_2.a(teamMember.isDynamic(), Boolean.TRUE);

        MemberOption action = new MemberOption(
            userId,
            profilePhotoId,
            initials,
            displayName,
            subtitle,
            isAdmin,
            isDynamic
        );
        relay.accept(action);
    }

    /**
     * Runs on every bind of a recycled holder. Items with isUser TRUE get no row-tap subscription.
     */
    private void bindClickListener(MemberViewHolder holder, GroupMemberItem teamMember) {
        holder.getDisposables().e();

        boolean isUser = l_2.a(teamMember.isUser(), Boolean.TRUE);
        if (!isUser) {
            CompositeDisposable disposables = holder.getDisposables();
            Observable clicks = z2.a_2.a(holder.itemView);

            // Bridges the click stream to the relay, forwarding the teamMember captured for this
            // bind.
            final class ClickHandler extends m_2 implements ni.l_2 {
                ClickHandler() {
                    super(1);
                }

                public final void onClick(w_2 unit) {
                    getClickRelay(MemberListAdapter.this).accept(teamMember);
                }

                @Override
                public Object invoke(Object p1) {
                    onClick((w_2) p1);
                    return w_2.a;
                }
            }

            final ClickHandler clickHandler = new ClickHandler();
            disposables.b(clicks.subscribe(p1 -> clickHandler.invoke(p1)));
        }
    }

    /**
     * This delegate accepts every item in the list.
     */
    protected boolean isForViewType(List<GroupMemberItem> items, int position) {
        l_2.f(items, "items");
        return true;
    }

    /**
     * The stable id is the String hash of the member id widened to long. The same id always maps
     * to the same value, and values stay within int range.
     */
    public long getItemId(List<GroupMemberItem> items, int position) {
        l_2.f(items, "items");
        GroupMemberItem teamMember = items.get(position);
        return teamMember.getId().hashCode();
    }

    /**
     * Holders are recycled, and the admin label and options icon below are set only under
     * conditions. The row is reset first so a previous member's state does not carry over.
     */
    protected void bindItem(List<GroupMemberItem> items, int position, RecyclerView.ViewHolder holder, List<? extends Object> payloads) {
        l_2.f(items, "items");
        l_2.f(holder, "holder");
        l_2.f(payloads, "payloads");
        
        MemberViewHolder memberHolder = (MemberViewHolder) holder;
        GroupMemberItem teamMember = items.get(position);
        memberHolder.getListItemView().reset();

        GenericListItemView.setAvatar$default(
            memberHolder.getListItemView(),
            teamMember.getProfilePhotoId(),
            teamMember.getInitials(),
            AvatarShape.Companion.fromId$default(AvatarShape.Companion, teamMember.getId(), null, false, false, 14, null),
            null, null, null,
            null, null,
            248, null
        );
        GenericListItemView.setTitle$default(memberHolder.getListItemView(), teamMember.getDisplayName(), null, 2, null);

        // Subtitle stays null when there is no job title, even if department or company is known.
        // Department is preferred over company.
        String subtitle = null;

        if (teamMember.getJobTitle() != null) {
            String dept = teamMember.getDepartmentName();
            if (dept == null) {
                dept = teamMember.getCompanyName();
            }

            subtitle = TextUtilsKt.joinWithComma(teamMember.getJobTitle(),
                dept
            );
        }

        GenericListItemView.setSubtitle$default(memberHolder.getListItemView(), subtitle, null, null, null, null, 30, null);

        // The current user's row never gets the options icon. Only that row's admin label takes
        // the extra padding resource.
        boolean isAdmin = l_2.a(teamMember.isAdmin(), Boolean.TRUE);
        if (isAdmin) {
            String userId = teamMember.getId();
            Integer paddingRes = null;
            if (l_2.a(userId, currentUserId)) {
                paddingRes = Integer.valueOf(R.dimen.generic_item_right_label_icon_padding);
            }

            memberHolder.getListItemView().setRightLabel(R.string.admin, R.color.critical, paddingRes);
        }

        if (canManage) {
            boolean shouldShowOptions = !l_2.a(teamMember.getId(), currentUserId);
            if (shouldShowOptions) {
                // Separate variable so the lambda captures a value that is never reassigned.
                String optionSubtitle = subtitle;
                GenericListItemView.setRightIcon$default(memberHolder.getListItemView(), R.drawable.ic_more_vert_grey_24dp, null, (view) -> onOptionsClicked(this, teamMember, optionSubtitle, view), null, null, 26, null);
            }
        }

        bindClickListener(memberHolder, teamMember);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        l_2.f(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View parentView = inflater.inflate(R.layout.item_generic, parent, false);
        l_2.e(parentView, "from(parent.context)\n   \u2026m_generic, parent, false)");
        return new MemberViewHolder(parentView);
    }

    /**
     * Lets the local ClickHandler reach the private relay.
     */
    public static final c_2 getClickRelay(MemberListAdapter adapter) {
        return adapter.clickRelay;
    }

    /**
     * Untyped overloads cast to List, so any other argument type throws ClassCastException.
     */
    @Override
    public boolean isForViewType(Object items, int position) {
        return isForViewType((List) items, position);
    }

    @Override
    public void bindItem(Object items, int position, RecyclerView.ViewHolder holder, List payloads) {
        bindItem((List) items, position, holder, payloads);
    }

    @Override
    public long getItemId(Object items, int position) {
        return getItemId((List) items, position);
    }
}
