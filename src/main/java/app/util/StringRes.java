package app.util;

import com.welleno.android.calderstewart.R;

/**
 * The texts the file helpers show.
 */
final class StringRes {
    static final int OPEN_FAILED = R.string.open_failed;
    static final int SHARE_CHOOSER_TITLE = R.string.share_chooser_title;

    private StringRes() {
    }
}
