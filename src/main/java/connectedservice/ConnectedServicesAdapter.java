/*
 * Binds connected-service items to search cards in a RecyclerView. Each holder wraps one
 * SearchCardView. Binding recycles the card, gives it the shared client-action and custom-tabs
 * relays plus the markdown renderer, and then sets the item's card, so actions from any card reach
 * whoever subscribes to those relays. Ids come from a map that numbers items in the order they are
 * first requested.
 */
package connectedservice;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.SearchCardItemBinding;
import kotlin.jvm.internal.Intrinsics;
import app.search3.ItemAdapter;

import com.jakewharton.rxrelay2.PublishRelay;

import client.action.ClientActionUiEvent;

import com.welleno.android.core.data.model.ui.ConnectedServiceItem;
import com.welleno.android.ui.search.connectedservices.SearchCardView;

import customtabs.CustomTabsAction;

import ui.markdown.MarkdownRenderer;

public final class ConnectedServicesAdapter extends ItemAdapter<ConnectedServiceItem> {
    private final PublishRelay<ClientActionUiEvent> clientActionRelay;
    private final boolean compact;
    private final PublishRelay<CustomTabsAction> customTabsRelay;
    private final MarkdownRenderer markdownProvider;
    /**
     * Maps each item to the id it first received. Entries are never removed, so ids keep counting
     * up across setItems calls.
     */
    private final Map<ConnectedServiceItem, Long> itemIds = new HashMap<>();

    public static final class ConnectedServiceViewHolder extends RecyclerView.ViewHolder {
        private final SearchCardView cardView;

        public ConnectedServiceViewHolder(SearchCardItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            SearchCardView itemCard = binding.searchCard;
            Intrinsics.checkNotNullExpressionValue(itemCard, "binding.searchCard");
            this.cardView = itemCard;
        }

        public final SearchCardView getCardView() {
            return this.cardView;
        }
    }

    public ConnectedServicesAdapter(Fragment fragment, PublishRelay<ClientActionUiEvent> onClientActionRelay, PublishRelay<CustomTabsAction> onCustomTabsRelay, MarkdownRenderer markdownProvider, boolean compact) {
        super(fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(onClientActionRelay, "onClientActionRelay");
        Intrinsics.checkNotNullParameter(onCustomTabsRelay, "onCustomTabsRelay");
        Intrinsics.checkNotNullParameter(markdownProvider, "markdownProvider");
        this.clientActionRelay = onClientActionRelay;
        this.customTabsRelay = onCustomTabsRelay;
        this.markdownProvider = markdownProvider;
        this.compact = compact;
    }

    @Override
    public long getItemId(int position) {
        // Stable ids are assigned once per distinct item. A section holds many cards under one
        // section_key, but the items form a set, so no two of them share an id.
        ConnectedServiceItem item = getItem(position);
        // Ids follow the order of first request: with three new items at positions 0, 1 and 2, the
        // map size gives 0, 1 and 2, and asking again for position 0 returns 0. Lookup relies on
        // the item's equals and hashCode.
        Long id = itemIds.get(item);
        if (id == null) {
            id = (long) itemIds.size();
            itemIds.put(item, id);
        }
        return id;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ConnectedServiceItem item = getItem(position);
        ConnectedServiceViewHolder connectedServiceViewHolder = (ConnectedServiceViewHolder) holder;
        // Holders are reused across positions, so every bind runs recycle first, then sets the
        // relays, then sets the content.
        connectedServiceViewHolder.getCardView().recycle();
        connectedServiceViewHolder.getCardView().initRelays(this.clientActionRelay, this.customTabsRelay, this.markdownProvider);
        // compact is fixed for the life of the adapter; the search fragment passes false.
        connectedServiceViewHolder.getCardView().setCard(item.getCard(), this.compact);
        super.onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because RecyclerView attaches the item view itself.
        SearchCardItemBinding searchCardItemBindingInflate = SearchCardItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(searchCardItemBindingInflate, "inflate(\n               …      false\n            )");
        return new ConnectedServiceViewHolder(searchCardItemBindingInflate);
    }
}
