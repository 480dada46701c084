/*
 * Section of the combined search results for connected services. It matches positions whose result
 * set equals the Search's connected-services set and titles the shared card. On a holder's first
 * bind it creates a ConnectedServicesAdapter, handing it the client-action relay, the custom-tabs
 * relay and the markdown renderer given here. Items then go through the base class's list binding,
 * which shows at most three plus a more row.
 */
package app.search2;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.ConnectedServiceItem;
import com.welleno.android.core.data.model.ui.Search;
import com.welleno.android.core.data.model.ui.SearchResult;

import kotlin.jvm.internal.Intrinsics;
import customtabs.CustomTabsAction;
import com.jakewharton.rxrelay2.PublishRelay;
import client.action.ClientActionUiEvent;
import connectedservice.ConnectedServicesAdapter;
import ui.markdown.MarkdownRenderer;

import java.util.List;
import java.util.Set;

/**
 * Typed with ConnectedServiceItem, so unlike the raw sibling sections it overrides the
 * Search-typed methods directly and needs no Object versions.
 */
public final class ConnectedServicesSectionAdapter extends SearchSectionAdapter<ConnectedServiceItem> {
    private final PublishRelay<ClientActionUiEvent> onClientActionRelay;
    private final PublishRelay<CustomTabsAction> onCustomTabsRelay;
    /**
     * Not used here except to pass to each inner adapter this section creates.
     */
    private final MarkdownRenderer markdownProvider;

    public ConnectedServicesSectionAdapter(Fragment fragment, PublishRelay<Integer> onMoreClickReply, PublishRelay<ClientActionUiEvent> onClientActionRelay, PublishRelay<CustomTabsAction> onCustomTabsRelay, MarkdownRenderer markdownProvider) {
        super(onMoreClickReply, fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(onMoreClickReply, "onMoreClickReply");
        Intrinsics.checkNotNullParameter(onClientActionRelay, "onClientActionRelay");
        Intrinsics.checkNotNullParameter(onCustomTabsRelay, "onCustomTabsRelay");
        Intrinsics.checkNotNullParameter(markdownProvider, "markdownProvider");
        this.onClientActionRelay = onClientActionRelay;
        this.onCustomTabsRelay = onCustomTabsRelay;
        this.markdownProvider = markdownProvider;
    }

    @Override // app.delegates.ViewTypeDelegate
    protected boolean matchesSection(Search items, int i) {
        Intrinsics.checkNotNullParameter(items, "items");
        // Matches by equality between the set at position i and the connected-services set.
        return Intrinsics.areEqual(items.getSetForPosition(i), items.getConnectedServices());
    }

    @Override // app.delegates.ViewTypeDelegate
    protected void bindSection(Search items, int i, RecyclerView.ViewHolder holder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        SearchResult connectedServices = items.getConnectedServices();
        SearchSectionAdapter.SectionViewHolder sectionViewHolder = (SearchSectionAdapter.SectionViewHolder) holder;
        // Set on every bind, since a recycled card may have shown another section.
        sectionViewHolder.getTitle().setText(R.string.applications);
        sectionViewHolder.getMoreText().setText(R.string.view_more_results);
        // bindListItems trims this set to three for display but uses its full size to decide
        // whether the more row shows.
        Set elements = connectedServices.getElements();
        // An existing inner adapter is kept with its relays; only a new or recycled holder gets a
        // fresh one.
        if (sectionViewHolder.getAdapter2() == null) {
            bindAdapter(sectionViewHolder, new ConnectedServicesAdapter(getFragment(), this.onClientActionRelay, this.onCustomTabsRelay, this.markdownProvider, true));
        }
        // Throws IllegalStateException if no inner adapter is attached, so this must follow the
        // block above.
        bindListItems(sectionViewHolder, elements, i);
    }
}
