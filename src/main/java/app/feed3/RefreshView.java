/*
 * View side of RefreshPresenter. showRefreshPrompt is called only when every restricted-feed
 * condition holds.
 */
package app.feed3;

import com.welleno.android.ui.base.BaseView;

public interface RefreshView extends BaseView {
  void showRefreshPrompt();
}
