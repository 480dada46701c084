/*
 * Scrolls a FeedEventDetailFragment's comment list to the comment with a given id. invoke walks
 * the adapter items in order and stops at the first FeedCommentListItem.Comment whose id equals
 * the argument, using Objects.equals so a null id matches only a null id; other item types only
 * advance the index. Example: items [post card, comment "a", comment "b"] and id "b" give index 2.
 * With no match nothing scrolls.
 */
package app.feed.conversation;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

final class ScrollToCommentAction extends Lambda implements Function1 {

	/**
	 * Untyped entry used by Function1 callers; the value must be a String.
	 */
	@Override
	public Object invoke(Object value) {
		invoke((String) value);
		return Unit.INSTANCE;
	}
	public final void invoke(String commentId)
		{
			List<DiffItem> items = fragment.getAdapter().getItems();

			int index = 0;

			Iterator<DiffItem> iterator = items.iterator();

			while (true) {
				if (!iterator.hasNext()) {
					index = -1;
					break;
				}

				DiffItem item = iterator.next();

				if (item instanceof FeedCommentListItem.Comment &&
					Objects.equals(commentId, ((FeedCommentListItem.Comment) item).getId())
				) {
					break;
				}

				index++;
			}

			if (index != -1) {
				Timber.d("Did scroll to " + index);

				// Null once the fragment's view is gone, and then nothing scrolls.
				RecyclerView recycler = FeedEventDetailFragment.getRecyclerViewOf(fragment);

				if (recycler != null) {
					recycler.smoothScrollToPosition(index);
				}
			}
		}
	ScrollToCommentAction(FeedEventDetailFragment fragment) {
		super(1);
		this.fragment = fragment;
	}
	final FeedEventDetailFragment fragment;

}
