package gallery

import com.welleno.android.core.data.model.ui.feed.ShareBoxMediaAttachment

/** The post's media after a change in the gallery, to be shown again as gallery rows. */
data class GalleryItemsUpdate(val attachments: List<ShareBoxMediaAttachment>)
