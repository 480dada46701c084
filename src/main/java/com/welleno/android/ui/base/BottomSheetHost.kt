/*
 * Lets a bottom-sheet child find its sheet two parent fragments up; the cast throws when that
 * fragment is absent.
 */
package com.welleno.android.ui.base

import app.di.providers.HasFragment

interface BottomSheetHost : HasFragment {

    class BottomSheetHostHelper {
        companion object {
            fun getParentSheet(host: BottomSheetHost) = host.getNavigator().parentFragment?.parentFragment as BottomSheetContainerFragment
        }
    }
}
