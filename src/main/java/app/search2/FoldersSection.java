/*
 * Presents the folders group of a Search result as a section row titled with the fixed my-hub
 * string. The row also gets a view-more label and a nested FolderAdapter that reports clicks
 * through the folder relay. bind reads the folders result, makes the adapter only for a holder
 * without one, then gives the elements and position to bindListItems. matches claims a position
 * whose set equals the folders set, and the erased overrides cast to Search and forward to matches
 * and bind.
 */
package app.search2;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.Search;
import com.welleno.android.core.data.model.ui.SearchResult;

import java.util.List;
import java.util.Set;

import app.folders.FolderAdapter;
import app.branding.BrandingStyler;
import kotlin.jvm.internal.Intrinsics;
import com.jakewharton.rxrelay2.PublishRelay;
import hub.FolderClick;

public final class FoldersSection
extends SearchSectionAdapter {
    private final BrandingStyler brandingService;
    private final PublishRelay<FolderClick> folderClickRelay;

    public FoldersSection(final Fragment fragment, final PublishRelay<Integer> onMoreClickReply, final BrandingStyler brandingService, final PublishRelay<FolderClick> onFolderClickRelay) {
        // super must run first, so the base class gets fragment and onMoreClickReply before any of
        // the four null checks below.
        super(onMoreClickReply, fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(onMoreClickReply, "onMoreClickReply");
        Intrinsics.checkNotNullParameter(brandingService, "brandingService");
        Intrinsics.checkNotNullParameter(onFolderClickRelay, "onFolderClickRelay");
        this.brandingService = brandingService;
        this.folderClickRelay = onFolderClickRelay;
    }

    protected void bind(final Search searchSets, final int position, final RecyclerView.ViewHolder holder, final List<? extends Object> payloads) {
        Intrinsics.checkNotNullParameter(searchSets, "items");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        SearchResult searchResult = searchSets.getFolders();
        SearchSectionAdapter.SectionViewHolder sectionViewHolder = (SearchSectionAdapter.SectionViewHolder)holder;
        // The title is the fixed my-hub string, not the title carried by the folders result.
        sectionViewHolder.getTitle().setText(R.string.my_hub);
        sectionViewHolder.getMoreText().setText(R.string.view_more_results);
        Set set = searchResult.getElements();
        // The FolderAdapter, and with it the click relay, is attached only on a holder's first
        // bind. Later binds of a recycled holder reuse it and just rebind items.
        if (sectionViewHolder.getAdapter() == null) {
            this.bindAdapter(sectionViewHolder, new FolderAdapter(this.getFragment(), this.folderClickRelay));
        }
        this.bindListItems(sectionViewHolder, set, position);
    }

    /**
     * Claims a position only when Intrinsics.areEqual holds between that position's set and the folders set.
     */
    protected boolean matches(final Search searchSets, final int position) {
        Intrinsics.checkNotNullParameter(searchSets, "items");
        return Intrinsics.areEqual(searchSets.getSetForPosition(position), searchSets.getFolders());
    }

    // The raw supertype only exposes the erased signatures; forward them to the typed versions.
    @Override
    protected boolean matchesSection(final Object o, final int position) {
        return matches((Search) o, position);
    }

    /**
     * Casting to Search means any other argument type throws ClassCastException before bind is
     * reached.
     */
    @Override
    protected void bindSection(final Object o, final int position, final RecyclerView.ViewHolder holder, final List list) {
        bind((Search) o, position, holder, list);
    }
}
