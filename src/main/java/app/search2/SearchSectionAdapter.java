/*
 * Shared base for the sections of a combined search screen, each drawn as one card with a title,
 * an inner RecyclerView and a show-more row. A subclass decides which Search position it owns. On
 * bind it attaches an inner adapter through bindAdapter, then calls bindListItems or
 * bindGridItems. Those set the layout manager, give the inner adapter at most three items, and
 * show the more row only when there are more than three. Tapping that row emits the section's
 * position on onMoreClickRelay. onViewRecycled removes the inner adapter, so the next bind of that
 * holder must attach a new one.
 */
package app.search2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.Search;
import com.welleno.android.ui.widget.NonPredictiveAnimationGridLayoutManager;
import com.welleno.android.ui.widget.NonPredictiveAnimationLinearLayoutManager;

import kotlin.jvm.internal.Intrinsics;
import app.delegates.ViewTypeDelegate;
import kotlin.collections.CollectionsKt;
import com.jakewharton.rxrelay2.PublishRelay;
import app.search3.ItemAdapter;
import app.binding.ItemSearchAllCardBinding;

import java.util.Set;

/**
 * T is the inner adapter's item type; the outer delegate works on Search.
 */
public abstract class SearchSectionAdapter<T> extends ViewTypeDelegate<Search> {
    private final Fragment fragment;
    /**
     * Receives the outer position of a section whose more row was tapped.
     */
    private final PublishRelay<Integer> onMoreClickRelay;

    /**
     * Holds the views of one section card plus the inner adapter currently attached to it.
     */
    public static final class SectionViewHolder<T> extends RecyclerView.ViewHolder {
        /**
         * Null until bindAdapter runs and again after onViewRecycled; bindListItems and
         * bindGridItems throw while it is null.
         */
        private ItemAdapter<T> adapter;
        private final RecyclerView innerList;
        private final TextView moreText;
        private final LinearLayout showMore;
        private final TextView titleView;

        public SectionViewHolder(ItemSearchAllCardBinding binding) {
            super(binding.getRoot());
            // Runs after super, so a null binding already fails in getRoot before this check.
            Intrinsics.checkNotNullParameter(binding, "binding");
            TextView textView = binding.title;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.title");
            this.titleView = textView;
            RecyclerView recyclerView = binding.innerList;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.innerList");
            this.innerList = recyclerView;
            TextView moreText = binding.moreText;
            Intrinsics.checkNotNullExpressionValue(moreText, "binding.moreText");
            this.moreText = moreText;
            LinearLayout linearLayout = binding.showMore;
            Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.showMore");
            this.showMore = linearLayout;
        }

        public final ItemAdapter<T> getAdapter2() {
            return this.adapter;
        }

        /** getAdapter2 under the name the sections use. */
        public final ItemAdapter<T> getAdapter() {
            return this.adapter;
        }

        /**
         * Sets the list's adapter and the field together, keeping getAdapter2 in step with what
         * the list shows.
         */
        public final void setAdapter2(ItemAdapter<T> itemAdapter) {
            this.innerList.setAdapter(itemAdapter);
            this.adapter = itemAdapter;
        }

        public final RecyclerView getInnerList() {
            return this.innerList;
        }

        public final TextView getMoreText() {
            return this.moreText;
        }

        public final LinearLayout getShowMoreButton() {
            return this.showMore;
        }

        public final TextView getTitle() {
            return this.titleView;
        }
    }

    /**
     * The fragment supplies contexts and resources here and is the owner passed to inner adapters.
     */
    public SearchSectionAdapter(PublishRelay<Integer> onMoreClickReply, Fragment fragment) {
        Intrinsics.checkNotNullParameter(onMoreClickReply, "onMoreClickReply");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.onMoreClickRelay = onMoreClickReply;
        this.fragment = fragment;
    }

    public final Fragment getFragment() {
        return this.fragment;
    }

