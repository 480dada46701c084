/*
 * Stands in for Anko's AnkoInternals (org.jetbrains.anko:anko-commons, which no registry serves): the
 * three members the code calls to build views in code: the context of a view group, that context with a
 * theme laid over it, and adding a built view to its group.
 */
package org.jetbrains.anko.internals

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager

object AnkoInternals {

    /** The context views built inside [manager] are made with. */
    fun getContext(manager: ViewManager): Context = when (manager) {
        is ViewGroup -> manager.context
        else -> throw IllegalArgumentException("$manager is not a view group")
    }

    /** [context] with the [theme] style laid over it; theme 0 leaves the context as it is. */
    fun wrapContextIfNeeded(context: Context, theme: Int): Context =
        if (theme == 0 || (context is ContextThemeWrapper && context.themeResId == theme)) context
        else ContextThemeWrapper(context, theme)

    fun wrapContext(context: Context, theme: Int): Context = wrapContextIfNeeded(context, theme)

    /** Adds [view] to [manager], with the layout params the view has or the group's defaults. */
    fun <T : View> addView(manager: ViewManager, view: T) {
        val params = view.layoutParams
        when {
            manager is ViewGroup && params == null -> manager.addView(view)
            else -> manager.addView(view, params)
        }
    }
}
