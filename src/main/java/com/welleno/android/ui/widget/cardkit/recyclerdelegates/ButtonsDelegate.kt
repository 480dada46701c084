/*
 * Renders a Buttons card section as up to three tappable layouts inside a LinearLayout that is
 * built in code rather than inflated. onCreateViewHolder creates the empty container, and each
 * bind clears it and rebuilds one inflated RelativeLayout per button with a label, an optional
 * icon and a background. Enabled buttons with a client action get a click handler through
 * handleAction. When pressed, that handler records kiosk activity on the SyncManager and disables
 * the button for five seconds, using a timer held in the shared compositeDisposable.
 */
package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.feed.card.ActionHandler
import app.feed.card.AppCompatTextViewFactory
import app.feed.card.BlinkImageViewFactory
import app.feed.card.CardAction
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.ui.widget.image.BlinkImageViewImpl
import imageloader.ImageLoader
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import com.jakewharton.rxrelay2.PublishRelay
import androidx.appcompat.content.res.AppCompatResources as DrawableResources
import app.sync.SyncManager
import org.jetbrains.anko._LinearLayout as BarContainerLayout
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.internals.AnkoInternals as ContextProvider
import app.tint.getSpacingLarge
import app.tint.setMarginsRelative
import app.tint.updatePaddingRelative

/**
 * The compositeDisposable is supplied by the caller, so clearing it also cancels any pending
 * re-enable timers started here.
 */
