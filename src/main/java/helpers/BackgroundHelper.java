package helpers;

import android.view.View;

import androidx.core.content.ContextCompat;

/** Background setters taking resource ids. */
public final class BackgroundHelper {
    private BackgroundHelper() {
    }

    /** Fills the view's background with the colour resource. */
    public static void setBackgroundColorRes(View view, int colorRes) {
        view.setBackgroundColor(ContextCompat.getColor(view.getContext(), colorRes));
    }

    /** Sets a drawable or colour resource as the view's background. */
    public static void setBackground(View view, int res) {
        view.setBackgroundResource(res);
    }
}
