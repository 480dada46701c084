/*
 * Renders the users group of a Search result as a section row whose title comes from the result
 * itself, backed by a nested ContactListAdapter. The constructor keeps three relays and a compact
 * flag. All four are passed unchanged into that adapter when bind finds a holder without one, and
 * bind then gives the elements and position to bindListItems. matches claims a position whose set
 * equals the users set, and the erased overrides cast to Search and forward to matches and bind.
 */
package app.search2;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.Search;
import com.welleno.android.core.data.model.ui.SearchResult;
import com.welleno.android.core.data.model.ui.directory.DirectoryItem;
import com.welleno.android.ui.search.SkypeAction;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import com.jakewharton.rxrelay2.PublishRelay;
import usersearch.ContactListAdapter;

public final class UsersSection
extends SearchSectionAdapter {
    private final PublishRelay<String> contactClickRelay;
    private final PublishRelay<DirectoryItem.ContactItem> contactDetailActionRelay;
    /**
     * This is fixed for the life of the section, so every ContactListAdapter it creates gets the
     * same value.
     */
    private final boolean compact;
    private final PublishRelay<SkypeAction> skypeRelay;

    public UsersSection(final Fragment fragment, final PublishRelay<Integer> onMoreClickReply, final PublishRelay<DirectoryItem.ContactItem> onContactDetailActionRelay, final PublishRelay<String> onContactClickRelay, final PublishRelay<SkypeAction> onSkypeRelay, final boolean compact) {
        // Every object argument is null-checked below; compact is a primitive boolean and needs no
        // check.
        super(onMoreClickReply, fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(onMoreClickReply, "onMoreClickReply");
        Intrinsics.checkNotNullParameter(onContactDetailActionRelay, "onContactDetailActionRelay");
        Intrinsics.checkNotNullParameter(onContactClickRelay, "onContactClickRelay");
        Intrinsics.checkNotNullParameter(onSkypeRelay, "onSkypeRelay");
        this.contactDetailActionRelay = onContactDetailActionRelay;
        this.contactClickRelay = onContactClickRelay;
        this.skypeRelay = onSkypeRelay;
        this.compact = compact;
    }

    protected void bind(final Search searchSets, final int position, final RecyclerView.ViewHolder holder, final List<? extends Object> payloads) {
        Intrinsics.checkNotNullParameter(searchSets, "items");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        SearchResult searchResult = searchSets.getUsers();
        SearchSectionAdapter.SectionViewHolder sectionViewHolder = (SearchSectionAdapter.SectionViewHolder)holder;
        // As in the email section, the title is taken from the result rather than from a string
        // resource.
        sectionViewHolder.getTitle().setText(searchResult.getTitle());
        sectionViewHolder.getMoreText().setText(R.string.view_more_results);
        // The adapter is built only for a holder without one, so the relay and compact wiring are
        // fixed at a holder's first bind. It is attached before the items are bound.
        if (sectionViewHolder.getAdapter() == null) {
            this.bindAdapter(sectionViewHolder, new ContactListAdapter(this.getFragment(), this.contactDetailActionRelay, this.contactClickRelay, this.skypeRelay, this.compact));
        }
        this.bindListItems(sectionViewHolder, searchResult.getElements(), position);
    }

    /**
     * Claims a position only when Intrinsics.areEqual holds between that position's set and the users set.
     */
    protected boolean matches(final Search searchSets, final int position) {
        Intrinsics.checkNotNullParameter(searchSets, "items");
        return Intrinsics.areEqual(searchSets.getSetForPosition(position), searchSets.getUsers());
    }

    // The raw supertype only exposes the erased signatures; forward them to the typed versions.
    @Override
    protected boolean matchesSection(final Object o, final int position) {
        return matches((Search) o, position);
    }

    /**
     * Casting to Search means any other argument type throws ClassCastException before bind's null
     * checks run.
     */
    @Override
    protected void bindSection(final Object o, final int position, final RecyclerView.ViewHolder holder, final List list) {
        bind((Search) o, position, holder, list);
    }
}