class ButtonsDelegate(private val dataManager: SyncManager, override val compositeDisposable: CompositeDisposable, override val clickRelay: PublishRelay<CardAction>) : AdapterDelegate<List<CardSection>>(),
        ActionHandler,
    EnableableFeedItem {

    inner class ButtonsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * onCreateViewHolder gives the root view this id, so findViewById returns itemView itself,
         * typed as the Anko layout.
         */
        val buttonsList: BarContainerLayout = itemView.findViewById(R.id.buttons_list)
    }

    /**
     * Used for the post-click cooldown: half opacity shows the state, and clearing isEnabled and
     * isClickable blocks further taps until the timer restores them.
     */
    private fun View.setEnabledFor(enabled: Boolean) {
        alpha = if (enabled) 1.0f else 0.5f
        isEnabled = enabled
        isClickable = enabled
    }

    override fun isForViewType(items: List<CardSection>, position: Int): Boolean {
        return items[position] is CardSection.Buttons
    }

    override fun onBindViewHolder(items: List<CardSection>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val item = items[position] as CardSection.Buttons
        with(holder as ButtonsViewHolder) {
            // Holders are recycled, so old buttons must be removed or every rebind would append
            // another set.
            buttonsList.removeAllViews()
            // A null buttons list leaves the container empty, and only the preview alpha below is
            // applied.
            item.buttons?.let {
                val buttonCount = it.size
                // Orientation uses the full list size, not the rendered count. For example, 2
                // buttons sit side by side, while 5 buttons stack vertically and only 3 are shown.
                buttonsList.setOrientation(if (buttonCount > 2) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL)
                // coerceAtMost keeps the end index within the list, so one button gives subList(0,
                // 1) and four or more give subList(0, 3).
                it.subList(0, it.size.coerceAtMost(3)).mapIndexed { _, button ->
                    val inflated = (ContextProvider.wrapContext(ContextProvider.getContext(buttonsList), 0)
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                            .inflate(R.layout.selectable_relative_layout, buttonsList, false)
                    val buttonLayout = inflated as RelativeLayout
                    // A null disabled flag counts as enabled; only an explicit true skips the
                    // click handler and dims the button to half opacity.
                    if (button.disabled != true) {
                        button.clientAction?.let { clientAction ->
                            buttonLayout.handleAction(CardAction.CardSectionAction.MentionAction(clientAction, button.postClientAction)) {
                                // This is the click body passed to handleAction; it runs on each
                                // press while the button is enabled.
                                dataManager.markKioskActivity()
                                // The button stays disabled for five seconds after being pressed
                                buttonLayout.setEnabledFor(false)
                                // Observable.timer emits on a background scheduler by default, so
                                // observeOn the main thread is needed before the view is touched.
                                compositeDisposable.add(Observable.timer(5, TimeUnit.SECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe {
                                            buttonLayout.setEnabledFor(true)
                                        })
                            }
                        }
                        buttonLayout.alpha = 1.0f
                    } else {
                        buttonLayout.alpha = 0.5f
                    }
                    // The label gets a generated id so the icon below can be positioned relative
                    // to it with LEFT_OF.
                    val label = (AppCompatTextViewFactory.INSTANCE.invoke(ContextProvider.wrapContext(ContextProvider.getContext(buttonLayout), R.style.Body_Strong)) as AppCompatTextView).apply {
                        id = View.generateViewId()
                        text = button.label
                        // R.color.text is passed to parseColorOrResource as the fallback for the
                        // label colour.
                        textColor = button.labelColor.parseColorOrResource(context, R.color.text)
                        layoutParams = RelativeLayout.LayoutParams(matchParent, wrapContent).also {
                            // Only the exact string "left" aligns the label to the start; null or
                            // any other value centres it.
                            if (button.align == "left") {
                                it.addRule(RelativeLayout.ALIGN_PARENT_START)
                                it.addRule(RelativeLayout.CENTER_VERTICAL)
                            } else {
                                it.addRule(RelativeLayout.CENTER_IN_PARENT)
                            }
                            it.margin = context.getContentMargin()
                        }
                        textAlignment = View.TEXT_ALIGNMENT_CENTER
                    }
                    ContextProvider.addView(buttonLayout, label)
                    // An icon view is added only when iconUrl is non-null. It is a square of
                    // getIconSize on each side, placed left of the label and centred vertically.
                    button.iconUrl?.let { icon ->
                        val iconView = (BlinkImageViewFactory.INSTANCE.invoke(ContextProvider.wrapContext(ContextProvider.getContext(buttonLayout), R.style.BlinkTheme)) as BlinkImageViewImpl).apply {
                            imageLoader.transform(ImageLoader.Transform.RoundCorners(0f)).load(icon)
                            layoutParams = RelativeLayout.LayoutParams(context.getIconSize(), context.getIconSize()).also {
                                it.addRule(RelativeLayout.LEFT_OF, label.id)
                                it.addRule(RelativeLayout.CENTER_VERTICAL)
                                it.margin = context.getContentMargin()
                            }
                        }
                        ContextProvider.addView(buttonLayout, iconView)
                    }
                    // Both branches start from the same background drawable. A backgroundColor
                    // tints it through an SRC_ATOP colour filter, with R.color.white passed as the
                    // fallback.
                    val drawable: Drawable? = if (button.backgroundColor != null) {
                        DrawableResources.getDrawable(buttonLayout.context, R.drawable.feed_card_button_bg)?.apply {
                            colorFilter = PorterDuffColorFilter(button.backgroundColor.parseColorOrResource(buttonLayout.context, R.color.white), PorterDuff.Mode.SRC_ATOP)
                        }
                    } else {
                        DrawableResources.getDrawable(buttonLayout.context, R.drawable.feed_card_button_bg)
                    }
                    // If the drawable lookup returns null, the background is left as the inflated
                    // layout defines it.
                    if (drawable != null) {
                        buttonLayout.backgroundDrawable = drawable
                    }
                    val params = LinearLayout.LayoutParams(matchParent, matchParent)
                    val horizontalSpacing = buttonLayout.context.getSpacingLarge()
                    val verticalSpacing = buttonLayout.context.getSpacingMedium()
                    // Every rendered button gets the same weight, min(count, 3), so the space is
                    // split evenly. For example, 2 buttons each get weight 2 and therefore half
                    // the row.
                    params.weight = buttonCount.coerceAtMost(3).toFloat()
                    params.height = wrapContent
                    // Right and bottom margins both use the large spacing value, separating
                    // buttons in either orientation.
                    params.rightMargin = horizontalSpacing
                    params.bottomMargin = horizontalSpacing
                    buttonLayout.updatePaddingRelative(start = verticalSpacing, end = verticalSpacing)
                    buttonLayout.layoutParams = params
                    ContextProvider.addView(buttonsList, inflated)
                    buttonLayout
                }
            }
            // Applied once to the whole item after all buttons are added.
            holder.itemView.applyPreviewAlpha()
        }
    }

    /**
     * The id is set here so ButtonsViewHolder can find the container. Its margins come from
     * getSpacingLarge.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ButtonsViewHolder(
                BarContainerLayout(parent.context)
                        .apply {
                            id = R.id.buttons_list
                            layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent)
                            setMarginsRelative(context.getSpacingLarge())
                        })
    }

    /**
     * Stored only; this delegate sets it through setFeedEvent and never reads it.
     */
    override var feedEventModel: FeedEventModel? = null
    fun setFeedEvent(feedEvent: FeedEventModel?) { feedEventModel = feedEvent }
}
