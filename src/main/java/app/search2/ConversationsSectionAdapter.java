/*
 * Section of the combined search results for chats. It claims positions whose result set equals
 * the Search's conversations set. On bind it sets the title to chats and, for a holder with no
 * inner adapter, creates a ConversationSearchAdapter. That adapter gets the conversation-click
 * relay and the branding styler. The base class then shows up to three conversations and a more
 * row when there are more.
 */
package app.search2;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.Search;
import com.welleno.android.core.data.model.ui.SearchResult;

import app.branding.BrandingStyler;
import kotlin.jvm.internal.Intrinsics;
import app.conversation.Conversation;
import com.jakewharton.rxrelay2.PublishRelay;
import search.ConversationSearchAdapter;

import java.util.List;
import java.util.Set;

public final class ConversationsSectionAdapter extends SearchSectionAdapter {
    /**
     * Passed to each ConversationSearchAdapter this section creates.
     */
    private final BrandingStyler brandingService;
    private final PublishRelay<Conversation> onConversationClickRelay;

    public ConversationsSectionAdapter(Fragment fragment, PublishRelay<Integer> onMoreClickReply, PublishRelay<Conversation> onConversationClickRelay, BrandingStyler brandingService) {
        super(onMoreClickReply, fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(onMoreClickReply, "onMoreClickReply");
        Intrinsics.checkNotNullParameter(onConversationClickRelay, "onConversationClickRelay");
        Intrinsics.checkNotNullParameter(brandingService, "brandingService");
        this.onConversationClickRelay = onConversationClickRelay;
        this.brandingService = brandingService;
    }

    protected boolean matchesSection(Search items, int i) {
        Intrinsics.checkNotNullParameter(items, "items");
        // Matches by equality between the set at position i and the conversations set.
        return Intrinsics.areEqual(items.getSetForPosition(i), items.getConversations());
    }

    protected void bindSection(Search items, int i, RecyclerView.ViewHolder holder, List<? extends Object> payloads) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        SearchResult conversations = items.getConversations();
        SearchSectionAdapter.SectionViewHolder sectionViewHolder = (SearchSectionAdapter.SectionViewHolder) holder;
        // Set on every bind, since a recycled card may have shown another section.
        sectionViewHolder.getTitle().setText(R.string.chats);
        sectionViewHolder.getMoreText().setText(R.string.view_more_results);
        Set elements = conversations.getElements();
        // Null on a holder's first bind or after onViewRecycled, so a reused holder gets a new
        // inner adapter.
        if (sectionViewHolder.getAdapter2() == null) {
            bindAdapter(sectionViewHolder, new ConversationSearchAdapter(getFragment(), this.onConversationClickRelay, this.brandingService));
        }
        // Example: six conversations show the first three with the more row visible; tapping it
        // emits position i.
        bindListItems(sectionViewHolder, elements, i);
    }

    @Override
    public boolean matchesSection(Object o, int i) {
        // The base class is used as a raw type, so the delegate calls these Object versions; a
        // non-Search item throws ClassCastException.
        return matchesSection((Search) o, i);
    }

    @Override
    public void bindSection(Object o, int i, RecyclerView.ViewHolder holder, List list) {
        bindSection((Search) o, i, holder, list);
    }
}
