package app.feed3;

import com.welleno.android.core.data.model.ui.feed.FeedQuery;
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;
import com.welleno.android.core.data.model.ui.inbox.BasicConversationItem;
import com.welleno.android.ui.base.BaseView;

import java.util.List;

import app.translation.TranslationView;

/**
 * showFeedQueries gets the complete tab list; onError receives post type loading failures.
 */
public interface FeedView extends TranslationView, BaseView {

  void showFeedQueries(List<FeedQuery> queries);

  void onError(Throwable error);

  /** A failed post asks to be sent again. */
  void onRetryRequested(FeedEventModel card);

  /** A failed comment asks to be sent again. */
  void onRetryRequested(BasicConversationItem comment);
}
