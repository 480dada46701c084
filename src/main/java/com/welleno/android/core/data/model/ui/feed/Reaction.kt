package com.welleno.android.core.data.model.ui.feed

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.entity.feed.ReactionType

/**
 * How each reaction kind is shown: its label, icon and colours, next to the wire type it sends.
 * Written from the callers (reaction picker, reaction counts, social button, reactions pager).
 */
sealed class Reaction(
    val reactionType: ReactionType,
    @StringRes val label: Int,
    @DrawableRes val icon: Int,
    @ColorRes val color: Int,
    @ColorRes val backgroundColor: Int
) {
    object Like : Reaction(ReactionType.Like.INSTANCE, R.string.reaction_like, R.drawable.ic_reaction_like, R.color.reaction_like, R.color.reaction_like_background)
    object Love : Reaction(ReactionType.Love.INSTANCE, R.string.reaction_love, R.drawable.ic_reaction_love, R.color.reaction_love, R.color.reaction_love_background)
    object Care : Reaction(ReactionType.Care.INSTANCE, R.string.reaction_care, R.drawable.ic_reaction_care, R.color.reaction_care, R.color.reaction_care_background)
    object Laugh : Reaction(ReactionType.Laugh.INSTANCE, R.string.reaction_laugh, R.drawable.ic_reaction_laugh, R.color.reaction_laugh, R.color.reaction_laugh_background)
    object Unsure : Reaction(ReactionType.Unsure.INSTANCE, R.string.reaction_unsure, R.drawable.ic_reaction_unsure, R.color.reaction_unsure, R.color.reaction_unsure_background)
    object Celebrate : Reaction(ReactionType.Celebrate.INSTANCE, R.string.reaction_celebrate, R.drawable.ic_reaction_celebrate, R.color.reaction_celebrate, R.color.reaction_celebrate_background)

    companion object {
        /** The picker's order. */
        @JvmStatic
        fun allReactions(): List<Reaction> = listOf(Like, Love, Care, Laugh, Unsure, Celebrate)

        /** The reaction for a wire type; null for null. */
        @JvmStatic
        fun from(type: ReactionType?): Reaction? = allReactions().firstOrNull { it.reactionType === type }
    }
}
