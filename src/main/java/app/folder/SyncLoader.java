/*
 * Runs one folder sync for a hub event and maps the outcome to a UiModel. A success goes through
 * SyncSuccessHandler and a failure through SyncErrorHandler. Before the sync starts, it moves the
 * presenter's shared sync state from NotStarted to InProgress.
 */
package app.folder;

import app.ui.state.UiModel;
import com.welleno.android.core.data.model.ui.base.InitialSyncState;
import hub.HubUiEvent;
import io.reactivex.Flowable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.reactivestreams.Publisher;

final class SyncLoader extends Lambda<Publisher<? extends UiModel<? extends Object>>>
        implements Function1<HubUiEvent, Publisher<? extends UiModel<? extends Object>>> {
  final HubPresenter presenter;

  SyncLoader(HubPresenter presenter) {
    super(1);
    this.presenter = presenter;
  }

  @Override
  public final Publisher<? extends UiModel<Object>> invoke(final HubUiEvent event) {
    // Only the first event after construction or detach advances the state. Later events leave
    // InProgress or Complete as they are, so only the first success reloads folders.
    if (HubPresenter.getSyncState(presenter) == InitialSyncState.NotStarted) HubPresenter.setSyncState(presenter, InitialSyncState.InProgress);

    Flowable syncFlowable = presenter.getDataManager().syncFolders(event.getModel());
    Function1 successHandler = new SyncSuccessHandler(presenter, event);
    Flowable flowable = syncFlowable
            .map(value -> unwrapSyncResult(successHandler, value))
            .onErrorReturn(value -> unwrapSyncError(SyncErrorHandler.INSTANCE, value));
    return (Publisher) flowable;
  }

  private static UiModel unwrapSyncResult(Function1 function1, Object value) {
    return (UiModel) function1.invoke(value);
  }

  private static UiModel unwrapSyncError(Function1 function1, Object value) {
    return (UiModel) function1.invoke(value);
  }
}
