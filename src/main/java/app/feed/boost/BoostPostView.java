/*
 * Contract for the screen that receives the built list of boost actions.
 */
package app.feed.boost;

import com.welleno.android.ui.base.BaseView;

import feed.action.BoostPostUiModel;

public interface BoostPostView extends BaseView {
    void render(BoostPostUiModel boostPostUiModel);
}
