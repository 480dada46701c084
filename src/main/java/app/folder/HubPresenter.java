/*
 * Drives the hub screen from two event streams: one builds the hub item list from stored folders
 * for each event, and the other runs a folder sync for each event. A shared sync state moves from
 * NotStarted to InProgress to Complete as SyncLoader and SyncSuccessHandler advance it. On the
 * first completed sync, an event is pushed through eventRelay, which is merged into the folder
 * stream. The list then rebuilds, so an empty list switches from loading to empty. Subscriptions
 * live in one CompositeDisposable that detachView clears, and detachView also resets the sync
 * state.
 */
package app.folder;

import app.editor.spans.HttpErrorHelper;
import refresh.RefreshEvent;
import refresh.RefreshPresenter;
import app.sync.SyncManager;
import app.ui.state.UiModel;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.core.data.model.ui.base.InitialSyncState;
import com.welleno.android.core.data.model.ui.folder.Folder;
import com.welleno.android.core.data.model.ui.folder.FolderItem;
import com.welleno.android.core.data.model.ui.folder.HubItem;
import com.welleno.android.ui.base.BasePresenter;
import kotlin.collections.CollectionsKt;
import hub.HubUiEvent;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.reactivestreams.Publisher;
import retrofit2.HttpException;
import com.jakewharton.rxrelay2.PublishRelay;
import timber.log.Timber;

public final class HubPresenter extends BasePresenter<HubCallbacks> implements RefreshPresenter<HubCallbacks, String> {
  private final SyncManager dataManager;

  /**
   * Held for the RefreshPresenter contract and disposed separately on detach.
   */
  private Disposable disposable;
  private CompositeDisposable disposables;

  private InitialSyncState syncState;

  private PublishRelay<HubUiEvent> eventRelay;

  public final void bindFolderEvents(Flowable<HubUiEvent> events) {
    // Binding is skipped when isReady returns false, and nothing subscribes then.
    if (!isReady()) return;

    CompositeDisposable compositeDisposable = disposables;
    // Merging eventRelay lets a completed sync ask for folders of the same model without a UI
    // event. BUFFER keeps relay events while downstream lags.
    Flowable<HubUiEvent> flowable = events.mergeWith(eventRelay.toFlowable(BackpressureStrategy.BUFFER));
    Flowable<UiModel<List<HubItem>>> result = foldersFlow(flowable);
    compositeDisposable.add(result.subscribe(foldersConsumer()));
  }

  public final void bindSyncEvents(Flowable<HubUiEvent> events) {
    if (!isReady()) return;

    Flowable<UiModel<Object>> result = syncFlow(events);
    disposables.add(result.subscribe(syncConsumer()));
  }

  public HubPresenter(SyncManager dataManager) {
    super();
    this.dataManager = dataManager;
    disposables = new CompositeDisposable();

    syncState = InitialSyncState.NotStarted;
    PublishRelay<HubUiEvent> relay = PublishRelay.create();
    eventRelay = relay;
  }

  /**
   * These static accessors give the loader and handler classes access to the private state.
   */
  public static final InitialSyncState getSyncState(HubPresenter presenter) {
    return presenter.syncState;
  }

  public static final PublishRelay getEventRelay(HubPresenter presenter) {
    return presenter.eventRelay;
  }

  public static final void setSyncState(HubPresenter presenter, InitialSyncState syncState) {
    presenter.syncState = syncState;
  }

  /**
   * Called by HubItemBuilder on each combined folder and flag emission.
   */
  public static final UiModel buildHubItemsFor(HubPresenter presenter, List folders, String folderId, boolean displayMandatoryReads) {
    return presenter.buildHubItems(folders, folderId, displayMandatoryReads);
  }

  @Override
  public void detachView() {
    // clear disposes the current subscriptions but leaves the container usable, so later bind
    // calls still work.
    disposables.clear();

    Disposable disposable = getDisposable();
    if (disposable != null) disposable.dispose();

    // The reset lets the next sync after a reattach take the first-sync path again and reload
    // folders.
    syncState = InitialSyncState.NotStarted;

    super.detachView();
  }

  @Override
  public Flowable<SyncResponse> loadForEvent(RefreshEvent<String> event) {
    // Each refresh event syncs the folders of its own model id.
    return getDataManager().syncFolders(event.getModel());
  }

  @Override
  public void setDisposable(final Disposable disposable) {
    this.disposable = disposable;
  }

  @Override
  public void bindEvents(Flowable<RefreshEvent<String>> events) {
    RefreshPresenter.RefreshHelper.bindRefreshEvents(this, events);
  }

  @Override
  public Disposable getDisposable() {
    return disposable;
  }

  @Override
  public SyncManager getDataManager() {
    return dataManager;
  }

  private final FlowableTransformer<HubUiEvent, UiModel<List<HubItem>>> foldersTransformer() {
    HubPresenter presenter = this;
    return flowable -> loadFolders(presenter, flowable);
  }

  private static final Publisher loadFolders(HubPresenter presenter, Flowable events) {
    Function1 loader = new FolderLoader(presenter);
    // flatMap keeps every event's folder stream subscribed at once, so results for several events
    // can interleave. All results are delivered on the Android main thread.
    return events.flatMap(event -> (Publisher) loader.invoke(event)).observeOn(AndroidSchedulers.mainThread());
  }

  private final Flowable<UiModel<List<HubItem>>> foldersFlow(Flowable<HubUiEvent> events) {
    Flowable<UiModel<List<HubItem>>> result = events.compose(foldersTransformer());
    return result;
  }

