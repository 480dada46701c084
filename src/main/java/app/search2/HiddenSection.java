/*
 * Supplies a section that accepts every position and renders it as nothing. matchesSection returns
 * true for any non-null Search, and bindSection sets the row's view to GONE. onCreateViewHolder
 * inflates the all-card layout into a plain SectionViewHolder, so the view exists but takes no
 * space. Because the class extends SearchSectionAdapter<Object>, it overrides the typed signatures
 * directly and needs no casts.
 */
package app.search2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.core.data.model.ui.Search;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.binding.ItemSearchAllCardBinding;
import com.jakewharton.rxrelay2.PublishRelay;

public final class HiddenSection
extends SearchSectionAdapter<Object> {
    public HiddenSection(final Fragment fragment, final PublishRelay<Integer> onMoreClickReply) {
        super(onMoreClickReply, fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(onMoreClickReply, "onMoreClickReply");
    }

    @Override
    protected void bindSection(final Search searchSets, final int position, final RecyclerView.ViewHolder holder, final List<Object> payloads) {
        Intrinsics.checkNotNullParameter(searchSets, "items");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // GONE rather than INVISIBLE also removes the row's space from the layout.
        holder.itemView.setVisibility(View.GONE);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToParent is false because RecyclerView attaches the returned view itself.
        ItemSearchAllCardBinding itemSearchAllCardBinding = ItemSearchAllCardBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(itemSearchAllCardBinding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        return new SearchSectionAdapter.SectionViewHolder<>(itemSearchAllCardBinding);
    }

    @Override
    protected boolean matchesSection(final Search searchSets, final int position) {
        Intrinsics.checkNotNullParameter(searchSets, "items");
        // True for every position, so this section claims whatever position it is asked about.
        return true;
    }
}
