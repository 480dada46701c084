package feedbacknav

import com.welleno.android.core.data.model.ui.base.NavigationAction

/** Opens help and feedback. */
object FeedbackAction : NavigationAction
