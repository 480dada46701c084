/*
 * Renders media rows of a gallery organiser list as one delegate of a RecyclerView adapter.
 * onCreateViewHolder inflates the row, and GalleryItemViewHolder caches its child views.
 * onBindViewHolder sets the cover label and the video and failure indicators, loads a medium
 * thumbnail, preloads a larger size and wires the more button. Presses on that button go to the
 * shared relay as ItemSelected events. Each holder keeps one click subscription, which is replaced
 * on every bind.
 */
package app.calvafen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.editor.spans.ImageUrlResolver
import app.sync.ConfigManager
import app.tint.setVisibleOrGone
import com.jakewharton.rxrelay2.PublishRelay
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.ShareBoxMediaAttachment
import com.welleno.android.core.data.model.ui.image.ImageSize
import com.welleno.android.ui.widget.image.BlinkImageViewImpl
import gallery.GalleryEvent
import gallery.GalleryListItem
import io.reactivex.disposables.Disposable
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import view.rx.ViewObservables
import imageloader.ImageLoader

class MediaItemDelegate(
    private val configManager: ConfigManager,
    private val onClickObserver: PublishRelay<GalleryEvent>
) :
    AdapterDelegate<List<@JvmSuppressWildcards DiffItem>>() {
    override fun onCreateViewHolder(parent: ViewGroup): GalleryItemViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.getContext())
        val view: View =
            inflater.inflate(R.layout.item_gallery_organiser_image, parent, false)
        return GalleryItemViewHolder(view)
    }

    /**
     * The unchecked casts in onBindViewHolder rely on this claiming only MediaItem rows.
     */
    override fun isForViewType(items: List<DiffItem>, position: Int): Boolean {
        return items.get(position) is GalleryListItem.MediaItem
    }

    override fun onBindViewHolder(
        items: List<DiffItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any?>
    ) {
        val item: DiffItem = items.get(position)
        val viewHolder: GalleryItemViewHolder = holder as GalleryItemViewHolder
        val mediaItem: GalleryListItem.MediaItem = item as GalleryListItem.MediaItem
        val mediaAttachment: ShareBoxMediaAttachment = mediaItem.attachment

        bindClicks(
            holder = viewHolder,
            mediaItem = mediaItem
        )

        val isVideo: Boolean = mediaItem.attachment is ShareBoxMediaAttachment.Video
        // A row counts as failed only when it is a video whose error is exactly true, so a null
        // error shows no failure icon, and image rows never show it.
        val isFailed: Boolean =
            mediaItem.attachment is ShareBoxMediaAttachment.Video &&
                (mediaItem.attachment as ShareBoxMediaAttachment.Video).error == true
        viewHolder.coverPhotoText.setText(
            viewHolder.coverPhotoText.getContext()
                .getString(
                    R.string.cover_x,
                    viewHolder.coverPhotoText.getContext().getString(
                        if (isVideo) R.string.video else R.string.image
                    )
                )
        )
        viewHolder.coverPhotoText.setVisibleOrGone(mediaItem.cover)
        viewHolder.video.setVisibleOrGone(isVideo)
        viewHolder.failedIcon.setVisibleOrGone(isFailed)

        val scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP
        // The URL is built from the config, the video flag and the attachment id, with null as the
        // last argument; the same string is also used as the image's transition name.
        val url: String = ImageUrlResolver.MediaUrlBuilder.buildUrl(
            configManager,
            isVideo,
            mediaAttachment.attachmentId,
            null
        )

        // The transition name is set inside the listener passed to the loader, so it is applied
        // when the loader calls back, not at bind time.
        viewHolder.image.imageLoader().copy()
            .setScaleType2(scaleType)
            .listener(
                ImageLoader.Listener({
                    ViewCompat.setTransitionName(
                        viewHolder.image,
                        url
                    )
                })
            ).load(url, ImageSize.MEDIUM)
        // The same URL is requested at a larger size in advance, separate from the medium-size
        // load shown in the row.
        viewHolder.image.imageLoader().preload(url, ImageSize.LARGEST_ATTACHMENT)
    }

    private fun bindClicks(
        holder: GalleryItemViewHolder,
        mediaItem: GalleryListItem.MediaItem
    ) {
        // Holders are recycled, so the previous subscription must be disposed first; otherwise a
        // reused row would also emit events for the item it showed before.
        holder.subscription?.dispose()
        val clicks = ViewObservables.clicks(holder.moreButton)
        // The mediaItem captured here is the one bound now, so each click reports the row's
        // current item.
        holder.subscription = clicks.subscribe {
            onClickObserver.accept(GalleryEvent.ItemSelected(mediaItem))
        }
    }

    inner class GalleryItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * This is null until the first bind; afterwards it holds the more button's click
         * subscription, which bindClicks replaces.
         */
        var subscription: Disposable? = null
        val image: BlinkImageViewImpl =
            itemView.findViewById<BlinkImageViewImpl>(com.google.android.material.R.id.image)
        val video: View =
            itemView.findViewById<View>(R.id.video)
        val failedIcon: AspectRatioFrameLayout =
            itemView.findViewById<AspectRatioFrameLayout>(R.id.failed_icon)
        val coverPhotoText: AppCompatTextView =
            itemView.findViewById<AppCompatTextView>(R.id.cover_photo_text)
        val moreButton: AppCompatImageView =
            itemView.findViewById<AppCompatImageView>(R.id.more_button)
    }
}
