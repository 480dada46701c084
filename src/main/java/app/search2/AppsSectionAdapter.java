/*
 * Section of the combined search results that lists apps. It claims positions whose result set
 * equals the Search's apps set and binds them into the shared section card. Binding sets the
 * title, creates an AppSearchAdapter on a holder's first bind, and hands the apps to
 * SearchSectionAdapter. The base class shows the first three and a more row.
 */
package app.search2;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.Search;
import com.welleno.android.core.data.model.ui.SearchResult;

import kotlin.jvm.internal.Intrinsics;
import app.model.App;
import com.jakewharton.rxrelay2.PublishRelay;
import app.search.ui.AppSearchAdapter;

import java.util.List;
import java.util.Set;

public final class AppsSectionAdapter extends SearchSectionAdapter {
    /**
     * Passed to each AppSearchAdapter this section creates.
     */
    private final PublishRelay<App> onAppClickRelay;

    public AppsSectionAdapter(Fragment fragment, PublishRelay<Integer> onMoreClickReply, PublishRelay<App> onAppClickRelay) {
        super(onMoreClickReply, fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(onMoreClickReply, "onMoreClickReply");
        Intrinsics.checkNotNullParameter(onAppClickRelay, "onAppClickRelay");
        this.onAppClickRelay = onAppClickRelay;
    }

    protected boolean matchesSection(Search items, int i) {
        Intrinsics.checkNotNullParameter(items, "items");
        // Matches by equality between the set at position i and the apps set.
        return Intrinsics.areEqual(items.getSetForPosition(i), items.getApps());
    }

    protected void bindSection(Search items, int i, RecyclerView.ViewHolder holder, List<? extends Object> payloads) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        SearchResult apps = items.getApps();
        SearchSectionAdapter.SectionViewHolder sectionViewHolder = (SearchSectionAdapter.SectionViewHolder) holder;
        // Title and more-row text are set on every bind, since a recycled card may have shown
        // another section.
        sectionViewHolder.getTitle().setText(R.string.bots_and_apps);
        sectionViewHolder.getMoreText().setText(R.string.view_more_results);
        Set elements = apps.getElements();
        if (sectionViewHolder.getAdapter2() == null) {
            // Created only when the holder has no inner adapter, which happens on a first bind or
            // after onViewRecycled cleared it.
            bindAdapter(sectionViewHolder, new AppSearchAdapter(getFragment(), this.onAppClickRelay));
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
