package app.search2;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.Search;
import com.welleno.android.core.data.model.ui.SearchResult;

import app.collections.NullChecks;
import app.relay.Relay2;
import document.DocumentAction;
import document.DocumentListAdapter;

import java.util.List;
import java.util.Set;

/**
 * Section for document results. It is a raw subclass, so its items reach bindListItems unchecked.
 */
public final class DocumentsSectionAdapter extends SearchSectionAdapter {
    private final Relay2<DocumentAction> onDocumentClickRelay;

    public DocumentsSectionAdapter(Fragment fragment, Relay2<Integer> onMoreClickReply, Relay2<DocumentAction> onDocumentClickRelay) {
        super(onMoreClickReply, fragment);
        NullChecks.checkParameter(fragment, "fragment");
        NullChecks.checkParameter(onMoreClickReply, "onMoreClickReply");
        NullChecks.checkParameter(onDocumentClickRelay, "onDocumentClickRelay");
        this.onDocumentClickRelay = onDocumentClickRelay;
    }

    protected boolean matchesSection(Search items, int i) {
        NullChecks.checkParameter(items, "items");
        // Matches when the result set at this position equals the document results, compared with
        // equals.
        return NullChecks.areEqual(items.getSetForPosition(i), items.getDocuments());
    }

    protected void bindSection(Search items, int i, RecyclerView.ViewHolder holder, List<? extends Object> payloads) {
        NullChecks.checkParameter(items, "items");
        NullChecks.checkParameter(holder, "holder");
        NullChecks.checkParameter(payloads, "payloads");
        SearchResult documents = items.getDocuments();
        SearchSectionAdapter.SectionViewHolder sectionViewHolder = (SearchSectionAdapter.SectionViewHolder) holder;
        sectionViewHolder.getTitle().setText(R.string.files);
        sectionViewHolder.getMoreText().setText(R.string.view_more_results);
        Set elements = documents.getElements();
        // A new adapter is created only on first bind or after recycling. This must happen before
        // bindListItems.
        if (sectionViewHolder.getAdapter2() == null) {
            bindAdapter(sectionViewHolder, new DocumentListAdapter(getFragment(), this.onDocumentClickRelay));
        }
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
