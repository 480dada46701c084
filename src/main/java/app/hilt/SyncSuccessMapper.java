/*
 * Handles each successful sync response by returning a completed UiModel. On the response that
 * ends the initial sync, it also triggers a reload of stored reactions.
 */
package app.hilt;

import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.core.data.model.ui.base.InitialSyncState;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.jakewharton.rxrelay2.PublishRelay;
import app.ui.state.UiModel;

final class SyncSuccessMapper extends Lambda<UiModel<? extends Object>>
    implements Function1<SyncResponse, UiModel<? extends Object>> {
  final FeedReactionSyncEvent event;

  final FeedLikeUsersPresenter presenter;

  @Override
  public final UiModel<Object> invoke(SyncResponse it) {
    Intrinsics.checkNotNullParameter(it, "it");
    // Only the response arriving while the state is InProgress flips it to Complete and pushes a
    // fetch event into the presenter's current relay. That fetch then shows real items or the
    // Empty placeholder instead of Loading. Later responses just return complete.
    if (this.presenter.getInitialSyncState() == InitialSyncState.InProgress) {
      this.presenter.setInitialSyncState(InitialSyncState.Complete);
      PublishRelay<FeedReactionFetchEvent> fetchRelay = this.presenter.getSyncRelay();
      if (fetchRelay != null) {
        fetchRelay.accept(new FeedReactionFetchEvent(this.event.getEventId(), this.event.getReactionType()));
      }
    }

    return UiModel.Companion.complete();
  }

  SyncSuccessMapper(FeedLikeUsersPresenter presenter, FeedReactionSyncEvent event) {
    super(1);
    this.presenter = presenter;
    this.event = event;
  }
}
