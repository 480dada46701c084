/*
 * Displays the media group of a Search result as a section row titled with the fixed images
 * string. Its elements are laid out through bindGridItems, not the list binding the other sections
 * use, and padding is applied afterwards. The nested MediaItemAdapter is created once per holder
 * and receives the lightbox relay for media clicks. matches claims a position whose set equals the
 * media set, and the erased overrides cast to Search and forward to matches and bind.
 */
package app.search2;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.Search;
import com.welleno.android.core.data.model.ui.SearchResult;

import app.navigation.LightboxAction;

import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import app.media.search.MediaItemAdapter;
import com.jakewharton.rxrelay2.PublishRelay;

public final class MediaSection
extends SearchSectionAdapter {
    private final PublishRelay<LightboxAction> mediaClickRelay;

    public MediaSection(final Fragment fragment, final PublishRelay<Integer> onMoreClickReply, final PublishRelay<LightboxAction> onMediaClickRelay) {
        super(onMoreClickReply, fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(onMoreClickReply, "onMoreClickReply");
        Intrinsics.checkNotNullParameter(onMediaClickRelay, "onMediaClickRelay");
        this.mediaClickRelay = onMediaClickRelay;
    }

    protected void bind(final Search searchSets, final int position, final RecyclerView.ViewHolder holder, final List<? extends Object> payloads) {
        Intrinsics.checkNotNullParameter(searchSets, "items");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        SearchSectionAdapter.SectionViewHolder sectionViewHolder = (SearchSectionAdapter.SectionViewHolder)holder;
        SearchResult searchResult = searchSets.getMedia();
        sectionViewHolder.getTitle().setText(R.string.images);
        sectionViewHolder.getMoreText().setText(R.string.view_more_results);
        Set set = searchResult.getElements();
        // The adapter is set only when the holder has none yet, so it is attached before the grid
        // items are bound.
        if (sectionViewHolder.getAdapter() == null) {
            this.bindAdapter(sectionViewHolder, new MediaItemAdapter(this.getFragment(), this.mediaClickRelay));
        }
        // This uses grid rather than list binding. applyPadding then runs after every bind,
        // including binds of recycled holders that already had their adapter.
        this.bindGridItems(sectionViewHolder, set, position);
        this.applyPadding(sectionViewHolder);
    }

    /**
     * Claims a position only when Intrinsics.areEqual holds between that position's set and the media set.
     */
    protected boolean matches(final Search searchSets, final int position) {
        Intrinsics.checkNotNullParameter(searchSets, "items");
        return Intrinsics.areEqual(searchSets.getSetForPosition(position), searchSets.getMedia());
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
