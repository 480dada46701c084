package infosheet

import com.welleno.android.core.data.model.ui.base.NavigationAction

/** Shows the information sheet. */
object InfoSheetAction : NavigationAction
