/*
 * Shows folder entries in a list of card sections: it builds a rounded card with a folder image, a
 * title, a subtitle and a chevron, then fills them from each CardSection.Folder. The views are
 * made in code, and the ids assigned in onCreateViewHolder are the ones FolderViewHolder looks up.
 * Binding sets the text, picks one card action for the item view, and swaps the icon. The event
 * stored through setFeedEvent is what feedEventModel returns.
 */
package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.feed.card.ActionHandler
import app.feed.card.AppCompatTextViewFactory
import app.feed.card.CardAction
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.data.model.ui.folder.ServiceIcon
import io.reactivex.disposables.CompositeDisposable
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side
import org.jetbrains.anko.constraint.layout.applyConstraintSet
import org.jetbrains.anko.constraint.layout.constraintLayout
import org.jetbrains.anko.constraint.layout.matchConstraint
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.singleLine
import org.jetbrains.anko.wrapContent
import com.jakewharton.rxrelay2.PublishRelay
import app.tint.setTextColorRes

/**
 * The constructor properties satisfy ActionHandler, so handleAction works with the caller's relay
 * and disposable container.
 */
class FolderSectionDelegate(override val compositeDisposable: CompositeDisposable,
                            override val clickRelay: PublishRelay<CardAction>)
    : AdapterDelegate<List<CardSection>>(),
        ActionHandler,
        EnableableFeedItem,
        ServiceIcon {
    /**
     * Stays null until setFeedEvent is called, and is read only through feedEventModel.
     */
    private var feedEvent: FeedEventModel? = null

    /**
     * Claims a position only when its item is a Folder, which is what lets onBindViewHolder cast
     * without checking.
     */
    override fun isForViewType(items: List<CardSection>, position: Int) = items[position] is CardSection.Folder

    /**
     * The card spans the parent's width and wraps its height, and spacing sets both the outer
     * margins and most inner constraint margins.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = FolderViewHolder(CardView(parent.context).apply {
        val spacing = context.spacingLarge
        layoutParams = FrameLayout.LayoutParams(matchParent, wrapContent).apply {
            bottomMargin = spacing
            marginStart = spacing
            marginEnd = spacing
        }
        cardElevation = 0f
        radius = context.textSizeLarge.toFloat()
        preventCornerOverlap = true
        backgroundResource = R.drawable.feed_card_button_bg

        // The id set on each child here must match the lookups in FolderViewHolder, or
        // findViewById returns null when the holder is built.
        constraintLayout {
            id = R.id.folder_container
            val image = imageView {
                id = R.id.folder_image
                imageResource = R.drawable.ic_folder
            }.lparams(width = dip(36), height = dip(48))

            // With width matchConstraint, the title fills the space between the image and the
            // chevron, and long text is cut to one line with an ellipsis.
            val title = ankoView(AppCompatTextViewFactory.INSTANCE, R.style.Subheadline_Strong) {
                id = R.id.folder_title
                singleLine = true
                ellipsize = TextUtils.TruncateAt.END
            }.lparams(width = matchConstraint, height = wrapContent)

            val subtitle = ankoView(AppCompatTextViewFactory.INSTANCE, R.style.Caption2) {
                id = R.id.folder_subtitle
                setTextColorRes(R.color.text_secondary)
                singleLine = true
                ellipsize = TextUtils.TruncateAt.END
            }.lparams(width = matchConstraint, height = wrapContent)

            val openIcon = imageView {
                id = R.id.folder_open_icon
                imageResource = R.drawable.ic_chevron_right_shuttle_24dp
            }.lparams(width = context.iconSize, height = context.iconSize)

            applyConstraintSet {

                image {
                    connect(
                            Side.LEFT to Side.LEFT of ConstraintSet.PARENT_ID margin context.spacingSmall,
                            Side.RIGHT to Side.LEFT of title margin spacing,
                            Side.TOP to Side.TOP of ConstraintSet.PARENT_ID margin spacing,
                            Side.BOTTOM to Side.BOTTOM of ConstraintSet.PARENT_ID margin spacing
                    )
                }

                // Title and subtitle form a packed vertical chain
                title {
                    // Title and subtitle are each tied to the other's facing edge, and that
                    // two-way link is what ConstraintLayout treats as a chain.
                    connect(
                            Side.LEFT to Side.RIGHT of image margin spacing,
                            Side.TOP to Side.TOP of ConstraintSet.PARENT_ID margin spacing,
                            Side.BOTTOM to Side.TOP of subtitle,
                            Side.RIGHT to Side.LEFT of openIcon margin spacing
                    )
                    // Packed style keeps the two lines together and centred as a block between the
                    // parent's top and bottom margins.
                    verticalChainStyle = ConstraintSet.CHAIN_PACKED
                }

                subtitle {
                    connect(
                            Side.LEFT to Side.LEFT of title,
                            Side.BOTTOM to Side.BOTTOM of ConstraintSet.PARENT_ID margin spacing,
                            Side.TOP to Side.BOTTOM of title,
                            Side.RIGHT to Side.LEFT of openIcon margin spacing
                    )
                    verticalChainStyle = ConstraintSet.CHAIN_PACKED
                }

                // Tying top and bottom to the parent with no margin centres the chevron
                // vertically.
                openIcon {
                    connect(
                            Side.LEFT to Side.RIGHT of title margin context.iconSpacing,
                            Side.RIGHT to Side.RIGHT of ConstraintSet.PARENT_ID margin context.spacingSmall,
                            Side.TOP to Side.TOP of ConstraintSet.PARENT_ID,
                            Side.BOTTOM to Side.BOTTOM of ConstraintSet.PARENT_ID
                    )
                }
            }
        }
    })

    override fun onBindViewHolder(items: List<CardSection>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        // The cast relies on isForViewType having matched Folder for this position.
        val model = items[position] as CardSection.Folder
        (holder as FolderViewHolder).apply {
            title.text = model.name
            subtitle.text = model.subtitle
            // Recycled holders are reused for other folders, so the action and the icon are set
            // again on every bind.
            bindOpenAction(this, model)
            bindFolderIcon(this, model)
        }
        // setupCardView runs on the item view after the content is bound.
        setupCardView(holder.itemView)
    }

    /**
     * clientAction takes precedence, so a folder with both a clientAction and a folderId gets a
     * MentionAction. When both are null, nothing is passed to handleAction.
     */
    private fun bindOpenAction(holder: FolderViewHolder, folderSection: CardSection.Folder) {
        with(holder.itemView) {
            val clientAction = folderSection.clientAction
            if (clientAction != null) {
                handleAction(CardAction.CardSectionAction.MentionAction(clientAction, folderSection.postClientAction))
            } else {
                folderSection.folderId?.let { folderId ->
                    handleAction(CardAction.CardSectionAction.ToggleAction(folderId, folderSection.name, folderSection.hasDefaultContent
                            ?: false))
                }
            }
        }
    }

    private fun bindFolderIcon(holder: FolderViewHolder, folderSection: CardSection.Folder) {
        with(holder) {
            // The image is replaced when sourceIcon is non-null, otherwise the default folder image is restored.
            if (folderSection.sourceIcon == null) image.imageResource = R.drawable.ic_folder
            folderSection.sourceIcon?.let {
                image.setTintedImageDrawable(it.folderDisplayImage(), null)
            }
        }
    }

    /**
     * The views are looked up once per holder and then reused on every bind.
     */
    inner class FolderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: AppCompatTextView = itemView.findViewById(R.id.folder_title)
        val subtitle: AppCompatTextView = itemView.findViewById(R.id.folder_subtitle)
        val image: ImageView = itemView.findViewById(R.id.folder_image)
    }

    /**
     * Only stores the value. Items that are already bound are not refreshed, so it affects later
     * reads of feedEventModel.
     */
    fun setFeedEvent(feedEvent: FeedEventModel?) {
        this.feedEvent = feedEvent
    }

    /**
     * The getter reads the field each time, so it returns the latest value passed to setFeedEvent.
     */
    override val feedEventModel get() = feedEvent
}
