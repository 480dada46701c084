/*
 * Presents the media screen with two independent Rx pipelines, each turning SyncManager output
 * into UiModel values delivered on the Android main thread. loadConversation observes the
 * conversation's content, hands each successful list to the view's showItems, and passes failures
 * to onError. bindEvents turns each incoming MediaUiAction into a syncMedia call; a successful
 * response becomes a complete UiModel that is otherwise ignored, so only its errors reach the
 * view. Each pipeline has its own CompositeDisposable, which is cleared when that pipeline is
 * restarted and on detachView.
 */
package app.media;

import app.conversation.ConversationContent;
import app.conversation.media.ConversationView;
import app.conversation.media.MediaUiAction;
import app.sync.SyncManager;
import app.ui.state.UiModel;

import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.ui.base.BasePresenter;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.reactivestreams.Publisher;

public final class MediaPresenter extends BasePresenter<ConversationView> {
  private final SyncManager dataManager;

  /**
   * Holds the content subscription; it is cleared before each loadConversation adds a new one, so
   * one is active at a time.
   */
  private final CompositeDisposable loadDisposables;

  /**
   * Holds the subscription to the fragment's action stream; it is cleared before each bindEvents
   * call adds a new one.
   */
  private final CompositeDisposable loadMoreDisposables;

  @Override
  public void detachView() {
    // Clearing both before super.detachView stops the pipelines from calling into the view as it
    // is released; the result handlers also check getView for null.
    this.loadDisposables.clear();
    this.loadMoreDisposables.clear();
    super.detachView();
  }

  public final void loadConversation(String conversationId) {
    Intrinsics.checkNotNullParameter(conversationId, "conversationId");
    this.loadDisposables.clear();
    // Flowable.just wraps the single action, so the load reuses the same transformer shape as the
    // action stream.
    this.loadDisposables.add(composeLoad(Flowable.just(new MediaUiAction(conversationId))).subscribe(createLoadConsumer()));
  }

  public final void bindEvents(Flowable<MediaUiAction> events) {
    Intrinsics.checkNotNullParameter(events, "events");
    this.loadMoreDisposables.clear();
    this.loadMoreDisposables.add(composeLoadMore(events).subscribe(createErrorConsumer()));
  }

  private final Flowable<UiModel<Object>> composeLoadMore(Flowable<MediaUiAction> events) {
    Flowable<UiModel<Object>> composed = events.compose(getLoadMoreMediaTransformer());
    Intrinsics.checkNotNullExpressionValue(composed, "events.compose(getLoadMoreMediaTransformer())");
    return composed;
  }

  private final Flowable<UiModel<List<ConversationContent>>> composeLoad(Flowable<MediaUiAction> events) {
    Flowable<UiModel<List<ConversationContent>>> composed = events.compose(getMediaTransformer());
    Intrinsics.checkNotNullExpressionValue(composed, "events.compose(getMediaTransformer())");
    return composed;
  }

  private final FlowableTransformer<MediaUiAction, UiModel<Object>> getLoadMoreMediaTransformer() {
    MediaPresenter presenter = this;
    return flowable -> transformLoadMore(presenter, flowable);
  }

  private final FlowableTransformer<MediaUiAction, UiModel<List<ConversationContent>>> getMediaTransformer() {
    MediaPresenter presenter = this;
    return flowable -> transformLoad(presenter, flowable);
  }

  public MediaPresenter(SyncManager dataManager) {
    super();
    Intrinsics.checkNotNullParameter(dataManager, "dataManager");
    this.dataManager = dataManager;
    this.loadDisposables = new CompositeDisposable();
    this.loadMoreDisposables = new CompositeDisposable();
  }

  private static final Publisher transformLoadMore(MediaPresenter presenter, Flowable it) {
    Intrinsics.checkNotNullParameter(it, "it");
    MediaPresenterLoadMoreFunction mediaPresenterLoadMoreFunction = new MediaPresenterLoadMoreFunction(presenter);
    // flatMap runs the syncs for successive actions concurrently and merges their results;
    // observeOn moves those results to the main thread before the consumer touches the view.
    return it.flatMap(o -> mediaPresenterLoadMoreFunction.invoke((MediaUiAction) o)).observeOn(AndroidSchedulers.mainThread());
  }

  private static final Publisher transformLoad(MediaPresenter presenter, Flowable it) {
    Intrinsics.checkNotNullParameter(it, "it");
    MediaPresenterLoadFunction mediaPresenterLoadFunction = new MediaPresenterLoadFunction(presenter);
    // Same shape as transformLoadMore, but each action opens a content observation instead of a
    // sync.
    return it.flatMap(o -> mediaPresenterLoadFunction.invoke((MediaUiAction) o)).observeOn(AndroidSchedulers.mainThread());
  }

  private final Consumer<UiModel<Object>> createErrorConsumer() {
    MediaPresenter presenter = this;
    return result -> handleLoadMoreResult(presenter, result);
  }

  /**
   * Only the error of a load-more result is used; success results carry nothing to show, and with
   * no attached view the error is dropped.
   */
  private static final void handleLoadMoreResult(MediaPresenter presenter, UiModel result) {
    Throwable error = result.getError();
    if (error != null) {
      ConversationView conversationView = (ConversationView) presenter.getView();
      if (conversationView != null) {
        conversationView.onError(error);
      }
    }
  }

  private final Consumer<UiModel<List<ConversationContent>>> createLoadConsumer() {
    MediaPresenter presenter = this;
    return result -> handleLoadResult(presenter, result);
  }

