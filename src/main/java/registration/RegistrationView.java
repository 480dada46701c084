/*
 * View contract for registration screens: loading state, success and error callbacks.
 */
package registration;

import com.welleno.android.ui.base.BaseView;

public interface RegistrationView extends BaseView {
	void setLoading(boolean isLoading);
	void hideLoading();
	void onSuccess();
	void onError(Throwable error);
	void showError(Throwable error);
}
