/*
 * Shows a feed section heading: rows whose list entry is a Title item get a holder built from an
 * inflated FeedTitleBinding, and each bind sets that holder's text view from the item's title
 * resource.
 */
package feed2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.feed.FeedListItem;

import java.util.List;

import adapters.BaseDiffAdapter;

import app.binding.FeedTitleBinding;

public final class TitleDelegate extends BaseDiffAdapter<FeedListItem, DiffItem, TitleDelegate.TitleHolder> {

    @Override
    protected boolean isForViewType(DiffItem diffItem, List<DiffItem> list, int i) {
        // Checks the entry at position i in the list rather than the diffItem argument.
        return list.get(i) instanceof FeedListItem.Title;
    }

    @Override
    protected void onBindViewHolder(FeedListItem feedListItem, TitleHolder titleHolder, List<Object> list) {
        // The value from getTitleRes is handed to setText as a string resource id.
        titleHolder.getTitle().setText(((FeedListItem.Title) feedListItem).getTitleRes());
    }

    @Override
    protected TitleHolder onCreateViewHolder(ViewGroup viewGroup) {
        FeedTitleBinding inflate = FeedTitleBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new TitleHolder(inflate);
    }

    public final class TitleHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView title;

        public TitleHolder(FeedTitleBinding feedTitleBinding) {
            super(feedTitleBinding.getRoot());
            // Only the binding's text view is kept; the binding itself is not stored.
            AppCompatTextView appCompatTextView = feedTitleBinding.textView;
            this.title = appCompatTextView;
        }

        public final AppCompatTextView getTitle() {
            return this.title;
        }
    }
}
