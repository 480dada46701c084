/*
 * Holds one shared drawable id, fallback, which is the default post-type icon.
 */
package app.ui.support;

import com.welleno.android.calderstewart.R;

/** Drawables shared by screens. */
public final class Drawables {
    private Drawables() {
    }

    public static final int fallback = R.drawable.ic_post_type_default;
}
