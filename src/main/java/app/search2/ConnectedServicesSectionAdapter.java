package app.search2;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.ConnectedServiceItem;
import com.welleno.android.core.data.model.ui.Search;
import com.welleno.android.core.data.model.ui.SearchResult;

import app.collections.NullChecks;
import app.customtabs.CustomTabsAction;
import app.relay.Relay2;
import client.action.ClientActionUiEvent;
import connectedservice.ConnectedServicesAdapter;
import ui.markdown.MarkdownRenderer;

import java.util.List;
import java.util.Set;

/**
 * Section for connected service results, shown in a list capped at three items.
 */
public final class ConnectedServicesSectionAdapter extends SearchSectionAdapter<ConnectedServiceItem> {
    private final Relay2<ClientActionUiEvent> onClientActionRelay;
    private final Relay2<CustomTabsAction> onCustomTabsRelay;
    private final MarkdownRenderer markdownProvider;

    /**
     * All relays and the renderer are handed to each ConnectedServicesAdapter this section
     * creates.
     */
    public ConnectedServicesSectionAdapter(Fragment fragment, Relay2<Integer> onMoreClickReply, Relay2<ClientActionUiEvent> onClientActionRelay, Relay2<CustomTabsAction> onCustomTabsRelay, MarkdownRenderer markdownProvider) {
        super(onMoreClickReply, fragment);
        NullChecks.checkParameter(fragment, "fragment");
        NullChecks.checkParameter(onMoreClickReply, "onMoreClickReply");
        NullChecks.checkParameter(onClientActionRelay, "onClientActionRelay");
        NullChecks.checkParameter(onCustomTabsRelay, "onCustomTabsRelay");
        NullChecks.checkParameter(markdownProvider, "markdownProvider");
        this.onClientActionRelay = onClientActionRelay;
        this.onCustomTabsRelay = onCustomTabsRelay;
        this.markdownProvider = markdownProvider;
    }

    @Override // app.delegates.ViewTypeDelegate
    protected boolean matchesSection(Search items, int i) {
        NullChecks.checkParameter(items, "items");
        // Matches when the result set at this position equals the connected service results,
        // compared with equals.
        return NullChecks.areEqual(items.getSetForPosition(i), items.getConnectedServices());
    }

    @Override // app.delegates.ViewTypeDelegate
    protected void bindSection(Search items, int i, RecyclerView.ViewHolder holder, List<Object> payloads) {
        NullChecks.checkParameter(items, "items");
        NullChecks.checkParameter(holder, "holder");
        NullChecks.checkParameter(payloads, "payloads");
        SearchResult connectedServices = items.getConnectedServices();
        SearchSectionAdapter.SectionViewHolder sectionViewHolder = (SearchSectionAdapter.SectionViewHolder) holder;
        sectionViewHolder.getTitle().setText(R.string.applications);
        sectionViewHolder.getMoreText().setText(R.string.view_more_results);
        Set elements = connectedServices.getElements();
        // Only a holder without an adapter gets a new one. That happens on first bind and after
        // onViewRecycled clears it.
        if (sectionViewHolder.getAdapter2() == null) {
            bindAdapter(sectionViewHolder, new ConnectedServicesAdapter(getFragment(), this.onClientActionRelay, this.onCustomTabsRelay, this.markdownProvider, true));
        }
        // This must follow the adapter check, because bindListItems throws if no adapter is set.
        bindListItems(sectionViewHolder, elements, i);
    }
}
