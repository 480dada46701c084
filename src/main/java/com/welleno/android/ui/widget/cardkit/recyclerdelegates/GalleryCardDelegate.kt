/*
 * Binds a feed card's gallery section into a layout of three fixed image slots, as one delegate of
 * a RecyclerView adapter. The delegate claims positions that hold a CardSection.Gallery and
 * inflates a holder for each row. On bind it clears the recycled slots, sizes the container, then
 * fills slots according to the item count. A single image gets a wrap-content container and, when
 * clickEnabled is set, a handler registered through setFailedClickHandler. With two or more
 * images, the first slot is resized by flex basis and the whole container gets an action from
 * bindGalleryAction.
 */
package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.feed.card.ActionHandler
import app.feed.card.CardAction
import app.feed.card.CardAction.CardSectionAction
import com.google.android.flexbox.FlexboxLayout
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import imageloader.ImageLoader
import io.reactivex.disposables.CompositeDisposable
import feed.model.FeedItem.FeedImage
import feed.model.FeedItem.FeedVideo

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay
class GalleryCardDelegate(
  override val compositeDisposable: CompositeDisposable,
  override val clickRelay: PublishRelay<CardAction>,
  private val clickEnabled: Boolean
) : AdapterDelegate<List<CardSection>>(), ActionHandler, EnableableFeedItem {

  /**
   * Read in bindGalleryAction for the creator title, so it should be set before rows are bound;
   * until then the title argument passed to getString is null.
   */
  override var feedEventModel: FeedEventModel? = null
  fun setFeedEvent(feedEvent: FeedEventModel?) { feedEventModel = feedEvent }

  /**
   * Looks up the container and the three slots once per inflated row, so later binds skip the
   * view-hierarchy search.
   */
  inner class GalleryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val flexboxContainer: FlexboxLayout = itemView.findViewById(R.id.flexbox_container)
    val verticalContainer: FlexboxLayout = itemView.findViewById(R.id.flexbox_vertical_container)
    val imageOne: GalleryItem = itemView.findViewById(R.id.image_one)
    val imageTwo: GalleryItem = itemView.findViewById(R.id.image_two)
    val imageThree: GalleryItem = itemView.findViewById(R.id.image_three)
  }

  override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = GalleryViewHolder(
    LayoutInflater
      .from(parent.context)
      .inflate(R.layout.item_gallery, parent, false)
  )

  /**
   * Only Gallery sections are claimed, so the cast in onBindViewHolder holds for every position
   * this delegate is asked to bind.
   */
  override fun isForViewType(items: List<CardSection>, position: Int): Boolean {
    return items[position] is CardSection.Gallery
  }

  override fun onBindViewHolder(
    items: List<CardSection>,
    position: Int,
    holder: RecyclerView.ViewHolder,
    @Suppress("UNUSED_PARAMETER") payloads: MutableList<Any>
  ) {
    val data = items[position] as CardSection.Gallery
    holder as GalleryViewHolder

    // Reset the recycled image views before binding.
    holder.apply {
      imageOne.clear()
      imageTwo.clear()
      imageThree.clear()
    }

    // A null list counts as zero, which takes the multi-image branch with nothing bound and no
    // flex basis change. For example, 1 image gives a WRAP_CONTENT container and 4 images give the
    // fixed gallery_height.
    val itemCount = data.data?.size ?: 0
    // Since the feed card gallery section has up to 3 images + overflow,
    // the height of the container is fixed.
    // To prevent adding a space at the bottom when the gallery only has a single image,
    // set the height of the container to match the height of the image.
    holder.flexboxContainer.updateLayoutParams<ViewGroup.LayoutParams> {
      val context = holder.flexboxContainer.context
      height = if (itemCount == 1) ViewGroup.LayoutParams.WRAP_CONTENT else context.resources.getDimensionPixelOffset(R.dimen.gallery_height)
    }

    if (itemCount == 1) {
      holder.apply {
        verticalContainer.visibility = View.GONE

        // The non-null assertion holds because itemCount is 1 only when the list exists with one
        // element. The size passed is the item's own width and height, with 0 for a missing side.
        val item = data.data?.get(0)!!
        imageOne.bind(
          item,
          ImageLoader.ImageRequestBuilderListener.Size(
            item.width ?: 0F,
            item.height ?: 0F
          ),
          false
        )

        // Only this single-image path checks clickEnabled; the multi-image path below binds its
        // action whatever that flag is.
        if (clickEnabled) {
          imageOne.setFailedClickHandler({
            clickRelay.accept(CardSectionAction.GalleryItemAction(item))
          })
        }
      }
    } else {
      holder.apply {
        verticalContainer.visibility = View.VISIBLE
        data.data?.subList(0, data.data?.size ?: 0.coerceAtMost(2))
          ?.mapIndexed { index, galleryImage ->
            if (index == 0) {
              imageOne.bind(galleryImage)
            }
            if (index == 1) {
              imageTwo.bind(galleryImage)
            }
            if (index == 2) {
              imageThree.apply {
                visibility = View.VISIBLE
                bind(galleryImage)

                // The overflow receives the total count, not the number hidden: with 5 images the
                // third slot is given 5.
                if (itemCount > 3) {
                  setOverflowCount(itemCount)
                }
              }
            }
          }
      }
      // Two images give the first slot a 50% basis and three or more give it 66%; the flag passed
      // picks 0.5 when true.
      if (itemCount >= 3) {
        applyFlexBasis(holder, usePercentage066 = false)
      } else if (itemCount == 2) {
        applyFlexBasis(holder, usePercentage066 = true)
      }

      bindGalleryAction(holder.flexboxContainer, data.clientAction, data.data, holder)
    }
    holder.itemView.applyPreviewAlpha()
  }

  private fun applyFlexBasis(holder: GalleryViewHolder, usePercentage066: Boolean) {
    // The cast assumes imageOne sits directly in a FlexboxLayout. Reassigning layoutParams below
    // makes the view request a new layout with the changed basis.
    val layoutParams = holder.imageOne.layoutParams as FlexboxLayout.LayoutParams
    layoutParams.setFlexBasisPercent(
      // we default to using 2 images (50%), but in case
      // we have 3 or more images, then image one takes up 66%
      if (usePercentage066) {
        0.5f
      } else {
        0.66f
      }
    )
    holder.imageOne.layoutParams = layoutParams
  }

  private fun bindGalleryAction(
    container: View,
    clientAction: String?,
    items: List<CardSection.Gallery.GalleryItem>?,
    holder: GalleryViewHolder
  ) {
    // A client action string takes precedence: the container then gets a MentionAction and the
    // images are ignored. With neither value set, no action is bound here.
    if (clientAction != null) {
      handleAction(container, CardSectionAction.MentionAction(clientAction))
    } else if (items != null) {
      // Each item is converted by its type string, and any other type yields null and is dropped,
      // so the list can be shorter than the gallery. Images use attachmentId, falling back to
      // imageUrl or empty; videos use attachmentId or empty, with missing sizes as 0.
      val images = items.mapIndexedNotNull { index, galleryItem ->
        when (galleryItem.type) {
          "gallery_image" -> {
            FeedImage(
              galleryItem.attachmentId ?: galleryItem.imageUrl.orEmpty(), null
            )
          }

          "gallery_video" -> {
            FeedVideo(
              galleryItem.attachmentId.orEmpty(),
              galleryItem.width ?: 0f,
              galleryItem.height ?: 0f, false
            )
          }

          else -> { null }
        }
      }
      val envelopeContext = container.context.getString(
        R.string.xs_post,
        feedEventModel?.creatorMetadata?.title
      )
      // The action carries the converted list, the creator-titled label and the first slot's
      // sharedView, and is bound to the whole container rather than to a single slot.
      handleAction(
        view = container,
        action = CardSectionAction.ImageGalleryAction(
          images,
          envelopeContext,
          holder.imageOne.sharedView
        )
      )
    }
  }
}
