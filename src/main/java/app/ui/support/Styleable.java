/*
 * Exposes the IlloExplainer attribute array for reading its styled attributes.
 */
package app.ui.support;

import com.welleno.android.calderstewart.R;

/** The styleable of IlloExplainer. */
public final class Styleable {
    private Styleable() {
    }

    public static final int[] IlloExplainer = R.styleable.IlloExplainer;
}
