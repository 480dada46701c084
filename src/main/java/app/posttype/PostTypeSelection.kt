package app.posttype

import com.welleno.android.core.data.model.ui.feed.PostType

/** A post type picked in the post type sheet, handed to the sheet's callback. */
data class PostTypeSelection(val postType: PostType)
