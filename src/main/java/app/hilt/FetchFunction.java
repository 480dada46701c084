/*
 * Builds the per-event stream for the fetch pipeline. It emits an in-progress UiModel first, then
 * one list model for each emission of the stored reactions, or a single failure model if loading
 * fails.
 */
package app.hilt;

import com.welleno.android.core.data.model.ui.feed.ReactionListItem;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.ui.state.UiModel;

import io.reactivex.Flowable;

import java.util.List;

import org.reactivestreams.Publisher;

final class FetchFunction extends Lambda<Publisher<? extends UiModel<? extends List<? extends ReactionListItem>>>>
    implements Function1<FeedReactionFetchEvent, Publisher<? extends UiModel<? extends List<? extends ReactionListItem>>>> {
  final FeedLikeUsersPresenter presenter;

  @Override
  public final Publisher<? extends UiModel<List<ReactionListItem>>> invoke(FeedReactionFetchEvent event) {
    Intrinsics.checkNotNullParameter(event, "event");
    Flowable loadReactionsFlowable = this.presenter.loadFeedReactions(event);
    Function1 itemsMapper = new FetchItemsFunction(this.presenter, event);
    Flowable mapped = loadReactionsFlowable.map(o -> flatMapBridge(itemsMapper, o));
    Function1 errorMapper = FetchErrorMapper.INSTANCE;
    return mapped.onErrorReturn(o -> mapBridge(errorMapper, o)).startWith(UiModel.Companion.inProgress());
  }

  /**
   * Bridges an RxJava map call to the Kotlin function and casts the result to UiModel.
   */
  private static final UiModel flatMapBridge(Function1 function, Object p0) {
    Intrinsics.checkNotNullParameter(function, "$tmp0");
    return (UiModel)function.invoke(p0);
  }

  private static final UiModel mapBridge(Function1 function, Object p0) {
    Intrinsics.checkNotNullParameter(function, "$tmp0");
    return (UiModel)function.invoke(p0);
  }

  FetchFunction(FeedLikeUsersPresenter presenter) {
    super(1);
    this.presenter = presenter;
  }
}
