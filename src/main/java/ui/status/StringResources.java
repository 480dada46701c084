/*
 * Exposes two string resource ids, a title and a description, as constants that are resolved by
 * whichever code builds the prompt.
 */
package ui.status;

import com.welleno.android.calderstewart.R;

/** Strings of the device credential prompt. */
public final class StringResources {
    private StringResources() {
    }

    public static final int authenticationTitle = R.string.authentication_title;
    public static final int authenticationDescription = R.string.authentication_description;
}
