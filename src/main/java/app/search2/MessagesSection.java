/*
 * Shows the messages group of a Search result as a section row, with the fixed messages title, a
 * view-more label and a nested MessageSearchAdapter. Because the class extends
 * SearchSectionAdapter<MessageSearchItem>, it overrides the typed bindSection and matchesSection
 * directly instead of forwarding from erased Object versions. Message clicks go out through the
 * relay given to the constructor. That relay and the branding styler are passed to each adapter
 * this section creates.
 */
package app.search2;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.Search;
import com.welleno.android.core.data.model.ui.SearchResult;
import com.welleno.android.core.data.model.ui.search.MessageSearchItem;

import java.util.List;
import java.util.Set;

import app.branding.BrandingStyler;
import kotlin.jvm.internal.Intrinsics;
import app.ui.search.MessageSearchAdapter;
import com.jakewharton.rxrelay2.PublishRelay;

public final class MessagesSection
extends SearchSectionAdapter<MessageSearchItem> {
    private final BrandingStyler brandingService;
    private final PublishRelay<MessageSearchItem> messageClickRelay;

    public MessagesSection(final Fragment fragment, final PublishRelay<Integer> onMoreClickReply, final PublishRelay<MessageSearchItem> onMessageClickRelay, final BrandingStyler brandingStyler) {
        super(onMoreClickReply, fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(onMoreClickReply, "onMoreClickReply");
        Intrinsics.checkNotNullParameter(onMessageClickRelay, "onMessageClickRelay");
        // The check reports a null under the name brandingService, not the parameter's own name
        // brandingStyler.
        Intrinsics.checkNotNullParameter(brandingStyler, "brandingService");
        this.messageClickRelay = onMessageClickRelay;
        this.brandingService = brandingStyler;
    }

    @Override
    protected void bindSection(final Search searchSets, final int position, final RecyclerView.ViewHolder holder, final List<Object> payloads) {
        Intrinsics.checkNotNullParameter(searchSets, "items");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        SearchResult searchResult = searchSets.getMessages();
        SearchSectionAdapter.SectionViewHolder sectionViewHolder = (SearchSectionAdapter.SectionViewHolder)holder;
        sectionViewHolder.getTitle().setText(R.string.messages);
        sectionViewHolder.getMoreText().setText(R.string.view_more_results);
        Set set = searchResult.getElements();
        if (sectionViewHolder.getAdapter() == null) {
            this.bindAdapter(sectionViewHolder, new MessageSearchAdapter(this.getFragment(), this.messageClickRelay, this.brandingService));
        }
        this.bindListItems(sectionViewHolder, set, position);
    }

    @Override
    protected boolean matchesSection(final Search searchSets, final int position) {
        Intrinsics.checkNotNullParameter(searchSets, "items");
        // Claims a position only when Intrinsics.areEqual holds between that position's set and the messages
        // set.
        return Intrinsics.areEqual(searchSets.getSetForPosition(position), searchSets.getMessages());
    }
}
