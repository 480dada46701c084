/*
 * Adapter for the reaction list that registers its item delegates with the delegates manager of
 * DiffItemAdapter.
 */
package app.hilt;

import com.welleno.android.core.data.model.ui.base.DiffItem;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import kotlin.jvm.internal.Intrinsics;
import app.feed.reactions2.EmptyReactionDelegate;
import app.feed.reactions2.LoadingMoreReactionDelegate;
import app.feed.reactions2.LoadingReactionDelegate;
import app.feed.reactions2.ReactionItemDelegate;
import app.fragments.DiffItemAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ReactionAdapter extends DiffItemAdapter {
  /**
   * Adds delegates in call order: any extra ones first, in argument order, then loading-more,
   * loading, empty and reaction item. With no arguments, only those four are added.
   */
  public final void setDelegates(AdapterDelegate<List<DiffItem>>... delegates) {
    Intrinsics.checkNotNullParameter(delegates, "delegates");
    Collection collection = new ArrayList<>(delegates.length);
    for (AdapterDelegate<List<DiffItem>> delegate : delegates) {
      collection.add(delegatesManager.addDelegate(delegate));
    }
    delegatesManager.addDelegate(new LoadingMoreReactionDelegate()).addDelegate(new LoadingReactionDelegate()).addDelegate(new EmptyReactionDelegate()).addDelegate(new ReactionItemDelegate());
  }
}
