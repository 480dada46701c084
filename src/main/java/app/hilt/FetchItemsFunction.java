/*
 * Maps one list of stored reactions to a UiModel through the presenter's mapToListItems. It uses
 * the reaction type of the fetch event it was created for.
 */
package app.hilt;

import com.welleno.android.core.data.model.entity.feed.ReactionEntity;
import com.welleno.android.core.data.model.ui.feed.ReactionListItem;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.ui.state.UiModel;

import java.util.List;

final class FetchItemsFunction extends Lambda implements Function1 {
  final FeedReactionFetchEvent event;

  final FeedLikeUsersPresenter presenter;

  @Override
  public Object invoke(Object p1) {
    return this.invoke((List)p1);
  }

  public final UiModel<List<ReactionListItem>> invoke(List<ReactionEntity> it) {
    Intrinsics.checkNotNullParameter(it, "it");
    return this.presenter.mapToListItems(it, this.event.getReactionType());
  }

  FetchItemsFunction(FeedLikeUsersPresenter presenter, FeedReactionFetchEvent event) {
    super(1);
    this.presenter = presenter;
    this.event = event;
  }
}
