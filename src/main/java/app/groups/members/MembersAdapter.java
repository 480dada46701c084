/*
 * Adapts a replaceable list of GroupMemberItem to a RecyclerView, handing view creation, binding
 * and stable ids to a StableIdAdapterDelegateManager. That manager gets its MemberListAdapter
 * delegate only when attachFragment runs. The click and option relays are passed into that
 * delegate so its events reach subscribers of the getters. The load-more relay is fed from
 * onBindViewHolder. setAdmin has to come before attachFragment, and setGroupMembers has to be
 * followed by a notify call from the owner.
 */
package app.groups.members;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.StableIdAdapterDelegateManager;

import app.branding.BrandingStyler;

import com.jakewharton.rxrelay2.PublishRelay;
import com.welleno.android.core.data.model.ui.groups.GroupMemberItem;

import app.adapter.ItemIdProvider;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.groups.options.MemberOption;

import app.sync.SyncManager;

public final class MembersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final BrandingStyler brandingService;
    private final StableIdAdapterDelegateManager<List<GroupMemberItem>> delegatesManager = new StableIdAdapterDelegateManager<>();
    private final Lazy groupIdLazy;
    private List<GroupMemberItem> groupMembers;
    private final PublishRelay<MemberOption> actionRelay;
    private final PublishRelay<GroupMemberItem> memberClicks;
    private final PublishRelay<Integer> loadMoreRelay;
    /**
     * Read only when attachFragment builds the delegate, so changing it afterwards does not affect
     * a delegate that already exists.
     */
    private boolean isAdmin;

    public MembersAdapter(SyncManager dataManager, BrandingStyler brandingService) {
        super();
        this.brandingService = brandingService;
        this.memberClicks = PublishRelay.create();
        this.loadMoreRelay = PublishRelay.create();
        this.actionRelay = PublishRelay.create();
        this.groupMembers = new ArrayList();
        // Resolved from getCurrentUserId on the first getGroupId call, which happens in attachFragment,
        // not at construction.
        this.groupIdLazy = LazyKt.lazy(new GroupIdSupplier(dataManager));
    }

    private final String getGroupId() {
        return (String) this.groupIdLazy.getValue();
    }

    static final class GroupIdSupplier extends Lambda<String> implements Function0<String> {
        final SyncManager dataManager;

        GroupIdSupplier(SyncManager dataManager) {
            super(0);
            this.dataManager = dataManager;
        }

        @Override
        public final String invoke() {
            return this.dataManager.getCurrentUserId();
        }
    }

    public final PublishRelay<Integer> getLoadMoreRelay() {
        return this.loadMoreRelay;
    }

    public final PublishRelay<GroupMemberItem> getMemberClicks() {
        return this.memberClicks;
    }

    public final PublishRelay<MemberOption> getActionRelay() {
        return this.actionRelay;
    }

    public final void setAdmin(boolean x2) {
        this.isAdmin = x2;
    }

    /**
     * The delegate captures isAdmin, the lazily resolved value and both relays at construction.
     * The double cast adapts its type to the manager's generic parameter. Each call adds another
     * delegate.
     */
    public final void attachFragment(Fragment fragment) {
        this.delegatesManager.addDelegate((ItemIdProvider<List<GroupMemberItem>>) (ItemIdProvider) new MemberListAdapter(fragment, this.isAdmin, getGroupId(), this.actionRelay, this.memberClicks));
    }

    /**
     * Keeps the given reference as is and does not notify; MembersFragment.showMembers calls
     * notifyDataSetChanged right after.
     */
    public final void setGroupMembers(List<GroupMemberItem> groupMembers) {
        this.groupMembers = groupMembers;
    }

    @Override
    public int getItemCount() {
        return this.groupMembers.size();
    }

    @Override
    public long getItemId(int position) {
        return this.delegatesManager.getItemId(this.groupMembers, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.delegatesManager.onBindViewHolder(this.groupMembers, position, holder);
        maybeLoadMore(position);
    }

    // Requests the next page once the bound position is near the end of the list.
    private final void maybeLoadMore(int position) {
        // The emitted value is the current item count, used as the next offset. For example, with
        // 20 items, binding position 19 gives 20 - 19 = 1, so 20 is emitted; position 18 gives 2,
        // so nothing is emitted.
        if (getItemCount() - position < 2) {
            this.loadMoreRelay.accept(Integer.valueOf(getItemCount()));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = this.delegatesManager.onCreateViewHolder(parent, viewType);
        return viewHolder;
    }
}
