/*
 * Gives the padding dimension ids constant names for the tabs and their items.
 */
package resources;

import com.welleno.android.calderstewart.R;

/** Paddings of the tabs. */
public final class DimenRes {
    private DimenRes() {
    }

    public static final int tabItemPadding = R.dimen.tab_item_padding;
    public static final int tabPadding = R.dimen.tab_padding;
}
