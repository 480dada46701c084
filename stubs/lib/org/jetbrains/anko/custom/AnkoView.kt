/*
 * Stands in for Anko's custom-view builder (org.jetbrains.anko.custom.ankoView from anko-commons, which
 * no registry serves): builds a view with a factory, in the group's context under a theme, sets it up
 * and adds it to the group.
 */
package org.jetbrains.anko.custom

import android.content.Context
import android.view.View
import android.view.ViewManager
import org.jetbrains.anko.internals.AnkoInternals

inline fun <T : View> ViewManager.ankoView(factory: (Context) -> T, theme: Int, init: T.() -> Unit): T {
    val context = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), theme)
    val view = factory(context)
    view.init()
    AnkoInternals.addView(this, view)
    return view
}
