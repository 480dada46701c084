/*
 * View callbacks that a refresh pipeline drives: loading, content, or an error with its cause.
 */
package refresh;

import com.welleno.android.ui.base.BaseView;

public interface RefreshableView extends BaseView {
   void showContent();

   void showError(Throwable error);

   void showLoading();
}
