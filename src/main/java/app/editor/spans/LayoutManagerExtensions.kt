@file:JvmName("LayoutManagerKtx")

package app.editor.spans

import androidx.recyclerview.widget.LinearLayoutManager

/** The Kotlin form of LayoutManagerExtensionsKt.findFirstVisiblePosition. */
fun LinearLayoutManager.findFirstVisiblePosition(): Int = LayoutManagerExtensionsKt.findFirstVisiblePosition(this)
