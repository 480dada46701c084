/*
 * View callbacks the signup presenter drives: the loading state, completion and error.
 */
package signup;

import com.welleno.android.ui.base.BaseView;

public interface SignupView extends BaseView {
  void setLoading(boolean loading);

  void onSignupComplete();

  void showError();
}
