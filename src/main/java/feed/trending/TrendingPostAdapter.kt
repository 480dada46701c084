/*
 * Binds trending-post feed items to cards in a RecyclerView list. The adapter claims list
 * positions holding a TrendingPost, inflates a card binding for each new holder, and on each bind
 * passes the post's event to the holder before filling it. The holder first clears every view it
 * may have shown for an earlier item, then fills the creator header, the click handler, the body
 * text, an optional poll or priority button, and at most one kind of media: single image, gallery
 * or attachments. The inner holder reads the adapter's config manager, branding styler and click
 * relay directly, so all holders share them.
 */
package feed.trending

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import adapters.BaseDiffAdapter
import app.binding.TrendingCardBinding
import app.branding.BrandingStyler
import app.editor.spans.ImageUrlResolver
import app.editor.spans.contextOf
import app.feed.card.CardAction
import app.feed3.CardKitImageUrlKt.resolveImageUrl
import imageloader.ImageLoader
import com.jakewharton.rxrelay2.PublishRelay
import app.sync.ConfigManager
import app.sync.SyncManager
import app.tint.setVisibleOrGone
import app.tint.setVisibleOrInvisible
import app.ui.shared.PostTypeResourceResolver
import app.util.getColorValue
import app.util.highlightText
import app.util.initials
import app.util.stripMarkdown
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.entity.feed.CreatorMetaData
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.FeedListItem
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.data.model.ui.image.ImageSize
import com.welleno.android.core.ui.Button
import com.welleno.android.ui.widget.cardkit.widget.AttachmentView
import com.welleno.android.ui.widget.image.AvatarShape
import com.welleno.android.ui.widget.image.AvatarView
import com.welleno.android.ui.widget.image.BlinkImageViewImpl
import feed.attachment.AttachmentUiModel

