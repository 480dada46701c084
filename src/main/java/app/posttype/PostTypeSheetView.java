package app.posttype;

import com.welleno.android.ui.base.BaseView;

/**
 * The contract between the view and the presenter.
 */
public interface PostTypeSheetView extends BaseView {

    /**
     * Display the relevant post types.
     *
     * @param postTypeSheetUiModel The post types.
     */
    void showPostTypes(PostTypeSheetUiModel postTypeSheetUiModel);

    /**
     * Called when the post types could not be loaded.
     *
     * @param throwable The error Throwable.
     */
    void showError(Throwable throwable);

}
