package navigation

import androidx.fragment.app.Fragment

/**
 * Asks the main activity to show [fragment] in a bottom sheet container.
 */
data class BottomSheetAction(val fragment: Fragment)
