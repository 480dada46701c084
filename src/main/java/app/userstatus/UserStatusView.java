/*
 * Callbacks the presenter uses to render, report a saved status and show messages.
 */
package app.userstatus;

import com.welleno.android.ui.base.BaseView;

public interface UserStatusView extends BaseView {
   void renderModel(UserStatusModel model);

   void onSaveSucceeded();

   void showMessage(int messageRes);
}