class TrendingPostAdapter(
    private val dataManager: SyncManager,
    private val configManager: ConfigManager,
    private val brandingService: BrandingStyler,
    private val clickRelay: PublishRelay<CardAction>,
) : BaseDiffAdapter<FeedListItem, DiffItem, TrendingPostAdapter.TrendingPostViewHolder>(),
    PostTypeResourceResolver {

    /**
     * Checks the entry at the given position in the list, not the separate item argument, so the
     * adapter matches only TrendingPost entries.
     */
    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean =
        items[position] is FeedListItem.TrendingPost

    override fun bind(item: FeedListItem, holder: TrendingPostViewHolder, payloads: List<Any>) {
        // The cast relies on isForViewType having matched this item; any other FeedListItem
        // subtype would throw ClassCastException here.
        val castItem = item as FeedListItem.TrendingPost

        holder.setEvent(castItem.event)
        holder.bind(castItem)
    }

    /**
     * Delegates to the interface's default implementation through its DefaultImpls class instead
     * of adding logic of its own.
     */
    override fun getResourceIdWithFallback(context: Context, str: String, i: Int): Int =
        PostTypeResourceResolver.DefaultImpls.getResourceIdWithFallback(this, context, str, i)

    override fun createViewHolder(parent: ViewGroup): TrendingPostViewHolder =
        TrendingPostViewHolder(dataManager, TrendingCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * Inner so it can read the adapter's configManager, brandingService and clickRelay; its own
     * dataManager parameter shadows the adapter's property of the same name inside the holder.
     */
    inner class TrendingPostViewHolder(private val dataManager: SyncManager, binding: TrendingCardBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val cardView: MaterialCardView = binding.rootCard
        private val contentText: AppCompatTextView = binding.contentText
        private val featuredFlow: Flow = binding.featuredFlow
        private val featuredLabel: AppCompatTextView = binding.featuredLabel
        private val featuredTitle: AppCompatTextView = binding.featuredTitle
        private val icon: ShapeableImageView = binding.icon
        private val cardRoot: View = binding.rootCard

        private var event: FeedEventModel? = null

        private val avatar: AvatarView = binding.avatar
        private val avatarTitle: AppCompatTextView = binding.avatarTitle
        private val avatarSubtitle: AppCompatTextView = binding.avatarSubtitle
        private val gallery: FlexboxLayout = binding.gallery

        private val flexboxVerticalContainer: FlexboxLayout = binding.flexboxVerticalContainer
        private val imageOne: BlinkImageViewImpl = binding.imageOne
        private val imageTwo: BlinkImageViewImpl = binding.imageTwo
        private val imageThree: BlinkImageViewImpl = binding.imageThree
        private val imageThreeContainer: FrameLayout = binding.imageThreeContainer
        private val imageThreeOverlay: ShapeableImageView = binding.imageThreeOverlay
        private val galleryCount: AppCompatTextView = binding.galleryCount

        private val button: Button = binding.button

        private val attachment: AttachmentView = binding.attachment

        fun setEvent(event: FeedEventModel?) {
            this.event = event
        }

        fun bind(item: FeedListItem.TrendingPost) {
            // Holders are recycled, so every view is hidden and its text cleared before binding;
            // each binder below then shows only the views it uses.
            resetViews()

            val feedNode = item.event

            attachment.applyTextStyles()

            setClickListener(item)
            bindCreator(item)
            bindText(item)

            // With no event, only the creator header, the click handler and the text are bound,
            // and the button and media areas stay hidden from the reset.
            if (feedNode != null) {
                val postType = feedNode.postType

                // Poll takes precedence: a post flagged as both poll and priority gets only the
                // poll button.
                when {
                    postType?.isPoll == true -> bindPollButton()
                    postType?.isPriority == true -> bindPriorityButton()
                }

                when {
                    // Branches are checked in order, so a body reporting a single image never
                    // shows its gallery or attachments, and a gallery hides attachments.
                    feedNode.cardBody?.hasSingleImage() == true -> bindCardImage(feedNode)

                    feedNode.cardBody?.hasGallery() == true -> bindGallery(feedNode)

                    feedNode.cardBody?.hasAttachments() == true || feedNode.cardBody?.hasAttachment() == true -> {
                        bindAttachments(feedNode)
                    }
                }
            }
        }

        private fun bindAttachments(feedNode: FeedEventModel) {
            attachment.setVisibleOrGone(true)
            attachment.setChevron(false)

            feedNode.cardBody?.run {
                // A list of attachments is preferred over a single attachment; if the factory
                // returns null for the list, the attachment view stays visible but nothing is
                // bound to it.
                if (hasAttachments()) {
                    val attachmentUiModels = AttachmentUiModel.FACTORY.fromAttachments(attachments())
                    if (attachmentUiModels != null) attachment.bindAttachments(attachmentUiModels)
                } else {
                    attachment.bindAttachment(
                        AttachmentUiModel.FACTORY.fromCardAttachment(attachment()),
                        false
                    )
                }
            }
        }

        private fun bindCreator(item: FeedListItem.TrendingPost) {
            val creatorMetadata: CreatorMetaData? = item.event?.creatorMetadata
            val creatorAvatarUrl = creatorMetadata?.avatar
            val creatorId = creatorMetadata?.id
            val creatorTitle = creatorMetadata?.title
            val creatorSubtitle = creatorMetadata?.subtitle

            avatar.setVisibleOrGone(true)
            // The reset made the icon visible; it is hidden again here because the avatar takes
            // its place.
            icon.setVisibleOrInvisible(false)

            // Initials come from the creator title and the avatar shape from the creator id, both
            // of which may be null when metadata is missing.
            avatar.bindAvatar(
                creatorAvatarUrl,
                creatorTitle?.initials(),
                null, AvatarShape.Companion(null).forId(creatorId, null, false, true), null
            )
            avatarTitle.text = creatorTitle
            avatarSubtitle.text = creatorSubtitle
            avatarTitle.setTextColor(getColorValue(contextOf(), R.color.text))
            avatarSubtitle.setTextColor(getColorValue(contextOf(), R.color.text_secondary))
        }

        private fun setClickListener(item: FeedListItem.TrendingPost) {
            // The event is read when the click happens, and a click on a card without an event
            // does nothing.
            cardView.setOnClickListener {
                val feedEvent: FeedEventModel? = item.event

                if (feedEvent != null) {
                    // The menu action is emitted to the relay first, and drafts are reset only
                    // after it has been accepted.
                    clickRelay.accept(CardAction.FeedEventAction.EventMenuAction(feedEvent))
                    dataManager.resetDrafts()
                }
            }
        }

        private fun bindGallery(feedNode: FeedEventModel) {
            val gallery = feedNode.cardBody?.gallery()
            // A missing gallery or missing data list counts as zero images.
            val count: Int = gallery?.data?.size ?: 0

            this.gallery.setVisibleOrGone(true)

            // One image takes the full-width path; any other count, including zero, goes through
            // the multi-image path.
            when (count) {
                1 -> bindSingleGalleryImage(gallery)

                else -> {
                    bindGalleryItems(gallery, count)

                    // The flex basis is set only for two or more images; a count of zero binds no
                    // image and leaves imageOne's basis as it was.
                    when {
                        count >= 3 -> applyGalleryBasis(false)
                        count == 2 -> applyGalleryBasis(true)
                    }
                }
            }
        }

        private fun applyGalleryBasis(twoItems: Boolean) {
            // The cast requires imageOne's parent to be a FlexboxLayout; reassigning the params
            // makes the view lay out again with the new basis.
            val params = imageOne.layoutParams as FlexboxLayout.LayoutParams

            // Two images split the row evenly, while three or more give the first image about two
            // thirds of the width and leave the rest to the vertical container.
            params.flexBasisPercent = if (twoItems) 0.50f else 0.66f

            imageOne.layoutParams = params
        }

        private fun bindGalleryItems(gallery: CardSection.Gallery?, count: Int) {
            // The vertical container holds the second and third images; the third image's frame
            // stays hidden unless an item at index 2 is reached.
            flexboxVerticalContainer.visibility = View.VISIBLE
            imageThreeContainer.setVisibleOrGone(false)

            gallery?.data?.subList(0, gallery.data?.size ?: 0.coerceAtMost(2))?.forEachIndexed { index, media ->
                val resolvedAttachmentUrl = ImageUrlResolver.build(configManager, media.isVideo, media.attachmentId, media.imageUrl)

                // Only indexes 0 to 2 have a branch; items at higher indexes are skipped.
                when (index) {
                    // Each image is requested at SMALL size through setUrlWithSize and then loaded
                    // at MEDIUM, with rounded corners.
                    0 -> imageOne.imageLoader
                        .setUrlWithSize(resolvedAttachmentUrl, ImageSize.SMALL)
                        .transform(ImageLoader.Transform.RoundCorners())
                        .load(resolvedAttachmentUrl, ImageSize.MEDIUM)

                    1 -> imageTwo.imageLoader
                        .setUrlWithSize(resolvedAttachmentUrl, ImageSize.SMALL)
                        .transform(ImageLoader.Transform.RoundCorners())
                        .load(resolvedAttachmentUrl, ImageSize.MEDIUM)

                    2 -> {
                        imageThreeContainer.setVisibleOrGone(true)
                        imageThree.imageLoader
                            .setUrlWithSize(resolvedAttachmentUrl, ImageSize.SMALL)
                            .transform(ImageLoader.Transform.RoundCorners())
                            .load(resolvedAttachmentUrl, ImageSize.MEDIUM)

                        // Example: with 5 images, the label on the third tile reads "+3".
                        if (count > 3) galleryCount.text = "+${count - 2}"

                        // With exactly three images the overlay and count label are hidden, so the
                        // third image shows uncovered.
                        imageThreeOverlay.setVisibleOrGone(count > 3)
                        galleryCount.setVisibleOrGone(count > 3)
                    }
                }
            }
        }

        private fun bindPollButton() {
            button.setVisibleOrGone(true)
            // Both button binders set text, colours, layout and bold in the same order and differ
            // only in the string and colour resources.
            button.setText(contextOf().getString(R.string.button_view_poll))
            button.setTextColor(getColorValue(contextOf(), R.color.text))
            button.setCardBackgroundColor(getColorValue(contextOf(), R.color.surface_2))
            button.applyLayout()
            button.setTextBold(true)
        }

        private fun bindPriorityButton() {
            button.setVisibleOrGone(true)
            button.setText(contextOf().getString(R.string.button_view_priority_post))
            button.setTextColor(getColorValue(contextOf(), R.color.highlight))
            button.setCardBackgroundColor(getColorValue(contextOf(), R.color.highlight_surface))
            button.applyLayout()
            button.setTextBold(true)
        }

        private fun bindSingleGalleryImage(gallery: CardSection.Gallery?) {
            // The vertical container is removed so that imageOne, at 100 percent basis, fills the
            // whole row.
            flexboxVerticalContainer.visibility = View.GONE

            val params = imageOne.layoutParams as FlexboxLayout.LayoutParams
            params.flexBasisPercent = 1.0f
            imageOne.layoutParams = params

            // Reached only when the count is 1, so gallery and data are non-null and index 0
            // exists.
            val media = gallery!!.data!![0]

            val imageUrl = ImageUrlResolver.build(configManager, media.isVideo, media.attachmentId, media.imageUrl)

            // A single image is requested at larger sizes than gallery tiles: MEDIUM through
            // setUrlWithSize, then LARGE.
            imageOne.imageLoader
                .setUrlWithSize(imageUrl, ImageSize.MEDIUM)
                .transform(ImageLoader.Transform.RoundCorners())
                .load(imageUrl, ImageSize.LARGE)
        }

        private fun bindCardImage(feedNode: FeedEventModel) {
            // A single card image reuses the gallery row and imageOne rather than a separate view.
            gallery.setVisibleOrGone(true)
            flexboxVerticalContainer.visibility = View.GONE

            // A null card body leaves the URL null, and that null is still passed to the loader.
            val resolvedAttachmentUrl: String? = feedNode.cardBody?.let { resolveImageUrl(it, configManager) }

            imageOne.imageLoader
                .setUrlWithSize(resolvedAttachmentUrl, ImageSize.SMALL)
                .transform(ImageLoader.Transform.RoundCorners())
                .load(resolvedAttachmentUrl, ImageSize.MEDIUM)
        }

        private fun bindText(item: FeedListItem.TrendingPost) {
            // Only the first text section is shown, with markdown removed and highlighting applied
            // in the branding fallback colour.
            val postText = item.event
                ?.cardBody
                ?.getFirstTextSection()
                ?.stripMarkdown()
                ?.highlightText(brandingService.fallbackColor, contextOf(), false, null)
            // The text view is shown only when the processed text is non-empty; the max-line logic
            // below still runs for empty text.
            contentText.setVisibleOrGone((postText?.length ?: 0) > 0)

            // Limit the text to as many lines as fit in the laid-out view height
            if (ViewCompat.isLaidOut(contentText) && !contentText.isLayoutRequested) {
                // Integer division rounds down, so only whole lines are allowed: a height of 130
                // px with a line height of 40 px gives 3 lines, and the third ends in an ellipsis
                // if the text is longer.
                val maxLines = contentText.height / contentText.lineHeight

                contentText.maxLines = maxLines
                contentText.ellipsize = TextUtils.TruncateAt.END
                contentText.text = postText
            } else {
                // Before the first layout the height is not yet known, so the max-line calculation
                // waits for the next layout pass.
                contentText.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        // Removing itself first makes the listener run only once, so repeated
                        // layouts of the same view do not stack handlers.
                        view.removeOnLayoutChangeListener(this)

                        val maxLines = contentText.height / contentText.lineHeight
                        contentText.maxLines = maxLines
                        contentText.ellipsize = TextUtils.TruncateAt.END
                        contentText.text = postText
                    }
                })
            }
        }

        private fun resetViews() {
            // The background is reset to the surface colour on every bind.
            cardView.setCardBackgroundColor(getColorValue(contextOf(), R.color.surface))
            contentText.text = null
            avatar.setVisibleOrGone(false)
            gallery.setVisibleOrGone(false)
            button.setVisibleOrGone(false)
            attachment.setVisibleOrGone(false)
            icon.setVisibleOrGone(true)
            avatar.setVisibleOrGone(false)
            featuredFlow.setVisibleOrGone(false)
            featuredTitle.setVisibleOrGone(false)
            featuredLabel.setVisibleOrGone(false)
            contentText.setVisibleOrGone(false)
            avatarTitle.text = null
            avatarSubtitle.text = null
            // Clears any line limit left by an earlier bind, so the height-based limit is worked
            // out again for this item.
            contentText.maxLines = Integer.MAX_VALUE
        }
    }

    companion object {
        /**
         * Uses the companion object's own hash code, which stays the same for the life of the
         * process.
         */
        val viewType = hashCode()
    }
}
