/*
 * Holds three view ids as compile-time int constants.
 */
package app.ui.ids;

public final class ViewIds {

    public static final int firstViewId = 2131363259;
    public static final int secondViewId = 2131363306;
    public static final int thirdViewId = 2131363307;
}
