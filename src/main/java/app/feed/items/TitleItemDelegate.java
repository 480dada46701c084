/*
 * Shows title items of the search list. onCreateViewHolder inflates the title layout binding and
 * wraps it in a TitleViewHolder that keeps the title text view. onBindViewHolder writes the item's
 * title into that view and sets its relative margins and text alignment. Matching is by item type
 * only.
 */
package app.feed.items;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.core.data.model.ui.base.DiffItem;

import adapters.BaseDiffAdapter;
import app.binding.TitleItemBinding;
import kotlin.jvm.internal.Intrinsics;
import app.editor.spans.ContextUtils;
import app.tint.ContextDimensionsKt;
import app.tint.ViewExtensionsKt;

import feed.list.SearchListItem;

import java.util.List;

public final class TitleItemDelegate extends BaseDiffAdapter<SearchListItem.TitleItem, DiffItem, TitleItemDelegate.TitleViewHolder> {

    /**
     * An inner class, so each holder keeps a reference to the delegate that created it; it
     * resolves binding.title once, so binds reach the view without going through the binding.
     */
    public final class TitleViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView title;

        public TitleViewHolder(TitleItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            AppCompatTextView title = binding.title;
            Intrinsics.checkNotNullExpressionValue(title, "binding.title");
            this.title = title;
        }

        public final AppCompatTextView getTitle() {
            return this.title;
        }
    }

    @Override
    protected TitleViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because the RecyclerView adds the holder's view itself; the parent
        // is passed only so the root's layout params are built for it.
        TitleItemBinding inflate = TitleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(\n               \u2026      false\n            )");
        return new TitleViewHolder(inflate);
    }

    @Override
    protected boolean isForViewType(DiffItem item, List<DiffItem> items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        return item instanceof SearchListItem.TitleItem;
    }

    @Override
    protected void onBindViewHolder(SearchListItem.TitleItem item, TitleViewHolder holder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        holder.getTitle().setText(item.getTitle());
        // Mask 2: the second margin keeps its default.
        ViewExtensionsKt.setMarginsRelativeDefaults(holder.getTitle(), ContextDimensionsKt.getSpacingSmall(ContextUtils.getContext(holder)), null, ContextDimensionsKt.getSpacingSmall(ContextUtils.getContext(holder)), ContextDimensionsKt.getBottomSpacing(ContextUtils.getContext(holder)), 2, null);
        // Alignment and margins are set on every bind, so a recycled holder never keeps values
        // from an earlier item.
        holder.getTitle().setTextAlignment(4);
    }
}
