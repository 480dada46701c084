/*
 * Renders a search result card. setCard empties the section list and rebuilds it from the card's
 * sections. Header sections fill the card's fixed icon, title and button views in place, and
 * labelled_text sections are inflated as rows. initRelays must run before a markdown section is
 * rendered or a button is tapped, because the renderer and relay it sets are lateinit. Button taps
 * become ClientActionUiEvents on the supplied relay, and their subscriptions sit in a
 * CompositeDisposable that recycle clears along with the map state and the compact flag.
 */
package com.welleno.android.ui.search.connectedservices

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.jakewharton.rxrelay2.PublishRelay
import com.google.android.gms.maps.GoogleMap
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.detaches
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.entity.message.ButtonData
import com.welleno.android.core.data.model.entity.message.Card
import com.welleno.android.core.data.model.entity.message.Section
import com.welleno.android.ui.base.BaseActivity
import com.welleno.android.ui.widget.image.BlinkImageViewImpl
import client.action.ClientActionUiEvent
import customtabs.CustomTabsAction
import io.reactivex.disposables.CompositeDisposable
import com.welleno.android.core.extension.isNightMode
import logging.Logger
import ui.markdown.MarkdownRenderer
import extensions.applyBorder
import imageloader.ImageLoader

class SearchCardView(context: Context, attrs: AttributeSet) :
    CardView(context, attrs) {

    private val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * Holds every click subscription made by renderButton. It is cleared, not disposed, so it
     * still accepts new subscriptions after recycle.
     */
    private val disposables = CompositeDisposable()

    /**
     * Set only by initRelays; reading one of these before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onClientActionRelay: PublishRelay<ClientActionUiEvent>
    private lateinit var customTabsRelay: PublishRelay<CustomTabsAction>
    private lateinit var markdownProvider: MarkdownRenderer

    private var googleMap: GoogleMap? = null

    /**
     * Kept so that onAttachedToWindow can subscribe the header button again after setCard.
     */
    private var card: Card? = null
    private var hideCompactSections: Boolean = false

    /**
     * A header section yields null after updating the header views, labelled_text yields a row
     * view, and any other type, including a null section or type, is logged and yields null.
     */
    private fun render(section: Section?) = when (section?.type) {
        "header" -> renderHeaderSection(section)
        "labelled_text" -> renderLabelledSection(section)
        else -> {
            Logger.AppLog.log("Not able to render section!")
            null
        }
    }

    private fun applyRibbonColor(card: Card?) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        val color = card?.ribbonColor
        val backgroundView = findViewById<View>(R.id.header_background)!!
        // Without a colour the header goes back to the bare layout, so a reused card keeps no old ribbon.
        backgroundView.setBackgroundColor(color?.let { Color.parseColor(it) } ?: Color.TRANSPARENT)
    }

    /**
     * State is stored before rendering because renderLabelledSection reads hideCompactSections.
     * The container is emptied first so that rows from a previous card are not kept.
     */
    fun setCard(card: Card?, hideCompactSections: Boolean) {
        this.hideCompactSections = hideCompactSections
        this.card = card
        val container = findViewById<LinearLayout>(R.id.card_list)!!
        container.removeAllViews()
        // mapNotNull drops the null results, so header and unknown sections add no row, and a card
        // with no sections leaves the list empty.
        val items = card?.sections?.mapNotNull { render(it) }
        items?.forEach { it?.let { item -> container.addView(item) } }
        applyRibbonColor(card)
    }

    // The button's clicks end when it detaches (a page or row left for later); attached again, it takes them again.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // With no card set, nothing is subscribed.
        card?.sections?.forEach { if (it?.type == "header") it.button?.run { renderButton(this) } }
    }

    /**
     * A null button or a null clientAction makes the button INVISIBLE, which keeps its layout
     * space, and adds no subscription.
     */
    private fun renderButton(button: ButtonData?) {
        val card_button = findViewById<TextView>(R.id.search_card_button)!!
        if (button?.clientAction != null) {
            card_button.text = context.getString(R.string.open)
            // takeUntil ends the stream when the button detaches. throttleFirst turns a burst of taps
            // into one event at the first tap, which a rebind of the card (recycle) cannot drop.
            disposables.add(
                card_button.clicks()
                    .takeUntil(card_button.detaches())
                    .throttleFirst(
                        BaseActivity.DURATION_MILLIS,
                        BaseActivity.DURATION_UNIT
                    )
                    .subscribe(
                        {
                            onClientActionRelay.accept(ClientActionUiEvent(button.clientAction))
                        },
                        ButtonClickErrorHandler
                    )
            )
            // The open icon loads only with a client action; otherwise the icon view is left as it
            // was.
            findViewById<BlinkImageViewImpl>(R.id.search_card_open_icon)!!.imageLoader()
                .setScaleType2(ImageView.ScaleType.FIT_CENTER)
                .load(button.icon)
            card_button.visibility = View.VISIBLE
        } else {
            card_button.visibility = View.INVISIBLE
        }
    }


    /**
     * Returns null for a hidden section so that setCard adds no row for it.
     */
    private fun renderLabelledSection(section: Section): View? {
        // Non-compact sections are skipped while hideCompactSections is set
        if (section.isCompactSection == false && hideCompactSections) {
            return null
        }
        // Inflated with attachToRoot false, because setCard adds the row to card_list instead.
        val layout =
            layoutInflater.inflate(R.layout.item_search_card_section, this, false) as RelativeLayout
        layout.findViewById<TextView>(R.id.label)!!.text = section.label
        if (section.isMarkdown) {
            val ssb: TextView = layout.findViewById(R.id.value)!!
            // LinkMovementMethod makes links in the rendered markdown respond to taps.
            ssb.movementMethod = LinkMovementMethod.getInstance()
            ssb.text = markdownProvider.render(section.value)
        } else {
            layout.findViewById<TextView>(R.id.value)!!.text = section.value
        }
        return layout
    }

    private fun renderHeaderSection(section: Section): View? {
        findViewById<BlinkImageViewImpl>(R.id.search_card_icon)!!.imageLoader().load(section.icon)

        // Without a title, the view keeps whatever text it had before.
        section.title?.run {
            findViewById<TextView>(R.id.search_card_title)!!.text = this
        }
        // Subscribing here as well as on attach gives a card set while already attached working
        // clicks straight away.
        section.button?.run {
            renderButton(this)
        }

        return null
    }

    fun initRelays(
        onClientActionRelay: PublishRelay<ClientActionUiEvent>,
        onCustomTabsRelay: PublishRelay<CustomTabsAction>,
        markdownProvider: MarkdownRenderer
    ) {
        this.onClientActionRelay = onClientActionRelay
        this.customTabsRelay = onCustomTabsRelay
        this.markdownProvider = markdownProvider
        applyBorder(R.drawable.border_dark_only)
        // Cards cast a shadow only in night mode; with elevation 0 in day mode they lie flat.
        cardElevation = if (context.isNightMode()) 4.0f else 0.0f
    }

    /**
     * Resets per-card state for reuse, while the next setCard replaces the section views and the
     * card.
     */
    fun recycle() {
        Logger.AppLog.debug("Recycling card view")

        // Ends the current click subscriptions, so taps on a recycled view no longer emit events
        // for the old card.
        disposables.clear()

        // Both calls are skipped while googleMap is null.
        googleMap?.clear()
        googleMap?.mapType = GoogleMap.MAP_TYPE_NONE

        // All sections show again until the next setCard sets this flag.
        hideCompactSections = false
    }
}
