package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.GalleryItemBinding
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.image.ImageSize
import imageloader.ImageLoader

/**
 * One tile of a card's gallery: the item's image (a video shows a play icon over it), a failure
 * frame for an item flagged with an error, and a shaded overlay counting the card's items.
 */
class GalleryItem(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding: GalleryItemBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.view_gallery_item, this, true)
        binding = GalleryItemBinding.bind(this)
    }

    /** The view the gallery's shared-element transition starts from. */
    val sharedView: View
        get() = binding.image

    /** Empties and hides the tile for a new bind; a bind shows it again. */
    fun clear() {
        visibility = GONE
        binding.image.reset()
        binding.overlay.visibility = GONE
        binding.videoIcon.visibility = GONE
        binding.failedView.root.visibility = GONE
        binding.dismissIcon.visibility = GONE
    }

    /** Shows [item]; [size] sets the image's aspect ratio when given. */
    fun bind(item: CardSection.Gallery.GalleryItem, size: ImageLoader.ImageRequestBuilderListener? = null, showDismiss: Boolean = false) {
        val failed = item.error == true
        visibility = VISIBLE
        binding.failedView.root.visibility = if (failed) VISIBLE else GONE
        binding.image.visibility = if (failed) GONE else VISIBLE
        binding.videoIcon.visibility = if (item.isVideo && !failed) VISIBLE else GONE
        binding.dismissIcon.visibility = if (showDismiss) VISIBLE else GONE
        if (!failed) {
            val loader = binding.image.imageLoader()
            size?.let { loader.setAspectRatio(it) }
            loader.load(item.attachmentId ?: item.imageUrl, ImageSize.MEDIUM)
        }
    }

    /** A tap on the failure frame runs [onClick]. */
    fun setFailedClickHandler(onClick: () -> Unit) {
        binding.failedView.root.setOnClickListener { onClick() }
    }

    /** Shades the tile and shows [count] over it. */
    fun setOverflowCount(count: Int) {
        binding.overlay.visibility = VISIBLE
        binding.overlayText.text = context.getString(R.string.gallery_overflow_count, count)
    }
}
