package timezone

import com.welleno.android.core.data.model.ui.base.NavigationAction

/** Opens the time zone picker with [tz] selected. */
data class TimeZoneAction(val tz: String?) : NavigationAction
