package app.posttype;

/**
 * Sets the dependencies of the post type sheet.
 */
public final class PostTypeSheetInjector {
    /**
     * Sets the presenter on the sheet.
     *
     * @param sheet       The bottom sheet.
     * @param presenter   The sheet presenter.
     */
    public static void injectPresenter(final PostTypeBottomSheet sheet, final PostTypeSheetPresenter presenter) {
        // Writes the public field directly. getPresenter reads this same field.
        sheet.presenter = presenter;
    }

}
