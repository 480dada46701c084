package helpers;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * Setters for colours, backgrounds and texts of views, taking resource ids or colour values.
 */
public final class TextViewHelper {
    private TextViewHelper() {
    }

    /** Fills the view's background with the colour value. */
    public static void applyColor(View view, int color) {
        view.setBackgroundColor(color);
    }

    public static void setBackgroundColor(View view, int color) {
        view.setBackgroundColor(color);
    }

    public static void setBackground(View view, int drawableRes) {
        view.setBackgroundResource(drawableRes);
    }

    public static void setBackgroundRes(View view, int drawableRes) {
        view.setBackgroundResource(drawableRes);
    }

    /** Draws the drawable resource (a border shape) as the view's background. */
    public static void setBorder(View view, int drawableRes) {
        view.setBackgroundResource(drawableRes);
    }

    public static void setTextColor(TextView view, int color) {
        view.setTextColor(color);
    }

    public static void setTextColorValue(TextView view, int color) {
        view.setTextColor(color);
    }

    public static void setText(TextView view, int stringRes) {
        view.setText(stringRes);
    }

    /** Ends the text with an ellipsis when it does not fit, or lets it run on. */
    public static void setEllipsizeEnabled(TextView view, boolean enabled) {
        view.setEllipsize(enabled ? TextUtils.TruncateAt.END : null);
    }
}
