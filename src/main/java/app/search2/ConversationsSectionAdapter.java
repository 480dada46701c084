package app.search2;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.Search;
import com.welleno.android.core.data.model.ui.SearchResult;

import app.branding.BrandingStyler;
import app.collections.NullChecks;
import app.conversation.Conversation;
import app.relay.Relay2;
import search.ConversationSearchAdapter;

import java.util.List;
import java.util.Set;

/**
 * Section for conversation results. It is a raw subclass, so its items reach bindListItems
 * unchecked.
 */
public final class ConversationsSectionAdapter extends SearchSectionAdapter {
    private final BrandingStyler brandingService;
    private final Relay2<Conversation> onConversationClickRelay;

    public ConversationsSectionAdapter(Fragment fragment, Relay2<Integer> onMoreClickReply, Relay2<Conversation> onConversationClickRelay, BrandingStyler brandingService) {
        super(onMoreClickReply, fragment);
        NullChecks.checkParameter(fragment, "fragment");
        NullChecks.checkParameter(onMoreClickReply, "onMoreClickReply");
        NullChecks.checkParameter(onConversationClickRelay, "onConversationClickRelay");
        NullChecks.checkParameter(brandingService, "brandingService");
        this.onConversationClickRelay = onConversationClickRelay;
        this.brandingService = brandingService;
    }

    protected boolean matchesSection(Search items, int i) {
        NullChecks.checkParameter(items, "items");
        // Matches when the result set at this position equals the conversation results, compared
        // with equals.
        return NullChecks.areEqual(items.getSetForPosition(i), items.getConversations());
    }

    protected void bindSection(Search items, int i, RecyclerView.ViewHolder holder, List<? extends Object> payloads) {
        NullChecks.checkParameter(items, "items");
        NullChecks.checkParameter(holder, "holder");
        NullChecks.checkParameter(payloads, "payloads");
        SearchResult conversations = items.getConversations();
        SearchSectionAdapter.SectionViewHolder sectionViewHolder = (SearchSectionAdapter.SectionViewHolder) holder;
        sectionViewHolder.getTitle().setText(R.string.chats);
        sectionViewHolder.getMoreText().setText(R.string.view_more_results);
        Set elements = conversations.getElements();
        // A new adapter is created only on first bind or after recycling. An existing holder
        // reuses its adapter.
        if (sectionViewHolder.getAdapter2() == null) {
            bindAdapter(sectionViewHolder, new ConversationSearchAdapter(getFragment(), this.onConversationClickRelay, this.brandingService));
        }
        // This must follow the adapter check, because bindListItems throws if no adapter is set.
        bindListItems(sectionViewHolder, elements, i);
    }

    /**
     * The raw overrides forward to the typed versions. Anything other than a Search fails the
     * cast.
     */
    @Override
    public boolean matchesSection(Object o, int i) {
        return matchesSection((Search) o, i);
    }

    @Override
    public void bindSection(Object o, int i, RecyclerView.ViewHolder holder, List list) {
        bindSection((Search) o, i, holder, list);
    }
}
