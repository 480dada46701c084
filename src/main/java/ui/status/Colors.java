package ui.status;

import com.welleno.android.calderstewart.R;

/** Colours of the download notification. */
public final class Colors {
    private Colors() {
    }

    public static final int notificationAccent = R.color.interactive;
}
