package channels.ui;

import androidx.recyclerview.widget.DiffUtil;

import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.ui.base.BasePresenter;

import app.fragments.PagedListView;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import app.group.GroupConversation;

import app.sync.SyncManager;

import app.ui.state.UiModel;

import channels.ChannelsUiEvent;
import org.reactivestreams.Publisher;
import timber.log.Timber;

public class ChannelsPresenter extends BasePresenter<PagedListView<GroupConversation>> {

  private final SyncManager repository;

  CompositeDisposable channelsDisposables;
  CompositeDisposable syncDisposables;

  /**
   * the channels list
   */
  private List<GroupConversation> channels = new ArrayList<>();

  /**
   * need for diff calculation
   */
  private DiffUtil.DiffResult lastDiffResult;

  /**
   * the query the view was last attached with
   */
  private String lastQuery;

  public ChannelsPresenter(SyncManager repository) {
    this.repository = repository;
    channelsDisposables = new CompositeDisposable();
    syncDisposables = new CompositeDisposable();
  }

  /**
   * Called when view is attached to presenter
   */
  public void attachView(PagedListView<GroupConversation> view, String query) {
    super.attachView(view);
    // The cached list is reused only when it is non-empty and the query matches the last one,
    // ignoring case. On the first attach lastQuery is null, so this is false. query must be
    // non-null.
    if (!channels.isEmpty() && query.equalsIgnoreCase(lastQuery)) {
      getView().showItems(channels, lastDiffResult);
    }
    // Updated after the comparison, so the check above sees the previous query.
    lastQuery = query;
  }

  /**
   * Called when view is detached from presenter
   */
  @Override
  public void detachView() {
    // clear disposes the current subscriptions but keeps the composites usable for the next
    // attach.
    channelsDisposables.clear();
    syncDisposables.clear();
    // Uses the query from the latest attach.
    repository.stopChannelsSearch(lastQuery);
    super.detachView();
  }

  void subscribeFetch(Flowable<ChannelsUiEvent> flowable) {
    // Clearing first means a repeated call replaces the earlier stream rather than running both.
    channelsDisposables.clear();
    channelsDisposables.add(createFetchFlow(flowable).subscribe(createRenderConsumer()));
  }

  void subscribeSync(Flowable<ChannelsUiEvent> flowable) {
    syncDisposables.clear();
    syncDisposables.add(createSyncFlow(flowable).subscribe(createSyncConsumer()));
  }

  private Flowable<UiModel<Object>> createSyncFlow(Flowable<ChannelsUiEvent> flowable) {
    return flowable.compose(createSyncTransformer());
  }

  /**
   * Use for events that will be flowing through all the time, regardless if the view
   * is attached or not.
   */
  private FlowableTransformer<ChannelsUiEvent, UiModel<Object>> createSyncTransformer() {
    // Repeated positions are dropped. switchMap cancels an in-flight sync when a new position
    // arrives, so only the latest one completes.
    return upstream -> upstream
        .distinctUntilChanged(ChannelsUiEvent::getPosition)
        .switchMap(this::syncChannels)
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Logs each sync result.
   */
  private Consumer<UiModel<Object>> createSyncConsumer() {
    // Every model is only logged, including loading and error values.
    return uiModel -> logSyncSuccess(uiModel);
  }

  /**
   * Syncs through the repository for the event's group id.
   */
  private Publisher<UiModel<Object>> syncChannels(ChannelsUiEvent channelsUiEvent) {
    // Errors become UiModel.error values, so a failed sync does not end the stream. Loading is
    // emitted first.
    return repository.syncOrganisation(channelsUiEvent.getGroupId())
        .map(response -> mapSyncResponse(response))
        .onErrorReturn(UiModel::error)
        .startWith(UiModel.loading());
  }

  private Consumer<UiModel<List<GroupConversation>>> createRenderConsumer() {
    return uiModel -> renderChannels(uiModel);
  }

  /**
   * Fetches the channels for the {@link ChannelsUiEvent#getGroupId()} of each event.
   */
  private Flowable<UiModel<List<GroupConversation>>> createFetchFlow(Flowable<ChannelsUiEvent> flowable) {
    return flowable.compose(createFetchTransformer());
  }

  /**
   * Transforms each {@link ChannelsUiEvent} into a {@link UiModel} of the channel list,
   * with the diff between the new and old list.
   */
  private FlowableTransformer<ChannelsUiEvent, UiModel<List<GroupConversation>>> createFetchTransformer() {
    // switchMap drops the previous fetch when a new event arrives. Rendering happens on the main
    // thread.
    return upstream -> upstream.switchMap(this::switchToChannelFetch).observeOn(AndroidSchedulers.mainThread());
  }

  private Publisher<UiModel<List<GroupConversation>>> switchToChannelFetch(ChannelsUiEvent channelsUiEvent) {
    return repository.listGroupMembers(channelsUiEvent.getGroupId())
        .map(this::calculateDiff)
        .onErrorReturn(UiModel::error)
        .startWith(UiModel.loading());
  }

  /**
   * Renders the list of channels
   */
  private void renderChannels(UiModel<List<GroupConversation>> uiModel) {
    // While no view is ready, results are dropped rather than queued.
    if (isReady()) {
      getView().showLoading(uiModel.getInProgress());
      if (uiModel.getSuccess()) {
        getView().showItems(uiModel.getItems(), uiModel.getDiffResult());
      } else if (uiModel.getError() != null) {
        getView().onError(uiModel.getError());
      }
    }
  }

  /**
   * Calculates the diff for a given channel list.
   */
  private UiModel<List<GroupConversation>> calculateDiff(List<GroupConversation> items) {
    // Compares against the previous list with move detection on. This runs upstream of observeOn,
    // on the thread that emits the list.
    lastDiffResult = DiffUtil.calculateDiff(new ChannelsDiffCallback(channels, items), true);
    // Replaced after diffing, so the next diff and a later attachView use this list.
    channels = items;
    return UiModel.successWithDiff(items, lastDiffResult);
  }

  /**
   * The sync response content is discarded, and only loading, error or empty states flow on.
   */
  private static UiModel<Object> mapSyncResponse(SyncResponse ignored) {
    return UiModel.empty();
  }

  private static void logSyncSuccess(UiModel<Object> uiModel) {
    Timber.d("Synced channels");
  }
}
