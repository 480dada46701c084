package ui.status;

import com.welleno.android.calderstewart.R;

/** Icons of the download notification. */
public final class Drawables {
    private Drawables() {
    }

    public static final int downloadIcon = R.drawable.ic_download;
}
