package app.editor.spans;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/** The context of a view holder: its item view's (the Kotlin callers use the `context` extension). */
public final class ContextUtils {
    private ContextUtils() {
    }

    public static Context getContext(RecyclerView.ViewHolder holder) {
        return holder.itemView.getContext();
    }

    public static Context contextOf(RecyclerView.ViewHolder holder) {
        return getContext(holder);
    }
}
