/*
 * Collects the attribute arrays and indices used to read the custom XML attributes of the Button,
 * Callout and Chip controls. Each int index is a position in the array declared with it, and it
 * only means something for a TypedArray obtained from that array.
 */
package design;

import com.welleno.android.calderstewart.R;

/** The styleables of Button, Callout and Chip and their attribute indices. */
public final class Styleables {
    private Styleables() {
    }

    public static final int[] buttonStyleable = R.styleable.Button;
    public static final int buttonText = R.styleable.Button_buttonText;
    /**
     * buttonStyle holds the index of the buttonKind attribute, not of a style.
     */
    public static final int buttonStyle = R.styleable.Button_buttonKind;
    public static final int buttonIcon = R.styleable.Button_buttonIcon;
    public static final int buttonIconTint = R.styleable.Button_buttonIconTint;
    public static final int[] calloutStyleable = R.styleable.Callout;
    public static final int calloutTitle = R.styleable.Callout_calloutTitle;
    public static final int calloutSubtitle = R.styleable.Callout_calloutSubtitle;
    public static final int calloutLinkText = R.styleable.Callout_calloutLinkText;
    public static final int calloutIcon = R.styleable.Callout_calloutIcon;
    public static final int calloutTint = R.styleable.Callout_calloutTint;
    public static final int calloutSubtitleTint = R.styleable.Callout_calloutSubtitleTint;
    /**
     * The chip indices belong to the CoreChip styleable.
     */
    public static final int[] chipStyleable = R.styleable.CoreChip;
    public static final int chipTitle = R.styleable.CoreChip_chipTitle;
    public static final int chipImage = R.styleable.CoreChip_chipImage;
}
