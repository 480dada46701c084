package app.feed.conversation;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Finds the adapter position of the comment with the given id and smooth-scrolls there. A missing
 * id leaves index -1 and nothing scrolls.
 */
final class ScrollToCommentAction extends oi.m_2 implements ni.l_2 {

	@Override
	public Object invoke(Object value) {
		invoke((String) value);
		return ci.w_2.a;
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

				// Only Comment items match. Objects.equals keeps a null id from throwing.
				if (item instanceof FeedCommentListItem.Comment &&
					Objects.equals(commentId, ((FeedCommentListItem.Comment) item).getId())
				) {
					break;
				}

				index++;
			}

			if (index != -1) {
				kk.a_2.a.a("Did scroll to " + index);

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
