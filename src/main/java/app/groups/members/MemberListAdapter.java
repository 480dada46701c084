/*
 * Binds group member items to reusable generic list rows and reports interaction through two
 * relays that the caller supplies. Each row shows an avatar, a name, an optional job subtitle and
 * an admin label. When the viewer can manage the group, rows for other members get an options icon
 * that emits a MemberOption built from the item. Tapping a row whose member is not flagged as a
 * user emits the item itself. Each holder's subscriptions are cleared on every bind, and the
 * Object-typed overrides at the end forward to the list-typed methods.
 */
package app.groups.members;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemIdProvider;
import app.groups.options.MemberOption;
import app.util.TextUtilsKt;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Unit;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.groups.GroupMemberItem;
import com.welleno.android.ui.widget.coreui.GenericListItemView;
import com.welleno.android.ui.widget.image.AvatarShape;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.jakewharton.rxbinding3.view.RxView;
import kotlin.jvm.functions.Function1;

public final class MemberListAdapter extends ItemIdProvider {
    private final PublishRelay<GroupMemberItem> clickRelay;
    private final String currentUserId;
    private final boolean canManage;
    private final Fragment fragment;
    private final PublishRelay<MemberOption> optionRelay;

    /**
     * Holds the row view and that row's click subscriptions. The subscriptions live as long as the
     * holder and are replaced on each bind.
     */
    public static final class MemberViewHolder extends RecyclerView.ViewHolder {
        private final CompositeDisposable disposables = new CompositeDisposable();
        private final GenericListItemView listItemView;

        public MemberViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View genericItem = itemView.findViewById(R.id.generic_item);
            // Fails at creation if the inflated layout lacks a generic_item view.
            Intrinsics.checkNotNullExpressionValue(genericItem, "itemView.findViewById(R.id.generic_item)");
            listItemView = (GenericListItemView) genericItem;
        }

        public final GenericListItemView getListItemView() {
            return listItemView;
        }

