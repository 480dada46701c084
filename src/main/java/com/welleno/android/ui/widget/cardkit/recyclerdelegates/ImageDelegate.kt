/*
 * Binds a CardSection.Image into the inflated item_image layout by picking a scale type and aspect
 * ratio, loading the image, and wiring its action. Fitted images are centred at a fixed 4:3 ratio,
 * while others are centre-cropped at their own width and height when both are known.
 * bindImageClick gives clientAction priority and otherwise builds a one-image gallery action. Its
 * share title reads feedEventModel during binding, so setFeedEvent must be called before
 * onBindViewHolder for the title to appear.
 */
package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.data.model.ui.image.ImageSize
import com.welleno.android.ui.widget.image.BlinkImageViewImpl
import app.sync.ConfigManager
import sync.IdGenerator
import feed.model.FeedItem
import app.feed.card.ActionHandler
import app.feed.card.CardAction
import imageloader.ImageLoader
import io.reactivex.disposables.CompositeDisposable
import com.jakewharton.rxrelay2.Relay

class ImageDelegate(
    override val compositeDisposable: CompositeDisposable,
    override val clickRelay: Relay<CardAction>,
    private val configManager: ConfigManager
) : AdapterDelegate<List<CardSection>>(), ActionHandler, EnableableFeedItem {

    /**
     * Passes the view and the chosen action to handleAction, so the choice is fixed when binding
     * runs.
     */
    private fun bindImageClick(view: View, image: CardSection.Image) {
        with(image) {
            // A present clientAction takes priority over the gallery and carries postClientAction
            // along with it.
            clientAction?.let {
                handleAction(view, CardAction.CardSectionAction.MentionAction(it, postClientAction))
            } ?: run {
                // With neither clientAction nor imageUrl, no action is passed for this image.
                imageUrl?.let { imageUrl ->
                    val shareTitle = feedEventModel?.creatorMetadata?.title?.let { title ->
                        view.context.getString(R.string.xs_post, title)
                    }
                    // The gallery holds only this image, whose id is resolved from the URL and the
                    // medium size through configManager; shareTitle stays null when the event has
                    // no creator title.
                    handleAction(
                        view,
                        CardAction.CardSectionAction.ImageGalleryAction(
                            listOf(
                                FeedItem.FeedImage(
                                    imageUrl,
                                    IdGenerator(imageUrl, ImageSize.MEDIUM.size).resolve(configManager)
                                )
                            ),
                            shareTitle,
                            view
                        )
                    )
                }
            }
        }
    }

    override var feedEventModel: FeedEventModel? = null
    fun setFeedEvent(feedEvent: FeedEventModel?) { feedEventModel = feedEvent }

    /**
     * Inflated with attachToRoot false because RecyclerView attaches item views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ImageViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_image,
                parent,
                false
            )
        )
    }

    override fun isForViewType(items: List<CardSection>, position: Int): Boolean {
        return items[position] is CardSection.Image
    }

    override fun onBindViewHolder(
        items: List<CardSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val cardSection = items[position] as CardSection.Image
        val viewHolder = holder as ImageViewHolder

        val imageView = viewHolder.imageView

        val scaleType: ImageView.ScaleType
        val aspectRatio: ImageLoader.ImageRequestBuilderListener?
        if (cardSection.fitImage == true) {
            scaleType = ImageView.ScaleType.FIT_CENTER
            // Fitted images always request 4:3, whatever their own dimensions are.
            aspectRatio = ImageLoader.ImageRequestBuilderListener.Custom(4.0f, 3.0f)
        } else {
            scaleType = ImageView.ScaleType.CENTER_CROP
            val height = cardSection.height
            val width = cardSection.width
            // A width of 1200 and height of 800 give Custom(1200f, 800f), a 3:2 ratio; if either
            // is missing this is null and setAspectRatio is skipped.
            aspectRatio = if (height != null && width != null) {
                ImageLoader.ImageRequestBuilderListener.Custom(width.toFloat(), height.toFloat())
            } else {
                null
            }
        }

        // A null imageUrl skips the load entirely, but the click is still bound below.
        cardSection.imageUrl?.let { imageUrl ->
            // A fresh loader each bind, so no option of the previous bind carries over. The
            // medium size shows first, then the largest replaces it.
            imageView.imageLoader()
                .setUrlWithSize(imageUrl, ImageSize.MEDIUM)
                .setScaleType2(scaleType)
                .apply { aspectRatio?.let { setAspectRatio(it) } }
                // Tags the view with the image URL as its transition name when the listener fires
                .listener(ImageLoader.Listener({ ViewCompat.setTransitionName(imageView, cardSection.imageUrl) }))
                .disableAnimation()
                .loadWithSize(imageUrl, ImageSize.LARGEST_ATTACHMENT)
        }

        // Called after the load setup on the same view, and runs for every bind.
        bindImageClick(imageView, cardSection)

        bindItemView(holder.itemView)
    }

    inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The image view comes from the item_image layout by its R.id.image id.
         */
        val imageView: BlinkImageViewImpl = itemView.findViewById(R.id.image)
    }
}
