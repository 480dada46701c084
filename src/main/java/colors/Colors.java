package colors;

import com.welleno.android.calderstewart.R;

/** Colours of the image widgets. */
public final class Colors {
    private Colors() {
    }

    public static final int defaultRect = R.color.aspect_ratio_empty_rect;
}
