/*
 * Builds widgets from attribute sets made with Robolectric, as a layout would inflate them, and
 * checks the rules each enforces: the aspect-ratio image derives one side from the other, and the
 * divider and wrapper widgets throw IllegalStateException when a required attribute is missing.
 */
package com.welleno.android.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.widget.image.aspectratioimageview.AspectRatioImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The rules of the widgets that layouts configure through attributes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutWidgetsTest {
    /**
     * Every widget here is built on the app's theme.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.BlinkTheme);

    @Test
    public void aspectRatioImageDerivesTheOtherSideFromTheDominantOne() {
        // With no dominant side given, width is used: EXACTLY 400 times 0.5625 gives a height of
        // 225.
        AspectRatioImageView byWidth = new AspectRatioImageView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.aspectRatio, "0.5625").addAttribute(R.attr.aspectRatioEnabled, "true").build());
        // AT_MOST 1000 leaves room, so the derived 225 is not cut down.
        byWidth.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        assertEquals(400, byWidth.getMeasuredWidth());
        assertEquals(225, byWidth.getMeasuredHeight());

        // Height is dominant here, so the ratio multiplies the height: EXACTLY 100 times 2 gives a
        // width of 200, within AT_MOST 1000.
        AspectRatioImageView byHeight = new AspectRatioImageView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.aspectRatio, "2").addAttribute(R.attr.aspectRatioEnabled, "true")
                .addAttribute(R.attr.dominantMeasurement, "height").build());
        byHeight.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        assertEquals(200, byHeight.getMeasuredWidth());
    }

    @Test
    public void dividerTextNeedsItsText() {
        // The attribute is a string resource reference, and the assertion compares against the
        // resolved string.
        DividerText divider = new DividerText(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.dividerText, "@string/label_or").build());
        assertEquals(context.getString(R.string.label_or),
                ((TextView) divider.findViewById(R.id.divider_text)).getText().toString());
        // Without the dividerText attribute, construction throws.
        assertThrows(IllegalStateException.class, () -> new DividerText(context, Robolectric.buildAttributeSet().build()));
    }

    /** Its one use (a comment with a file) holds the app's avatar, which needs the app's screens: FeedJobsStartTest shows it. */
    @Test
    public void wrapperLayoutNeedsBothLayouts() {
        // Only childLayout is given, so construction throws for want of the other layout.
        assertThrows(IllegalStateException.class, () -> new WrapperLayout(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.childLayout, "@layout/partial_comment_attachment").build()));
    }
}