  private final Consumer<UiModel<List<HubItem>>> foldersConsumer() {
    return result -> {
      // A success with null items, a failure with a null error, or a missing view all drop the
      // result.
      if (result.getSuccess()) {
        List items = (List)result.getItems();
        if (items != null) {
          HubCallbacks view = (HubCallbacks)getView();
          if (view != null) view.showHubItems(items);
        }
      } else if (result.getError() != null) {
        HubCallbacks view = (HubCallbacks)getView();
        if (view != null) view.showHubError((Throwable)result.getError());
      }
    };
  }

  private final FlowableTransformer<HubUiEvent, UiModel<Object>> syncTransformer() {
    HubPresenter presenter = this;
    return flowable -> loadSync(presenter, flowable);
  }

  private static final Publisher loadSync(HubPresenter presenter, Flowable events) {
    Function1 loader = new SyncLoader(presenter);
    return events.flatMap(event -> (Publisher) loader.invoke(event)).observeOn(AndroidSchedulers.mainThread());
  }

  private final Flowable<UiModel<Object>> syncFlow(Flowable<HubUiEvent> events) {
    Flowable<UiModel<Object>> result = events.compose(syncTransformer());
    return result;
  }

  private final Consumer<UiModel<Object>> syncConsumer() {
    return result -> {
      if (result.getSuccess()) {
        // A successful sync only logs; the list updates through the folder stream.
        Timber.i("Sync folders success");
      } else if (result.getError() != null) {
        Timber.e((Throwable)result.getError(), "Sync folders failed");
        Throwable err = result.getError();
        // Failures that HttpErrorHelper calls forbidden keep the view in loading. Any other
        // failure shows the error, and non-HTTP failures are passed in as null.
        if (HttpErrorHelper.isForbidden(err instanceof HttpException ? (HttpException)err : null)) {
          HubCallbacks view = (HubCallbacks)getView();
          if (view != null) view.showLoading();
        } else {
          HubCallbacks view = (HubCallbacks)getView();
          if (view != null) view.showError((Throwable)result.getError());
        }
      }
    };
  }

  private final UiModel<List<HubItem>> buildHubItems(List<Folder> folders, String folderId, boolean displayMandatoryReads) {
    // An empty folder list shows loading until the first sync completes, then shows the empty
    // state. For example, before Complete the result is a single loading item.
    if (folders.isEmpty()) {
      Timber.d(syncState == InitialSyncState.Complete ? "Showing Empty" : "Showing Loading");
      return UiModel.factory.success(syncState == InitialSyncState.Complete ? CollectionsKt.listOf(HubItem.Companion.empty()) : CollectionsKt.listOf(HubItem.Companion.loading()));
    } else {
      List<HubItem> newList = new ArrayList<>();
      // A null folderId is the top level: a quick links section, then the grouped folders, an
      // optional mandatory reads item and general help. Any other id lists only its folders, with
      // no sections.
      if (folderId == null) {
        newList.add(new HubItem.Section("quick-links-section", this.getDataManager().getContext().getString(R.string.quick_links)));

        // Group the folders by section id, keeping the order in which sections first appear
        Map<String, List<Folder>> sections = new LinkedHashMap<>();
        // Example: folders with section ids a, b, a give a=[f1, f3] and b=[f2], so f3 is placed
        // next to f1.
        for (Folder folder : folders) {
          String sectionId = folder.getSectionId();
          List<Folder> section = sections.get(sectionId);
          if (section == null) {
            section = new ArrayList<>();
            sections.put(sectionId, section);
          }
          section.add(folder);
        }

        Collection<List<Boolean>> groups = new ArrayList<>(sections.size());
        for (Map.Entry<String, List<Folder>> entry : sections.entrySet()) {
          List<Folder> sectionFolders = entry.getValue();
          List<Boolean> added = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sectionFolders, 10));
          int index = 0;
          for (Folder folder : sectionFolders) {
            int nextIndex = index + 1;
            // Throws once the index counter has wrapped past the int range.
            if (index < 0) {
              CollectionsKt.throwIndexOverflow();
            }

            // The first folder of a section that is not a quick link adds the section header
            if (index == 0 && Intrinsics.areEqual(folder.getFromQuickLinks(), false) && Intrinsics.areEqual(folder.isLoading(), false)) {
              // A header is added only when fromQuickLinks and isLoading are both exactly false;
              // null in either skips it. A missing id or name becomes an empty string.
              String sectionId = folder.getSectionId();
              if (sectionId == null) sectionId = "";
              String sectionName = folder.getSectionName();
              if (sectionName == null) sectionName = "";
              newList.add(new HubItem.Section(sectionId, sectionName));
            }

            // Every folder is added, quick links and loading ones included, after its section
            // header when one was added.
            added.add(newList.add(new HubItem.Folder(FolderItem.Companion.from(folder))));
            index = nextIndex;
          }
          groups.add(added);
        }

        // Mandatory reads comes after all sections, just above general help.
        if (displayMandatoryReads) newList.add(new HubItem.MandatoryReads());

        newList.add(HubItem.Companion.generalHelpItem());
      } else {
        Collection<Boolean> added = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(folders, 10));
        for (Folder folder : folders) {
          added.add(newList.add(new HubItem.Folder(FolderItem.Companion.from(folder))));
        }
      }

      return UiModel.factory.success(newList);
    }
  }
}
