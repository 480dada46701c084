package resources;

import com.welleno.android.calderstewart.R;

/** Strings of the feed card sections. */
public final class StringResources {
    private StringResources() {
    }

    public static final int commentTitle = R.string.comment_title;
}
