package app.editor.spans;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/** The view-holder context helper (see ContextUtils.kt) under the name some Java callers use. */
public final class ContextUtilsKt {
    private ContextUtilsKt() {
    }

    public static Context getContext(RecyclerView.ViewHolder holder) {
        return ContextUtils.getContext(holder);
    }
}
