package ui.status;

import com.welleno.android.calderstewart.R;

/** Strings of the download notification. */
public final class Strings {
    private Strings() {
    }

    public static final int downloadingFile = R.string.downloading_file;
}
