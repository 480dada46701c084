package app.attachments;

import com.welleno.android.core.data.model.ui.base.PickerItem;
import com.welleno.android.core.data.model.ui.feed.AliasSenderItem;
import com.welleno.android.core.data.model.ui.feed.FeedListItem;
import com.welleno.android.core.data.model.ui.feed.ShareBoxPostItem;

import accountselect.AccountView;

import alias.Resettable;

import app.organisation2.OrganisationView;

import java.util.List;

/**
 * Whole contract of the share box screen: loading, post-type picking, reset, account and
 * organisation views, plus feed picker, preview and submit results.
 */
public interface ShareBoxView extends ShareBoxLoadingView, PostTypePickerView, Resettable, AccountView, OrganisationView {
	/**
	 * Shows the feed picker items
	 * @param pickerItems the picker items
	 */
	void showPickerItems(List<PickerItem> pickerItems);

	/**
	 * Shows the preview of the post to share
	 * @param item the post item
	 */
	void showSharePostPreview(ShareBoxPostItem item);

	/**
	 * Shows a feed load error
	 * @param cause the failure cause
	 */
	void showFeedLoadError(Throwable cause);

	/**
	 * Shows an error in submission
	 * @param cause the failure cause
	 */
	void showSubmitError(Throwable cause);

	/**
	 * Called with a feed event to display
	 */
	void onFeedEvent(FeedListItem.FeedEvent feedEvent);

	/**
	 * Show empty state
	 */
	void showEmptyState();

	/**
	 * Shows the sender chosen for the post
	 * @param alias the sender
	 * @param triggerEvent whether the choice is applied to the post as well
	 */
	void onAliasSenderChanged(AliasSenderItem alias, boolean triggerEvent);

	/**
	 * Shows an alias sync error
	 * @param cause the failure cause
	 */
	void showAliasSyncError(Throwable cause);

	/**
	 * Shows an organisation load error
	 * @param cause the failure cause
	 */
	void showOrganisationError(Throwable cause);
}
