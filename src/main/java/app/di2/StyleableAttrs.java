/*
 * Collects the app's styleable attribute arrays under one set of constants, each one pointing at
 * its generated R array.
 */
package app.di2;

import com.welleno.android.calderstewart.R;

/** The styleables of the app's views. */
public final class StyleableAttrs {
    /**
     * A private constructor means the class is only a holder for constants.
     */
    private StyleableAttrs() {
    }

    /**
     * Each constant refers to the same array R.styleable holds, so the R.styleable index constants
     * for each attribute still apply.
     */
    public static final int[] DetailItem = R.styleable.DetailItem;
    public static final int[] DividerText = R.styleable.DividerText;
    public static final int[] EditorOptionButton = R.styleable.EditorOptionButton;
    public static final int[] ElasticView = R.styleable.ElasticView;
    public static final int[] MentionArea = R.styleable.MentionArea;
    public static final int[] QuoteView = R.styleable.QuoteView;
    public static final int[] VectorCompatTextView = R.styleable.VectorCompatTextView;
    public static final int[] VideoPlayerView = R.styleable.VideoPlayerView;
    public static final int[] WrapperLayout = R.styleable.WrapperLayout;
    /**
     * These two fields use names of their own but hold the R arrays named on the right.
     */
    public static final int[] altefenDropdown = R.styleable.AltefenDropdown;
    public static final int[] max_height_framelayout = R.styleable.MaxHeightFrameLayout;
}