  /**
   * Items and error are checked in turn. Items reach showItems only when getSuccess is true, and
   * any error is reported after that. Example: a success with an empty list calls showItems with
   * it, and the fragment shows its no-results view.
   */
  private static final void handleLoadResult(MediaPresenter presenter, UiModel result) {
    List items = (List) result.getItems();
    if (items != null) {
      List it = result.getSuccess() ? items : null;
      if (it != null) {
        ConversationView conversationView = (ConversationView) presenter.getView();
        if (conversationView != null) {
          conversationView.showItems(it);
        }
      }
    }
    Throwable error = result.getError();
    if (error != null) {
      ConversationView view = (ConversationView) presenter.getView();
      if (view != null) {
        view.onError(error);
      }
    }
  }

  static final class MediaPresenterLoadFunction
      extends Lambda<Publisher<? extends UiModel<? extends List<? extends ConversationContent>>>>
      implements Function1<MediaUiAction, Publisher<? extends UiModel<? extends List<? extends ConversationContent>>>> {
    final MediaPresenter presenter;

    MediaPresenterLoadFunction(MediaPresenter presenter) {
      super(1);
      this.presenter = presenter;
    }

    @Override
    public final Publisher<? extends UiModel<List<ConversationContent>>> invoke(MediaUiAction it) {
      Intrinsics.checkNotNullParameter(it, "it");
      Flowable flowable = presenter.dataManager.observeConversationContent(it.getConversationId());
      MediaPresenterLoadSuccess mediaPresenterLoadSuccess = MediaPresenterLoadSuccess.SUCCESS;
      Flowable mapped = flowable.map(o -> mediaPresenterLoadSuccess.invoke((List<ConversationContent>) o));
      MediaPresenterLoadError mediaPresenterLoadError = MediaPresenterLoadError.ERROR;
      // onErrorReturn ends this inner stream with one error UiModel instead of an error signal, so
      // the consumer reports the failure through onError.
      return mapped.onErrorReturn(o -> mediaPresenterLoadError.invoke((Throwable) o));
    }

    /**
     * Stateless mapper from a throwable to UiModel.error, shared through the ERROR instance.
     */
    static final class MediaPresenterLoadError extends Lambda<UiModel<? extends List<? extends ConversationContent>>> implements Function1<Throwable, UiModel<? extends List<? extends ConversationContent>>> {
      public static final MediaPresenterLoadError ERROR = new MediaPresenterLoadError();

      MediaPresenterLoadError() {
        super(1);
      }

      @Override
      public final UiModel<List<ConversationContent>> invoke(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "it");
        return UiModel.Companion.error(e);
      }
    }

    static final class MediaPresenterLoadSuccess extends Lambda<UiModel<? extends List<? extends ConversationContent>>> implements Function1<List<ConversationContent>, UiModel<? extends List<? extends ConversationContent>>> {
      public static final MediaPresenterLoadSuccess SUCCESS = new MediaPresenterLoadSuccess();

      MediaPresenterLoadSuccess() {
        super(1);
      }

      @Override
      public final UiModel<List<ConversationContent>> invoke(List<ConversationContent> conversation) {
        Intrinsics.checkNotNullParameter(conversation, "it");
        return UiModel.Companion.success(conversation);
      }
    }
  }

  static final class MediaPresenterLoadMoreFunction
      extends Lambda<Publisher<? extends UiModel<? extends Object>>>
      implements Function1<MediaUiAction, Publisher<? extends UiModel<? extends Object>>> {
    final MediaPresenter presenter;

    MediaPresenterLoadMoreFunction(MediaPresenter presenter) {
      super(1);
      this.presenter = presenter;
    }

    @Override
    public final Publisher<? extends UiModel<Object>> invoke(MediaUiAction it) {
      Intrinsics.checkNotNullParameter(it, "it");
      Flowable flowable = presenter.dataManager.syncMedia(it.getConversationId());
      MediaPresenterLoadMoreSuccess mediaPresenterLoadMoreSuccess = MediaPresenterLoadMoreSuccess.SUCCESS;
      Flowable mapped = flowable.map(o -> mediaPresenterLoadMoreSuccess.invoke((SyncResponse) o));
      MediaPresenterLoadMoreError mediaPresenterLoadMoreError = MediaPresenterLoadMoreError.ERROR;
      // Turning errors into a value keeps one failed sync from ending the outer action stream, so
      // later load-more requests still run.
      return mapped.onErrorReturn(o -> mediaPresenterLoadMoreError.invoke((Throwable) o));
    }

    static final class MediaPresenterLoadMoreError extends Lambda<UiModel<? extends Object>> implements Function1<Throwable, UiModel<? extends Object>> {
      public static final MediaPresenterLoadMoreError ERROR = new MediaPresenterLoadMoreError();

      MediaPresenterLoadMoreError() {
        super(1);
      }

      @Override
      public final UiModel<Object> invoke(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "it");
        return UiModel.Companion.error(e);
      }
    }

    static final class MediaPresenterLoadMoreSuccess extends Lambda<UiModel<? extends Object>> implements Function1<SyncResponse, UiModel<? extends Object>> {
      public static final MediaPresenterLoadMoreSuccess SUCCESS = new MediaPresenterLoadMoreSuccess();

      MediaPresenterLoadMoreSuccess() {
        super(1);
      }

      @Override
      public final UiModel<Object> invoke(SyncResponse it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The sync response itself is discarded; only the fact that it arrived without error
        // matters.
        return UiModel.Companion.complete();
      }
    }
  }
}
