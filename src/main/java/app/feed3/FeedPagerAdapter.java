/*
 * ViewPager2 adapter that shows one FeedPostTypeFragment per FeedQuery, in list order. Item ids
 * are each query's stable id, and containsItem checks those same ids. This lets
 * FragmentStateAdapter keep or drop saved fragments when updateFeedQueries swaps the list.
 * indexOfPostType and postTypeAt translate between pager positions and post types.
 */
package app.feed3;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.feed2.FeedPostTypeFragment;

import com.welleno.android.core.data.model.ui.feed.FeedQuery;
import com.welleno.android.core.data.model.ui.feed.PostType;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FeedPagerAdapter extends FragmentStateAdapter {
  private List<FeedQuery> feedQueries;

  public FeedPagerAdapter(FragmentManager fm, Lifecycle lifecycle, List<FeedQuery> feedQueries) {
    super(fm, lifecycle);
    this.feedQueries = feedQueries;
  }

  /**
   * Must agree with getItemId. An id for which this returns false has its fragment and saved state
   * discarded by the base adapter.
   */
  @Override
  public boolean containsItem(long itemId) {
    return feedQueries.stream().anyMatch((feedQuery) -> feedQuery.getStableId() == itemId);
  }

  @Override
  public int getItemCount() {
    return feedQueries.size();
  }

  @Override
  public long getItemId(int position) {
    return feedQueries.get(position).getStableId();
  }

  @Override
  public Fragment createFragment(int position) {
    // In the Kotlin defaults mask, 2 marks the second parameter, so the factory's own default
    // replaces the false passed here.
    return FeedPostTypeFragment.Factory.create$default(FeedPostTypeFragment.FACTORY, feedQueries.get(position), false, 2, null);
  }

  /**
   * A linear scan that returns the first position whose post type id equals id, using a
   * null-tolerant comparison. It returns -1 when there is no match or the list is empty.
   */
  public final int indexOfPostType(String id) {
    List<FeedQuery> feedQueries = this.feedQueries;
    int returningIndex = -1;

    Collection queries = feedQueries;
    int index = 0;

    Iterator iterator = queries.iterator();
    while (iterator.hasNext()) {
      Object item = iterator.next();
      FeedQuery type = (FeedQuery) item;
      if (Intrinsics.areEqual(type.getPostType().getId(), id)) {
        returningIndex = index;
        break;
      }
      index = index + 1;
    }
    return returningIndex;
  }

  public final PostType postTypeAt(int position) {
    return feedQueries.get(position).getPostType();
  }

  /**
   * Lists that are equal by content cause no rebind. Otherwise a fresh copy is stored, so later
   * edits to the caller's list do not reach the adapter, and every page is rebound.
   */
  public final void updateFeedQueries(List<FeedQuery> feedQueries) {
    if (!Intrinsics.areEqual(this.feedQueries, feedQueries)) {
      this.feedQueries = CollectionsKt.toList(CollectionsKt.toMutableList(feedQueries));
      notifyDataSetChanged();
    }
  }
}
