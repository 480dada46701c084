/*
 * Renders the email group of a Search result as one section row. The row's holder gets the group's
 * own title, a view-more label and a nested EmailSearchAdapter, and then the group's elements are
 * bound. The section claims a position by comparing the set stored at that position with the email
 * set. The erased matchesSection and bindSection entry points cast their argument to Search and
 * forward to matches and bind. The two relays given to the constructor are stored and handed to
 * each EmailSearchAdapter this section creates, while the more-click relay and the fragment go to
 * the base class.
 */
package app.search2;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.Search;
import com.welleno.android.core.data.model.ui.SearchResult;

import java.util.List;
import java.util.Set;

import app.search.email.DownloadUrlAction;
import app.search.email.EmailSearchAdapter;
import kotlin.jvm.internal.Intrinsics;
import com.jakewharton.rxrelay2.PublishRelay;
import customtabs.CustomTabsAction;

public final class EmailSection
extends SearchSectionAdapter {
    /**
     * Both relays are read only in bind, and only when a holder still needs its nested adapter.
     */
    private final PublishRelay<CustomTabsAction> customTabsRelay;
    private final PublishRelay<DownloadUrlAction> downloadUrlAction;

    public EmailSection(final Fragment fragment, final PublishRelay<Integer> onMoreClickReply, final PublishRelay<CustomTabsAction> onCustomTabsRelay, final PublishRelay<DownloadUrlAction> onDownloadUrlAction) {
        // super must be the first statement in Java, so the base class receives fragment and
        // onMoreClickReply before the null checks below can reject them.
        super(onMoreClickReply, fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(onMoreClickReply, "onMoreClickReply");
        Intrinsics.checkNotNullParameter(onCustomTabsRelay, "onCustomTabsRelay");
        Intrinsics.checkNotNullParameter(onDownloadUrlAction, "onDownloadUrlAction");
        this.customTabsRelay = onCustomTabsRelay;
        this.downloadUrlAction = onDownloadUrlAction;
    }

    /**
     * Steps run in a fixed order: title and more text from the email result, a nested adapter if
     * the holder has none, then the element set and position go to bindListItems. The holder must
     * be a SectionViewHolder, or the cast throws ClassCastException.
     */
    protected void bind(final Search searchSets, final int position, final RecyclerView.ViewHolder holder, final List<? extends Object> payloads) {
        Intrinsics.checkNotNullParameter(searchSets, "items");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        SearchResult emailSearchResult = searchSets.getEmails();
        SearchSectionAdapter.SectionViewHolder sectionViewHolder = (SearchSectionAdapter.SectionViewHolder)holder;
        // Unlike the folders, media and messages sections, this title comes from the result itself
        // rather than from a fixed string resource.
        sectionViewHolder.getTitle().setText(emailSearchResult.getTitle());
        sectionViewHolder.getMoreText().setText(R.string.view_more_results);
        Set set = emailSearchResult.getElements();
        // A recycled holder keeps the adapter it already has, so an EmailSearchAdapter and its
        // relay wiring are made only on a holder's first bind. The adapter is attached before
        // bindListItems runs.
        if (sectionViewHolder.getAdapter() == null) {
            this.bindAdapter(sectionViewHolder, new EmailSearchAdapter(this.getFragment(), this.customTabsRelay, this.downloadUrlAction));
        }
        this.bindListItems(sectionViewHolder, set, position);
    }

    /**
     * Claims a position only when Intrinsics.areEqual holds between that position's set and the email set.
     */
    protected boolean matches(final Search searchSets, final int position) {
        Intrinsics.checkNotNullParameter(searchSets, "items");
        return Intrinsics.areEqual(searchSets.getSetForPosition(position), searchSets.getEmails());
    }

    // The raw supertype only exposes the erased signatures; forward them to the typed versions.
    @Override
    protected boolean matchesSection(final Object o, final int position) {
        return matches((Search) o, position);
    }

    /**
     * The cast means any argument that is not a Search throws ClassCastException before bind's
     * null checks run.
     */
    @Override
    protected void bindSection(final Object o, final int position, final RecyclerView.ViewHolder holder, final List list) {
        bind((Search) o, position, holder, list);
    }
}
