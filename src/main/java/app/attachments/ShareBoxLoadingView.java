package app.attachments;

import com.welleno.android.ui.base.BaseView;

/**
 * Loading, submit and load-error state shown by share box screens.
 */
public interface ShareBoxLoadingView extends BaseView
{
	/**
	 * Sets the loading status
	 * @param loading true if loading is in progress
	 */
	void setLoading(boolean loading);

	/**
	 * Sets the submit enabled status
	 * @param enabled true if submit is enabled
	 */
	void setSubmitEnabled(boolean enabled);

	/**
	 * Shows an error while loading
	 * @param cause the error
	 */
	void showLoadError(Throwable cause);
}