        public final CompositeDisposable getDisposables() {
            return disposables;
        }
    }

    public MemberListAdapter(Fragment fragment, boolean canManage, String currentUserId, PublishRelay<MemberOption> onOpenOptionAction, PublishRelay<GroupMemberItem> onClickRelay) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(currentUserId, "currentUserId");
        Intrinsics.checkNotNullParameter(onOpenOptionAction, "onOpenOptionAction");
        Intrinsics.checkNotNullParameter(onClickRelay, "onClickRelay");
        
        this.fragment = fragment;
        this.canManage = canManage;
        this.currentUserId = currentUserId;
        this.optionRelay = onOpenOptionAction;
        this.clickRelay = onClickRelay;
    }

    /**
     * Handler for the options icon. It copies id, photo, initials and name from the item, plus the
     * subtitle shown on the row, into a MemberOption and publishes it on the option relay.
     */
    private static final void onOptionsClicked(MemberListAdapter this$0, GroupMemberItem teamMember,
        String subtitle, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(teamMember, "$teamMember");

        PublishRelay<MemberOption> relay = this$0.optionRelay;
        String userId = teamMember.getId();
        String profilePhotoId = teamMember.getProfilePhotoId();
        String initials = teamMember.getInitials();
        String displayName = teamMember.getDisplayName();

        // These nullable flags count as true only when exactly TRUE; null becomes false.
        boolean isAdmin = Intrinsics.areEqual(teamMember.isAdmin(), Boolean.TRUE);
        boolean isDynamic = Intrinsics.areEqual(teamMember.isDynamic(), Boolean.TRUE);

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

    private void bindClickListener(MemberViewHolder holder, GroupMemberItem teamMember) {
        // Clears first because holders are recycled. Without this, a tap would also publish the
        // member previously bound to this holder.
        holder.getDisposables().clear();

        // Rows with isUser TRUE get no row-click subscription; rows where it is null or false do.
        boolean isUser = Intrinsics.areEqual(teamMember.isUser(), Boolean.TRUE);
        if (!isUser) {
            CompositeDisposable disposables = holder.getDisposables();
            Observable clicks = RxView.clicks(holder.itemView);

            final class ClickHandler extends Lambda implements Function1 {
                ClickHandler() {
                    super(1);
                }

                public final void onClick(Unit unit) {
                    getClickRelay(MemberListAdapter.this).accept(teamMember);
                }

                @Override
                public Object invoke(Object p1) {
                    onClick((Unit) p1);
                    return Unit.INSTANCE;
                }
            }

            final ClickHandler clickHandler = new ClickHandler();
            // Each click arrives from RxView as Unit and publishes this member on the adapter's
            // click relay.
            disposables.add(clicks.subscribe(p1 -> clickHandler.invoke(p1)));
        }
    }

    protected boolean isForViewType(List<GroupMemberItem> items, int position) {
        Intrinsics.checkNotNullParameter(items, "items");
        // Claims every position, so this delegate renders all items in the list.
        return true;
    }

    public long getItemId(List<GroupMemberItem> items, int position) {
        Intrinsics.checkNotNullParameter(items, "items");
        GroupMemberItem teamMember = items.get(position);
        // Stable id taken from the member id's String hash, widened to long, so the id follows the
        // member rather than its position.
        return teamMember.getId().hashCode();
    }

    protected void bindItem(List<GroupMemberItem> items, int position, RecyclerView.ViewHolder holder, List<? extends Object> payloads) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        
        MemberViewHolder memberHolder = (MemberViewHolder) holder;
        GroupMemberItem teamMember = items.get(position);
        // Reset runs first because this row may be reused. The avatar set next picks its shape
        // from the member id.
        memberHolder.getListItemView().reset();

        (memberHolder.getListItemView()).setAvatar(teamMember.getProfilePhotoId(), teamMember.getInitials(), AvatarShape.Companion.forId$default(AvatarShape.Companion, teamMember.getId(), null, false, false, 14, null), null, null, null, null, null);
        memberHolder.getListItemView().setTitle(teamMember.getDisplayName(), null);

        String subtitle = null;

        // A subtitle appears only when a job title exists, with the department preferred and the
        // company name as fallback. For example, job title Designer with no department and company
        // C passes Designer and C to joinWithComma.
        if (teamMember.getJobTitle() != null) {
            String dept = teamMember.getDepartmentName();
            if (dept == null) {
                dept = teamMember.getCompanyName();
            }

            subtitle = TextUtilsKt.joinWithComma(teamMember.getJobTitle(),
                dept
            );
        }

        (memberHolder.getListItemView()).setSubtitle(subtitle, TextUtils.TruncateAt.END, null, null, null);

        boolean isAdmin = Intrinsics.areEqual(teamMember.isAdmin(), Boolean.TRUE);
        if (isAdmin) {
            // Adds the extra padding resource only when the admin row is the current user; other
            // admin labels pass null.
            String userId = teamMember.getId();
            Integer paddingRes = null;
            if (Intrinsics.areEqual(userId, currentUserId)) {
                paddingRes = Integer.valueOf(R.dimen.generic_item_right_label_icon_padding);
            }

            memberHolder.getListItemView().addRightLabel(R.string.admin, R.color.critical, paddingRes);
        }

        if (canManage) {
            // Managers get the options icon on every row except their own.
            boolean shouldShowOptions = !Intrinsics.areEqual(teamMember.getId(), currentUserId);
            if (shouldShowOptions) {
                // Copied into an effectively final local because the lambda cannot capture
                // subtitle, which is reassigned above.
                String optionSubtitle = subtitle;
                memberHolder.getListItemView().addRightIcon(R.drawable.ic_more_vert_grey_24dp, null, (view) -> onOptionsClicked(this, teamMember, optionSubtitle, view), null, null);
            }
        }

        // Binding the row tap comes last, after the row content is set.
        bindClickListener(memberHolder, teamMember);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the holder's view to the parent itself.
        View parentView = inflater.inflate(R.layout.item_generic, parent, false);
        Intrinsics.checkNotNullExpressionValue(parentView, "from(parent.context)\n   \u2026m_generic, parent, false)");
        return new MemberViewHolder(parentView);
    }

    /**
     * Static accessor that the click handler uses to reach the private relay.
     */
    public static final PublishRelay getClickRelay(MemberListAdapter adapter) {
        return adapter.clickRelay;
    }

    /**
     * Forwards the untyped delegate call to the list-typed overload with an unchecked cast.
     */
    @Override
    public boolean isForViewType(Object items, int position) {
        return isForViewType((List) items, position);
    }

    @Override
    public void onBindViewHolder(Object items, int position, RecyclerView.ViewHolder holder, List payloads) {
        bindItem((List) items, position, holder, payloads);
    }

    @Override
    public long getItemId(Object items, int position) {
        return getItemId((List) items, position);
    }
}
