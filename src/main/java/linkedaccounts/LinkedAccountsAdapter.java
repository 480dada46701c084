/*
 * RecyclerView adapter for the linked-accounts screen that hands every row decision to a
 * StableIdAdapterDelegateManager over one shared AdapterItems model. Callers push accounts and
 * services into that model, register the row delegates, and subscribe to the four PublishRelays
 * through which connection and member rows report user actions. View type, item id, view holder
 * creation and binding all pass the same items object and position straight to the manager.
 */
package linkedaccounts;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.StableIdAdapterDelegateManager;
import app.connections.list.ConnectedHeaderAdapter;
import app.connections.list.ConnectionAdapter;
import app.connections.list.IntegrationsHeaderAdapter;
import app.connections.list.MemberAdapter;
import app.connections.list.RecommendedHeaderAdapter;

import integration.model.LinkedAccount;
import integration.model.LinkedAccountService;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import com.jakewharton.rxrelay2.PublishRelay;

public final class LinkedAccountsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    private final PublishRelay<RevokeAction> accountRelay; 
    private final PublishRelay<AddConnectionEvent> disconnectRelay; 
    /**
     * Shared by every adapter callback; it holds no delegates until registerDelegates runs.
     */
    private final StableIdAdapterDelegateManager<AdapterItems> delegateManager = new StableIdAdapterDelegateManager<>(); 
    private final PublishRelay<LoadMoreAction> refreshRelay; 
    // starts with the default (empty) item list
    private AdapterItems items = new AdapterItems();
    private final PublishRelay<AddMemberEvent> serviceRelay;

    public LinkedAccountsAdapter() {
        this.accountRelay = PublishRelay.create();
        this.serviceRelay = PublishRelay.create();
        this.disconnectRelay = PublishRelay.create();
        this.refreshRelay = PublishRelay.create();
    }

    public final void setLinkedAccounts(List<LinkedAccount> linkedAccountsList) {
        Intrinsics.checkNotNullParameter(linkedAccountsList, "linkedAccounts");
        // Updates the existing model in place; this method sends no change notification to the
        // RecyclerView itself.
        this.items.updateLinkedAccounts(linkedAccountsList);
    }

    public final void setServices(List<LinkedAccountService> servicesList) {
        Intrinsics.checkNotNullParameter(servicesList, "services");
        this.items.updateServices(servicesList);
    }

    /**
     * Must run before the RecyclerView asks for view types or holders, since these delegates are
     * added only here and the manager has nothing to dispatch to before that.
     */
    public final void registerDelegates() {
        // refreshRelay is handed to both ConnectionAdapter and MemberAdapter, so its subscribers
        // receive LoadMoreAction events from both kinds of row.
        this.delegateManager.addDelegate(new IntegrationsHeaderAdapter()).addDelegate(new ConnectionAdapter(this.accountRelay, this.disconnectRelay, this.refreshRelay)).addDelegate(new ConnectedHeaderAdapter()).addDelegate(new RecommendedHeaderAdapter()).addDelegate(new MemberAdapter(this.serviceRelay, this.refreshRelay));
    }

    @Override
    public int getItemViewType(int position) {
        return this.delegateManager.getItemViewType(this.items, position);
    }

    @Override
    public long getItemId(int position) {
        return this.delegateManager.getItemId(this.items, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        RecyclerView.ViewHolder onCreateViewHolder = this.delegateManager.onCreateViewHolder(parent, viewType);
        // Throws if the manager returns null, since the RecyclerView needs a real holder.
        Intrinsics.checkNotNullExpressionValue(onCreateViewHolder, "delegateManager.onCreate…wHolder(parent, viewType)");
        return onCreateViewHolder;
    }

    @Override
    public int getItemCount() {
        return this.items.getItemCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        this.delegateManager.onBindViewHolder(this.items, position, holder);
    }

    /**
     * Relays are created once in the constructor, so subscribers may attach before or after
     * registerDelegates; PublishRelay does not replay events emitted before a subscriber attached.
     */
    public final PublishRelay<RevokeAction> getAccountRelay() {
        return this.accountRelay;
    }

    public final PublishRelay<LoadMoreAction> getRefreshRelay() {
        return this.refreshRelay;
    }

    public final PublishRelay<AddMemberEvent> getServiceRelay() {
        return this.serviceRelay;
    }

    public final PublishRelay<AddConnectionEvent> getDisconnectRelay() {
        return this.disconnectRelay;
    }
}
