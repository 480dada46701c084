/*
 * Turns a CardSection.HorizontalBarChart into a stack of bar rows inside a vertical LinearLayout
 * that onCreateViewHolder builds in code and the view holder finds again by its id. On each bind
 * the container is cleared and one ConstraintLayout row is built per entry in item.data: a filled
 * bar sized by constraints, a value label at the end edge and a name label at the start edge. The
 * bar's weight comes from the entry's share of totalRawValue, and its tint comes from its row
 * index through getSubduedColor.
 */
package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.BOTTOM
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.END
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.START
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.TOP
import org.jetbrains.anko.constraint.layout.ConstraintViewFactory
import org.jetbrains.anko.constraint.layout.applyConstraintSet
import org.jetbrains.anko.constraint.layout.matchConstraint
import app.feed.card.AppCompatTextViewFactory
import org.jetbrains.anko._LinearLayout as BarContainerLayout
import org.jetbrains.anko.ChartViews
import org.jetbrains.anko.LayoutSizes
import helpers.TextViewHelper
import org.jetbrains.anko.internals.AnkoInternals as ContextProvider

class HorizontalBarChartDelegate() : AdapterDelegate<List<CardSection>>(), EnableableFeedItem {

    /**
     * Part of the EnableableFeedItem contract; setFeedEvent is the plain setter for callers that
     * do not use the property directly.
     */
    override var feedEventModel: FeedEventModel? = null
    fun setFeedEvent(feedEvent: FeedEventModel?) { feedEventModel = feedEvent }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Root of the item view, holding one row per bar in data order; it is given
        // R.id.horizontal_container so the view holder can find it.
        val container = BarContainerLayout(parent.context)
        val layoutParams = LinearLayout.LayoutParams(
            LayoutSizes.width,
            LayoutSizes.height
        ).apply {
            // The same large spacing on both sides sets the chart in from the card edges.
            marginStart = container.context.spacingLarge
            marginEnd = container.context.spacingLarge
        }
        container.layoutParams = layoutParams
        container.id = R.id.horizontal_container
        container.orientation = LinearLayout.VERTICAL
        return HorizontalBarChartViewHolder(container)
    }

    override fun isForViewType(items: List<CardSection>, position: Int): Boolean {
        return items[position] is CardSection.HorizontalBarChart
    }

    override fun onBindViewHolder(
        items: List<CardSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // isForViewType routes only HorizontalBarChart positions to this delegate, so both casts
        // match what was created.
        val item = items[position] as CardSection.HorizontalBarChart
        val horizontalBarChartViewHolder = holder as HorizontalBarChartViewHolder
        val container = horizontalBarChartViewHolder.container
        val context = container.context
        val spacing = context.spacingLarge

        // Recycled holders still hold the rows of their last bind, so without this rows from
        // earlier charts would pile up under the new ones.
        container.removeAllViews()

        // Rows are built in the order of item.data; a null data list leaves the cleared container
        // empty.
        item.data?.mapIndexed { index, barData ->
            val textColor = if (context.isNightMode) {
                context.getColorValue(R.color.text)
            } else {
                context.getColorValue(R.color.data_1)
            }
            val barLayout = ConstraintViewFactory.constraintLayout.invoke(
                ContextProvider.wrapContextIfNeeded(ContextProvider.getContext(container), 0)
            )
            // Share of the chart total, never below 0.01
            val weight = (barData.rawValue?.let { rawValue ->
                rawValue.toFloat() / (item.totalRawValue?.toFloat() ?: 0.01f)
            } ?: 0.01f).coerceAtLeast(0.01f)

            val barView = ChartViews.view.invoke(
                ContextProvider.wrapContextIfNeeded(ContextProvider.getContext(barLayout), 0)
            ) as View
            // The constraint set below refers to children by id, so each view gets a fresh id on
            // every bind.
            barView.id = View.generateViewId()
            TextViewHelper.setBackgroundRes(barView, R.drawable.dodger_rounded_2dp)
            ContextProvider.addView(barLayout, barView)
            // Match-constraint width and height make the bar's size come wholly from its links to
            // the parent's four sides.
            barView.layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                width = barLayout.matchConstraint
                height = barLayout.matchConstraint
                // With rawValue 30 and totalRawValue 120 this is 0.25; a null rawValue or a
                // negative share gives 0.01.
                verticalWeight = weight
                validate()
            }
            // Replaces the background set above with the poll drawable tinted by row index, so
            // index 2 uses data_3_subdued.
            barView.background = barLayout.context.getTintedDrawableByColor(
                R.drawable.poll_background,
                getSubduedColor(index)
            )

            val textViewFactory = AppCompatTextViewFactory.INSTANCE
            val valueText = textViewFactory.invoke(
                ContextProvider.wrapContextIfNeeded(ContextProvider.getContext(barLayout), R.style.Body_Strong)
            ) as AppCompatTextView
            valueText.highlightColor = ContextCompat.getColor(valueText.context, R.color.transparent)
            valueText.id = View.generateViewId()
            valueText.text = barData.displayValue
            // Aligns the value text to the end, matching its anchor to the parent's end edge.
            valueText.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
            TextViewHelper.setTextColorValue(valueText, textColor)
            ContextProvider.addView(barLayout, valueText)
            valueText.layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                width = barLayout.matchConstraint
                verticalWeight = 0.2f
                validate()
            }

            val nameText = textViewFactory.invoke(
                ContextProvider.wrapContextIfNeeded(ContextProvider.getContext(barLayout), R.style.Body_Strong)
            ) as AppCompatTextView
            nameText.highlightColor = ContextCompat.getColor(nameText.context, R.color.transparent)
            nameText.id = View.generateViewId()
            nameText.text = barData.name
            TextViewHelper.setTextColorValue(nameText, textColor)
            ContextProvider.addView(barLayout, nameText)
            nameText.layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                width = barLayout.matchConstraint
                verticalWeight = 0.8f
                validate()
            }

            barLayout.applyConstraintSet {
                barView {
                    connect(
                        TOP to TOP of ConstraintSet.PARENT_ID,
                        BOTTOM to BOTTOM of ConstraintSet.PARENT_ID,
                        START to START of ConstraintSet.PARENT_ID,
                        END to END of ConstraintSet.PARENT_ID
                    )
                    bias(0f)
                }
                // Linked to top and bottom with no margin, so the value sits vertically centred at
                // the end, inset by spacing.
                valueText {
                    connect(
                        TOP to TOP of ConstraintSet.PARENT_ID,
                        BOTTOM to BOTTOM of ConstraintSet.PARENT_ID,
                        END to END of ConstraintSet.PARENT_ID margin spacing
                    )
                }
                // Anchored top, bottom and start with spacing, so the name sits vertically centred
                // at the start edge.
                nameText {
                    connect(
                        TOP to TOP of ConstraintSet.PARENT_ID margin spacing,
                        BOTTOM to BOTTOM of ConstraintSet.PARENT_ID margin spacing,
                        START to START of ConstraintSet.PARENT_ID margin spacing
                    )
                }
            }

            // Each finished row is appended to the container, so rows stack in the order of data.
            ContextProvider.addView(container, barLayout)
            barLayout.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                width = LayoutSizes.width
                height = LayoutSizes.height
                // Bottom margin separates consecutive rows by the same large spacing.
                bottomMargin = spacing
            }
            barLayout
        }

        bindItemView(holder.itemView)
    }

    /**
     * findViewById also checks the view it is called on, so it returns the root container, which
     * carries this id itself.
     */
    inner class HorizontalBarChartViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: BarContainerLayout = itemView.findViewById(R.id.horizontal_container)
    }

    /**
     * Indices 0 to 5 map to their own subdued colour; 6 and above, and negatives, fall back to
     * data_1_subdued, so row 6 matches row 0.
     */
    fun getSubduedColor(index: Int) = when (index) {
        0 -> R.color.data_1_subdued
        1 -> R.color.data_2_subdued
        2 -> R.color.data_3_subdued
        3 -> R.color.data_4_subdued
        4 -> R.color.data_5_subdued
        5 -> R.color.data_6_subdued
        else -> R.color.data_1_subdued
    }
}
