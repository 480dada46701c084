package app.feed.reactions

import com.welleno.android.core.data.model.ui.base.NavigationAction

/** Opens the reactions of a post (who reacted, by reaction). */
data class ReactionEvent(val eventId: String) : NavigationAction
