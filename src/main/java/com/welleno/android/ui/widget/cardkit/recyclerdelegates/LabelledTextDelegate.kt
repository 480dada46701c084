/*
 * Shows a CardSection.LabelledText item in a RecyclerView: a small icon at the top left, with a
 * single-line label, a value text and a 1dp divider stacked to its right. onCreateViewHolder
 * builds this layout in code with Anko and gives each child the id that LabelledTextViewHolder
 * later looks up. onBindViewHolder fills those views for each item, renders the value as markdown
 * or plain text, and sends link clicks to clickRelay as UrlAction. The feed event stored through
 * setFeedEvent is read only when a link is clicked, so each action carries the event id current at
 * that moment.
 */
package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.branding.BrandingStyler
import app.feed.card.ActionHandler
import app.feed.card.AppCompatTextViewFactory
import app.feed.card.BlinkImageViewFactory
import app.feed.card.CardAction
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.jakewharton.rxrelay2.Relay
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.ui.widget.ReadMoreTextView
import com.welleno.android.ui.widget.image.BlinkImageViewImpl
import io.reactivex.disposables.CompositeDisposable
import ui.markdown.MarkdownRenderer
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.BOTTOM
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.LEFT
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.RIGHT
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.TOP
import org.jetbrains.anko.constraint.layout._ConstraintLayout
import org.jetbrains.anko.constraint.layout.applyConstraintSet
import org.jetbrains.anko.constraint.layout.matchConstraint
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.singleLine
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent
import io.noties.markwon.utils.NoCopySpannableFactory
import app.tint.getSpacingLarge
import app.tint.getSpacingSmall
import app.tint.setTextColorRes

