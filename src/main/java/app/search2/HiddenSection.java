package app.search2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.core.data.model.ui.Search;

import java.util.List;

import app.collections.l_2;
import app.binding.ItemSearchAllCardBinding;
import b3.c_2;

/**
 * Section that accepts any row and collapses it.
 */
public final class HiddenSection
extends SearchSectionAdapter<Object> {
    public HiddenSection(final Fragment fragment, final c_2<Integer> onMoreClickReply) {
        l_2.f(fragment, "fragment");
        l_2.f(onMoreClickReply, "onMoreClickReply");
        super(onMoreClickReply, fragment);
    }

    @Override
    protected void bind(final Search searchSets, final int position, final RecyclerView.ViewHolder holder, final List<Object> list) {
        l_2.f(searchSets, "items");
        l_2.f(holder, "holder");
        l_2.f(list, "payloads");
        // 8 is View.GONE, so the row is bound but takes no layout space.
        holder.itemView.setVisibility(8);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup) {
        l_2.f(viewGroup, "parent");
        // Inflates the same card as other sections, so bind still gets a SectionViewHolder.
        ItemSearchAllCardBinding itemSearchAllCardBinding = ItemSearchAllCardBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        l_2.e(itemSearchAllCardBinding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        return new SearchSectionAdapter.SectionViewHolder<>(itemSearchAllCardBinding);
    }

    @Override
    protected boolean matches(final Search searchSets, final int position) {
        l_2.f(searchSets, "items");
        // True for any input, so this section accepts every position offered.
        return true;
    }
}
