package customtabs

import android.net.Uri
import com.welleno.android.core.data.model.ui.base.NavigationAction

/**
 * A request to open [uri] in a Custom Tab, posted on the event bus (MainActivity opens it as its
 * OpenLinkAction) or a screen's click relay.
 * [trackingProps] travel with the request for the open event (folder links pass them).
 */
data class CustomTabsAction(val uri: Uri?, val trackingProps: Map<String, Any?>? = null) : NavigationAction {

    /** What the link-opened event records as where the link came from (MainActivity reads it so); none is an empty map. */
    val source: Map<String, Any?> get() = trackingProps.orEmpty()

    /** The Java callers' defaulted form: bit 1 of [mask] leaves [trackingProps] at its default. */
    constructor(uri: Uri?, trackingProps: Map<String, Any?>?, mask: Int, marker: Any?) :
        this(uri, if (mask and 2 != 0) null else trackingProps)
}
