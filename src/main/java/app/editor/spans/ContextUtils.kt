@file:JvmName("ContextUtilsExtensions")

package app.editor.spans

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/** The context of a view holder: its item view's. */
val RecyclerView.ViewHolder.context: Context
    get() = itemView.context

fun RecyclerView.ViewHolder.contextOf(): Context = itemView.context
