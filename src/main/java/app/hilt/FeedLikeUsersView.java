/*
 * Callbacks the presenter uses to push a reaction list or a failure to the screen.
 */
package app.hilt;

import com.welleno.android.core.data.model.ui.feed.ReactionListItem;
import com.welleno.android.ui.base.BaseView;

import java.util.List;

public interface FeedLikeUsersView extends BaseView {
  void showError(Throwable throwable);

  void showReactions(List<? extends ReactionListItem> uiModel);
}
