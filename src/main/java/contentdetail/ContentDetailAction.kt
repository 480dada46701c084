package contentdetail

import com.welleno.android.core.data.model.ui.base.NavigationAction

/** Opens the detail of the content [contentId]. */
data class ContentDetailAction(val contentId: String) : NavigationAction
