/*
 * Section of the combined search results for files. It claims positions whose result set equals
 * the Search's documents set, titles the card as files, and creates a DocumentListAdapter for a
 * holder with no inner adapter. Document clicks from that adapter go to onDocumentClickRelay. The
 * base class's list binding then shows up to three documents.
 */
package app.search2;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.Search;
import com.welleno.android.core.data.model.ui.SearchResult;

import kotlin.jvm.internal.Intrinsics;
import com.jakewharton.rxrelay2.PublishRelay;
import document.DocumentAction;
import document.DocumentListAdapter;

import java.util.List;
import java.util.Set;

public final class DocumentsSectionAdapter extends SearchSectionAdapter {
    /**
     * Passed to each DocumentListAdapter this section creates.
     */
    private final PublishRelay<DocumentAction> onDocumentClickRelay;

    public DocumentsSectionAdapter(Fragment fragment, PublishRelay<Integer> onMoreClickReply, PublishRelay<DocumentAction> onDocumentClickRelay) {
        super(onMoreClickReply, fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(onMoreClickReply, "onMoreClickReply");
        Intrinsics.checkNotNullParameter(onDocumentClickRelay, "onDocumentClickRelay");
        this.onDocumentClickRelay = onDocumentClickRelay;
    }

    protected boolean matchesSection(Search items, int i) {
        Intrinsics.checkNotNullParameter(items, "items");
        // Matches by equality between the set at position i and the documents set.
        return Intrinsics.areEqual(items.getSetForPosition(i), items.getDocuments());
    }

    protected void bindSection(Search items, int i, RecyclerView.ViewHolder holder, List<? extends Object> payloads) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        SearchResult documents = items.getDocuments();
        SearchSectionAdapter.SectionViewHolder sectionViewHolder = (SearchSectionAdapter.SectionViewHolder) holder;
        // Set on every bind, since a recycled card may have shown another section.
        sectionViewHolder.getTitle().setText(R.string.files);
        sectionViewHolder.getMoreText().setText(R.string.view_more_results);
        Set elements = documents.getElements();
        // Null on a holder's first bind or after onViewRecycled, so a reused holder gets a new
        // inner adapter.
        if (sectionViewHolder.getAdapter2() == null) {
            bindAdapter(sectionViewHolder, new DocumentListAdapter(getFragment(), this.onDocumentClickRelay));
        }
        // Throws IllegalStateException if no inner adapter is attached, so this must follow the
        // block above.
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