class LabelledTextDelegate(
        private val compositeDisposable: CompositeDisposable,
        private val clickRelay: Relay<CardAction>,
        private val brandingService: BrandingStyler,
        private val markdownProvider: MarkdownRenderer
) : AdapterDelegate<List<CardSection>>(),
		CardSectionAdjacency,
		EnableableFeedItem,
		MarkdownTextFormatter {

	/**
	 * Each view is looked up by an id that onCreateViewHolder assigns; if an id there is changed,
	 * these non-null properties throw when the holder is created.
	 */
	inner class LabelledTextViewHolder(
            itemView: View,
            override val compositeDisposable: CompositeDisposable,
            override val clickRelay: Relay<CardAction>
	) : RecyclerView.ViewHolder(itemView), ActionHandler {
		val icon: BlinkImageViewImpl = itemView.findViewById(R.id.labelled_text_icon)
		val label: AppCompatTextView = itemView.findViewById(R.id.labelled_text_label)
		val value: ReadMoreTextView = itemView.findViewById(R.id.labelled_text_value)
		val divider: View = itemView.findViewById(R.id.labelled_text_divider)
	}

	/**
	 * Stays null until setFeedEvent is called, and in that case link actions carry a null event
	 * id.
	 */
	private var feedEvent: FeedEventModel? = null

	/**
	 * onBindViewHolder's unchecked cast to LabelledText depends on this check.
	 */
	override fun isForViewType(items: List<CardSection>, position: Int) =
			items[position] is CardSection.LabelledText

	override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
		val itemView = _ConstraintLayout(parent.context).apply {
            val labelMargin = context.getSpacingEnd()
            val marginBottom = context.getSpacingLarge()
            val startMargin = context.getSpacingStart()
            val iconSize = context.getSpacingSmall()

			layoutParams = ConstraintLayout.LayoutParams(matchParent, wrapContent).apply {
				bottomMargin = marginBottom
				validate()
			}
			id = R.id.buttons_list

			val icon = ankoView(BlinkImageViewFactory.INSTANCE, R.style.BlinkTheme) {
				id = R.id.labelled_text_icon
			}.lparams {
				// The icon is a square with the small spacing as its side, and the same value is
				// used as the gap between the icon and the text column.
				height = iconSize
				width = iconSize
			}

			val label = ankoView(AppCompatTextViewFactory.INSTANCE, R.style.Caption2) {
				setTextColorRes(R.color.text_secondary)
				id = R.id.labelled_text_label
				// A long label stays on one line and is cut with an ellipsis, while the value
				// below it may wrap.
				singleLine = true
				ellipsize = TextUtils.TruncateAt.END
			}.lparams {
				width = matchConstraint
				height = wrapContent
				marginEnd = labelMargin
			}

            val value = ankoView({ ReadMoreTextView(it, null) }, R.style.Subheadline) {
                id = R.id.labelled_text_value
                ellipsize = TextUtils.TruncateAt.END
            }.lparams {
                width = matchConstraint
                height = wrapContent
                marginEnd = labelMargin
            }

            // Width 0 lets the constraints stretch the divider across the text column; its colour
            // is chosen per item at bind time.
            val divider = view {
                id = R.id.labelled_text_divider
            }.lparams(0, dip(1))

            // Icon sits at the top left; label, value and divider are stacked to its right
            applyConstraintSet {
                icon {
                    connect(
                            LEFT to LEFT of ConstraintSet.PARENT_ID margin startMargin,
                            TOP to TOP of ConstraintSet.PARENT_ID
                    )
                }
                // The label's bottom is tied to the value's top, and the value's top to the
                // label's bottom, so the label, value and divider stack vertically.
                label {
                    connect(
                            LEFT to RIGHT of icon margin iconSize,
                            RIGHT to RIGHT of ConstraintSet.PARENT_ID,
                            TOP to TOP of ConstraintSet.PARENT_ID,
                            BOTTOM to TOP of value
                    )
                }
                // The marginBottom gap goes between the value and the divider, on top of the
                // root's own bottom margin.
                value {
                    connect(
                            LEFT to RIGHT of icon margin iconSize,
                            RIGHT to RIGHT of ConstraintSet.PARENT_ID,
                            TOP to BOTTOM of label,
                            BOTTOM to TOP of divider margin marginBottom
                    )
                }
                divider {
                    connect(
                            LEFT to RIGHT of icon margin iconSize,
                            RIGHT to RIGHT of ConstraintSet.PARENT_ID,
                            TOP to BOTTOM of value,
                            BOTTOM to BOTTOM of ConstraintSet.PARENT_ID
                    )
                }
            }
		}

		// Set once per holder, so spanned text later given to value is used as it is rather than
		// copied.
		return LabelledTextViewHolder(itemView, compositeDisposable, clickRelay).also {
			it.value.setSpannableFactory(NoCopySpannableFactory.getInstance())
		}
	}

	override fun onBindViewHolder(
			items: List<CardSection>,
			position: Int,
			holder: RecyclerView.ViewHolder,
			payloads: MutableList<Any>
	) {
		// This cast is safe only for rows that isForViewType accepted.
		val item = items[position] as CardSection.LabelledText

		with(holder as LabelledTextViewHolder) {
			// The icon is reset on every bind, even when iconUrl is null, because a recycled
			// holder may still show an earlier item's icon.
			icon.reset()
			item.iconUrl?.let { url ->
				icon.getImageLoader().load(url)
			}
			label.text = item.label
            // A null isMarkdown counts as false, so the value is treated as plain text.
            val isMarkdown = item.isMarkdown == true
            val spanned = buildMarkdownText(markdownProvider, brandingService, isMarkdown, item.value)
			// The renderer is passed only for markdown. The click lambda reads feedEventModel when
			// the click happens, not when the row is bound.
			value.bindText(
                    renderer = if (isMarkdown) markdownProvider else null,
                    text = spanned,
                    onLinkClick = { url ->
                        clickRelay.accept(CardAction.CardSectionAction.UrlAction(url, feedEventModel?.eventId))
                    }
            )
            // When no border is wanted the divider is made transparent rather than removed, so it
            // still takes up its 1dp and the row height stays the same.
            divider.backgroundColorResource = if (shouldShowBorder(items, position))
                R.color.border
            else
                R.color.transparent

			setupCardView(holder.itemView)
		}
	}

	/**
	 * Rows that are already bound use the new value on their next link click, because their click
	 * lambdas read it at click time.
	 */
	fun setFeedEvent(feedEvent: FeedEventModel?) {
		this.feedEvent = feedEvent
	}

	override val feedEventModel: FeedEventModel?
		get() = feedEvent
}