    /**
     * i is the outer adapter position, later emitted when the more row is tapped.
     */
    public final void bindListItems(SectionViewHolder<T> holder, Set<? extends T> items, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(items, "items");
        RecyclerView innerList = holder.getInnerList();
        // requireContext throws if the fragment is not attached, so binding must happen while it
        // is.
        Context context = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "fragment.requireContext()");
        // A new layout manager is set on every bind, replacing whatever an earlier bind set,
        // including a grid one.
        innerList.setLayoutManager(new NonPredictiveAnimationLinearLayoutManager(context));
        ItemAdapter<T> adapter2 = holder.getAdapter2();
        if (adapter2 != null) {
            // Only the first three items are shown; the rest sit behind the "more" button
            setItems(adapter2, CollectionsKt.toSet(CollectionsKt.take(items, 3)));
            // Example: five items show the first three with the more row visible; exactly three
            // items hide it.
            bindMoreButton(holder, items, i);
            return;
        }
        // Reached when a subclass binds items before bindAdapter, or binds a recycled holder
        // without attaching a new adapter.
        throw new IllegalStateException("Must call setAdapter before applying list");
    }

    /**
     * Same steps as bindListItems, but with a three-column grid built from the application context
     * rather than the fragment's.
     */
    public final void bindGridItems(SectionViewHolder<T> holder, Set<? extends T> items, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(items, "items");
        RecyclerView innerList = holder.getInnerList();
        Context applicationContext = this.fragment.requireActivity().getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "fragment.requireActivity().applicationContext");
        innerList.setLayoutManager(new NonPredictiveAnimationGridLayoutManager(applicationContext, 3));
        ItemAdapter<T> adapter2 = holder.getAdapter2();
        if (adapter2 != null) {
            // With three columns the three shown items fill one row.
            setItems(adapter2, CollectionsKt.toSet(CollectionsKt.take(items, 3)));
            bindMoreButton(holder, items, i);
            return;
        }
        throw new IllegalStateException("Must call setAdapter before applying list");
    }

    public final void bindAdapter(SectionViewHolder<T> holder, ItemAdapter<T> adapter)   {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        SectionViewHolder<T> sectionViewHolder = holder;
        // Stable ids can only be changed while the adapter has no observers
        RecyclerView.Adapter adapter2 = adapter;
        // setHasStableIds throws if the adapter already has observers, for example when it is
        // already attached to a list, so stable ids are only turned on for a fresh adapter.
        if (adapter2 != null && !adapter2.hasObservers()) {
            RecyclerView.Adapter adapter3 = adapter;
            if (adapter3 != null) {
                adapter3.setHasStableIds(true);
            }
        }
        // The adapter is attached after the check above, so it has no observers yet.
        sectionViewHolder.setAdapter2(adapter);
    }

    /**
     * Both bind methods pass the trimmed set through here, so the inner adapter never receives
     * more than three items.
     */
    private final void setItems(ItemAdapter<T> itemAdapter, Set<? extends T> set)   {
        itemAdapter.setItems(set);
    }

    private final void bindMoreButton(SectionViewHolder<T> sectionViewHolder, Set<? extends T> set, final int i) {
        // 0 and 8 are View.VISIBLE and View.GONE: four or more items show the row, three or fewer
        // remove it from layout.
        sectionViewHolder.getShowMoreButton().setVisibility(set.size() > 3 ? 0 : 8);
        // Each bind replaces the listener, so a tap emits the position from the latest bind.
        sectionViewHolder.getShowMoreButton().setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                SearchSectionAdapter.bindMoreButton$lambda$1(SearchSectionAdapter.this, i, view);
            }
        });
    }

    private static final void bindMoreButton$lambda$1(SearchSectionAdapter this$0, int i, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Emits the position captured at bind time, boxed as an Integer.
        this$0.onMoreClickRelay.accept(Integer.valueOf(i));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the item view to its parent itself.
        ItemSearchAllCardBinding inflate = ItemSearchAllCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(\n               …      false\n            )");
        return new SectionViewHolder(inflate);
    }

    @Override
    protected void onViewRecycled(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        SectionViewHolder<T> sectionViewHolder = (SectionViewHolder) holder;
        // Detaching the inner adapter lets the card be reused by any section, which then creates
        // its own adapter on the next bind.
        sectionViewHolder.getInnerList().setAdapter(null);
        sectionViewHolder.setAdapter2(null);
        super.onViewRecycled(holder);
    }

    public final void applyPadding(SectionViewHolder<T> viewHolder) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        int dimensionPixelOffset = this.fragment.getResources().getDimensionPixelOffset(R.dimen.default_padding);
        int dimensionPixelOffset2 = this.fragment.getResources().getDimensionPixelOffset(R.dimen.half_padding);
        // Left and right get default_padding, top gets none, bottom gets half_padding.
        viewHolder.getInnerList().setPadding(dimensionPixelOffset, 0, dimensionPixelOffset, dimensionPixelOffset2);
    }
}
