/*
 * Builds the tab list of FeedQuery items for one feed and passes it to FeedView. attachFeed must
 * run first, because every query is built from the stored feedId. getPostTypesConsumer and
 * getErrorConsumer are the callbacks used by PostTypesLoader.Helpers.loadPostTypes. On success,
 * fixed everything, trending and featured tabs are placed before the loaded types and a dismissed
 * tab after them. Translation requests and retry taps are forwarded, and detaching clears both
 * disposable sets and asks SyncManager to refresh the feed.
 */
package app.feed3;

import app.posttype.PostTypesLoader;
import app.sync.SyncManager;
import app.translation.TranslatablePresenter;

import com.welleno.android.core.data.model.ui.feed.FeedQuery;
import com.welleno.android.core.data.model.ui.feed.PostType;
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;
import com.welleno.android.core.data.model.ui.inbox.BasicConversationItem;
import com.welleno.android.core.data.model.ui.translation.TranslateUiRequest;
import com.welleno.android.ui.base.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

/**
 * Presenter for the feed
 */
public final class FeedPresenter extends BasePresenter<FeedView> implements PostTypesLoader<FeedView>, TranslatablePresenter<FeedView> {

  private final SyncManager dataManager;
  /**
   * Both composites are exposed through the interface getters and emptied together by
   * disposeSubscriptions.
   */
  private CompositeDisposable disposables = new CompositeDisposable();
  private CompositeDisposable postDisposables = new CompositeDisposable();

  @Override
  public SyncManager getDataManager() {
    return dataManager;
  }

  @Override
  public CompositeDisposable getDisposables() {
    return disposables;
  }

  @Override
  public CompositeDisposable getDisposables2() {
    return postDisposables;
  }

  /**
   * A null value means no specific feed. Only in that case can the trending tab appear.
   */
  private String feedId;

  /**
   * Read from SyncManager on first use and then cached for the presenter's lifetime, so later
   * changes to the setting are not seen.
   */
  private final Lazy<Boolean> trendingEnabled = LazyKt.lazy(() -> getDataManager().isTrendingPostsEnabled());

  public FeedPresenter(SyncManager dataManager) {
    super();
    this.dataManager = dataManager;
  }

  /**
   * The feedId is stored before attachView, so any query built after attaching uses it.
   */
  public final void attachFeed(String feedId, FeedView feedView) {
    this.feedId = feedId;
    super.attachView(feedView);
  }

  private static final void onPostTypesLoaded(
      FeedPresenter presenter,
      List postTypeList
  ){
    // listOfNotNull drops the trending entry when its condition fails, leaving two or three
    // leading tabs.
    List<FeedQuery> defaultQueries = CollectionsKt.listOfNotNull(
        new FeedQuery(PostType.Companion.everythingType(presenter.getDataManager().getContext()), presenter.feedId, null, null),
        presenter.isTrendingEnabled() && presenter.feedId == null ? new FeedQuery(PostType.Companion.trendingType(presenter.getDataManager().getContext()), presenter.feedId, null, null) : null,
        new FeedQuery(PostType.Companion.featuredType(presenter.getDataManager().getContext()), presenter.feedId, null, null));

    Iterable postTypes = (Iterable)postTypeList;
    // The capacity is the size of postTypes when it is a Collection, otherwise 10.
    Collection<FeedQuery> queries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(postTypes, 10));

    for (Object item : postTypes) {
      PostType postType = (PostType)item;
      queries.add(new FeedQuery(postType, presenter.feedId, null, null));
    }

    // For example, post types [A, B] with trending on and a null feedId give everything, trending,
    // featured, A, B, dismissed: six tabs.
    List<FeedQuery> allQueries = CollectionsKt.plus(CollectionsKt.plus(defaultQueries, queries), new FeedQuery(PostType.Companion.dismissedType(presenter.getDataManager().getContext()), presenter.feedId, null, null));

    // Stored even with no view attached, so the field always holds the latest list.
    presenter.feedQueries = allQueries;

    FeedView view = presenter.getView();

    if (view != null) {
      view.showFeedQueries(presenter.feedQueries);
    }
  }

  @Override
  public Consumer<List<PostType>> getPostTypesConsumer() {
    // Each call builds a new consumer bound to this presenter.
    return (it) -> {
      onPostTypesLoaded(this, it);
    };
  }

  public void loadPostTypes() {
      PostTypesLoader.Helpers.loadPostTypes(this);
  }

  private static final void onPostTypesError(
      FeedPresenter presenter,
      Throwable it
  ){
    FeedView view = presenter.getView();

    if (view != null) {
      view.onError(it);
    }
  }

  @Override
  public Consumer<Throwable> getErrorConsumer() {
    // Passes any load failure to the view, if one is attached.
    return (e) -> {
       onPostTypesError(this, e);
    };
  }

  public void translate(TranslateUiRequest request) {
    TranslatablePresenter.TranslationFlows.requestTranslation(this, request);
  }

  public void clearTranslation(String resourceId) {
    TranslatablePresenter.TranslationFlows.removeTranslation(this, resourceId);
  }

  /** A failed post's preview was tapped: its view offers to send it again (retry, edit or delete). */
  public void setRetry(FeedEventModel event) {
    FeedView view = getView();
    if (view != null) {
      view.onRetryRequested(event);
    }
  }

  /** A failed comment's retry was tapped: the view's comment sender sends it again. */
  public void setRetry(BasicConversationItem comment) {
    FeedView view = getView();
    if (view != null) {
      view.onRetryRequested(comment);
    }
  }

  @Override
  public void detachView() {
    // Subscriptions are disposed first, so no callback reaches the view during the refresh or the
    // base detach that follow.
    disposeSubscriptions();
    this.getDataManager().refreshFeed();
    super.detachView();
  }

  public final void disposeSubscriptions() {
    this.getDisposables2().clear();
    this.getDisposables().clear();
  }

  private boolean isTrendingEnabled() {
    // The first call here triggers the lazy SyncManager read.
    return (Boolean) trendingEnabled.getValue();
  }

  /**
   * Starts empty until post types load.
   */
  private List<FeedQuery> feedQueries = CollectionsKt.emptyList();


}
