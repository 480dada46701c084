package links

import android.net.Uri
import com.welleno.android.core.data.model.ui.base.NavigationAction

/**
 * Opens [uri]: app links inside the app, others in the browser (or the web view in kiosk mode).
 * [source] names the screen for the link-opened analytics event.
 */
data class OpenLinkAction @JvmOverloads constructor(val uri: Uri?, val source: String? = null) : NavigationAction
