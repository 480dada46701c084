/*
 * Callbacks the presenter uses to deliver either a built pager model or a load error.
 */
package app.feed.reactions;

import com.welleno.android.ui.base.BaseView;

public interface ReactionsView extends BaseView {
    void showError(Throwable throwable);
    void showReactions(ReactionsPagerUiModel uiModel);
}
