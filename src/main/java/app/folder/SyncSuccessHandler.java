/*
 * Maps a successful sync response to an empty success UiModel. The first success while the state
 * is InProgress also marks the sync Complete.
 */
package app.folder;

import app.ui.state.UiModel;
import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.core.data.model.ui.base.InitialSyncState;
import hub.HubUiEvent;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SyncSuccessHandler extends Lambda<UiModel<? extends Object>>
        implements Function1<SyncResponse, UiModel<? extends Object>> {
  final HubPresenter presenter;
  final HubUiEvent event;

  SyncSuccessHandler(HubPresenter presenter, HubUiEvent event) {
    super(1);
    this.presenter = presenter;
    this.event = event;
  }

  @Override
  public final UiModel<Object> invoke(SyncResponse it) {
    if (HubPresenter.getSyncState(presenter) == InitialSyncState.InProgress) {
      HubPresenter.setSyncState(presenter, InitialSyncState.Complete);
      // The first completed sync reloads the folders for the same event
      HubPresenter.getEventRelay(presenter).accept(new HubUiEvent(event.getModel()));
    }
    return UiModel.factory.success();
  }
}
