package com.welleno.android.core.data.model.ui.feed

/**
 * Maps a post type's icon key to its drawable. The static feed types (everything, trending,
 * featured, dismissed) carry the fixed keys below.
 */
object PostTypeDrawableMapper {

    enum class PostTypeIcon(val value: String) {
        Feed("feed"),
        Trending("trending"),
        Starfilled("star_filled"),
        Dismissed("dismissed")
    }

    // The organisation's post types name these keys; their art is the post type placeholder.
    private val drawables: Map<String, Int> = listOf("megaphone", "info", "party", "poll")
        .associateWith { com.welleno.android.calderstewart.R.drawable.ic_post_type_default }

    /**
     * The drawable for the key, or null when the app has none for it; callers then use their
     * fallback.
     */
    fun getResourceId(key: String?): Int? = key?.let { drawables[it] }
}
