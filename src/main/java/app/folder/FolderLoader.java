package app.folder;

import app.ui.state.UiModel;
import com.welleno.android.core.data.model.ui.folder.HubItem;
import hub.HubUiEvent;
import io.reactivex.Flowable;
import io.reactivex.functions.BiFunction;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.reactivestreams.Publisher;

/**
 * For each HubUiEvent, builds the hub list for the event's model. It uses that model's folder
 * stream combined with whether the user has mandatory reads.
 */
final class FolderLoader extends Lambda<Publisher<? extends UiModel<? extends List<? extends HubItem>>>>
        implements Function1<HubUiEvent, Publisher<? extends UiModel<? extends List<? extends HubItem>>>> {
  final HubPresenter presenter;

  FolderLoader(HubPresenter presenter) {
    super(1);
    this.presenter = presenter;
  }

  @Override
  public final Publisher<? extends UiModel<List<HubItem>>> invoke(final HubUiEvent event) {
    Flowable folderFlowable = this.presenter.getDataManager().observeFolders(event.getModel());
    Flowable onlineFlowable = this.presenter.getDataManager().observeHasMandatoryReads();
    BiFunction combineFunction = new FolderCombiner<>();
    Function1 builder = new HubItemBuilder(presenter, event);
    // FolderCombiner pairs each folder list with the mandatory-reads flag. A stream error becomes an error
    // UiModel through ErrorToResultMapper.
    Flowable flowable = Flowable.combineLatest(folderFlowable, onlineFlowable, combineFunction)
            .map(value -> unwrapFolderResult(builder, value))
            .onErrorReturn(value -> unwrapErrorResult(ErrorToResultMapper.INSTANCE, value));
    return (Publisher) flowable;
  }

  private static UiModel unwrapFolderResult(Function1 function1, Object value) {
    return (UiModel) function1.invoke(value);
  }

  private static UiModel unwrapErrorResult(Function1 function1, Object value) {
    return (UiModel) function1.invoke(value);
  }
}
