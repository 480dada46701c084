package app.attachments;

import com.welleno.android.core.data.model.ui.feed.PostType;
import com.welleno.android.ui.base.BaseView;

import java.util.List;

/**
 * Lists the post types a user can pick from, or shows why they failed to load.
 */
public interface PostTypePickerView extends BaseView
{
	/**
	 * Shows the post types
	 * @param postTypes the post types
	 */
	void showPostTypes(List<PostType> postTypes);

	/**
	 * Shows an error while trying to load the post types
	 * @param cause the exception
	 */
	void showPostTypesError(Throwable cause);
}
