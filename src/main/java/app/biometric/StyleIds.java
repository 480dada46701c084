package app.biometric;

import com.welleno.android.calderstewart.R;

/** Styles of the biometric protection screen. */
public final class StyleIds {
    private StyleIds() {
    }

    public static final int fullScreenDialog = R.style.FullScreenDialog;
}
