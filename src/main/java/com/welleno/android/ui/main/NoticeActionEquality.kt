/*
 * Compares two full-screen notice actions with structural equality (==), wrapped as a two-argument
 * function object.
 */
package com.welleno.android.ui.main

import com.welleno.android.core.data.model.ui.FullScreenNoticeAction

internal object NoticeActionEquality : (FullScreenNoticeAction, FullScreenNoticeAction) -> Boolean {
    override fun invoke(item1: FullScreenNoticeAction, item2: FullScreenNoticeAction): Boolean {
        return item1 == item2
    }
}
