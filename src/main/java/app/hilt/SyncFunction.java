/*
 * Builds the per-event stream for the sync pipeline. It marks the first sync as started and runs
 * the SyncManager sync. Each response goes through SyncSuccessMapper, and an error is replaced by
 * a failure model.
 */
package app.hilt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.ui.state.UiModel;

import com.welleno.android.core.data.model.ui.base.InitialSyncState;

import io.reactivex.Flowable;

import org.reactivestreams.Publisher;

final class SyncFunction extends Lambda<Publisher<? extends UiModel<? extends Object>>>
    implements Function1<FeedReactionSyncEvent, Publisher<? extends UiModel<? extends Object>>> {
  final FeedLikeUsersPresenter presenter;

  @Override
  public final Publisher<? extends UiModel<Object>> invoke(FeedReactionSyncEvent event) {
    Intrinsics.checkNotNullParameter(event, "event");
    // Only the first sync moves the state out of NotStarted, and fetches yield a Loading item
    // while it is InProgress. Later syncs leave the state as it is.
    if (this.presenter.getInitialSyncState() == InitialSyncState.NotStarted) {
      this.presenter.setInitialSyncState(InitialSyncState.InProgress);
    }

    Flowable reactionFlowable = this.presenter.syncReactions(event);
    Function1 successMapper = new SyncSuccessMapper(this.presenter, event);
    Flowable mapped = reactionFlowable.map(o -> flatMapBridge(successMapper, o));
    Function1 errorMapper = SyncErrorMapper.INSTANCE;
    // Unlike the fetch stream, this stream emits no in-progress value first.
    return mapped.onErrorReturn(o -> mapBridge(errorMapper, o));
  }

  private static final UiModel flatMapBridge(Function1 function, Object p0) {
    Intrinsics.checkNotNullParameter(function, "$tmp0");
    return (UiModel)function.invoke(p0);
  }

  private static final UiModel mapBridge(Function1 function, Object p0) {
    Intrinsics.checkNotNullParameter(function, "$tmp0");
    return (UiModel)function.invoke(p0);
  }

  SyncFunction(FeedLikeUsersPresenter presenter) {
    super(1);
    this.presenter = presenter;
  }
}
