package calvafen

import com.welleno.android.core.data.model.ui.feed.ShareBoxMediaAttachment
import com.welleno.android.core.data.model.ui.base.NavigationAction

/** Opens the media gallery of a post being composed with its [items]. */
data class GalleryAction(val items: List<ShareBoxMediaAttachment>) : NavigationAction
