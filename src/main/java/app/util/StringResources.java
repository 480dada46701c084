package app.util;

import com.welleno.android.calderstewart.R;

/** The string appended, highlighted, to edited text. */
public final class StringResources {
    private StringResources() {
    }

    public static final int id = R.string.message_edited;
}
