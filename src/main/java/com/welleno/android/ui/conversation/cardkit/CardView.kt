/*
 * A MaterialCardView that turns a list of Section objects into a vertical stack of child views and
 * sends user interaction out through relays. bindRelays must run before bindSections, because the
 * lateinit relays and markdown renderer are read while text views are built and when link or
 * button clicks fire. bindSections creates a fresh LinearLayout and passes each section to
 * createSectionView, which picks a builder by the type string. It gives the first and last views
 * edge backgrounds and adds the layout to the card. Click subscriptions collect in one
 * CompositeDisposable, and the last GoogleMap is kept so that recycle can clear both, along with
 * all child views, before the card is bound again.
 */
package com.welleno.android.ui.conversation.cardkit

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import message.card.CardTableView
import client.action.ClientActionUiEvent
import com.google.android.flexbox.FlexboxLayout
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.card.MaterialCardView
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.entity.message.Section
import com.welleno.android.core.data.model.ui.image.ImageSize
import com.welleno.android.ui.base.BaseActivity
import com.welleno.android.ui.widget.image.BlinkImageViewImpl
import customtabs.CustomTabsAction
import imageloader.ImageLoader
import io.reactivex.disposables.CompositeDisposable
import logging.Logger
import ui.markdown.MarkdownRenderer
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.detaches

class CardView constructor(context: Context, attrs: AttributeSet) : MaterialCardView(context, attrs) {
  /**
   * Lateinit, so reading it before bindRelays throws UninitializedPropertyAccessException, for
   * example when a button click fires.
   */
  private lateinit var onClientActionRelay: PublishRelay<ClientActionUiEvent>
  private lateinit var onCustomTabsRelay: PublishRelay<CustomTabsAction>
  private lateinit var markdownProvider: MarkdownRenderer
  /**
   * Optional. When it is null, long-presses are still consumed because every listener returns
   * true, but nothing is emitted.
   */
  private var longClickRelay: PublishRelay<Boolean>? = null
  /**
   * Holds every click subscription made by createLinkView and createButtonsView, and is emptied
   * only by recycle.
   */
  private val disposables = CompositeDisposable()
  /**
   * Holds only the most recent map. If a card has two map sections, the later callback replaces
   * the earlier map here.
   */
  private var googleMap: GoogleMap? = null
  /**
   * Replaced on each bindSections call, so recycle only empties the latest layout.
   */
  private var contentLayout: LinearLayout? = null
  private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
  /**
   * One instance shared by every contentLayout: full width, with height that wraps content.
   */
  private val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

  init {
    radius = context.resources.getDimensionPixelSize(R.dimen.default_radius).toFloat()
    setCardBackgroundColor(ContextCompat.getColor(context, R.color.panel))
  }

  private fun createHeaderView(section: Section): View {
    val itemView = inflater.inflate(R.layout.item_card_header, this, false) as FrameLayout

    // backgroundUrl wins over backgroundColor, and with neither the layout's own background stays.
    // Color.parseColor throws IllegalArgumentException on an unparseable string, and that
    // exception leaves bindSections.
    if (section.backgroundUrl != null) {
      itemView.findViewById<BlinkImageViewImpl>(R.id.header_background).imageLoader().load(section.backgroundUrl)
    } else if (section.backgroundColor != null) {
      itemView.findViewById<View>(R.id.header_background).setBackgroundColor(Color.parseColor(section.backgroundColor))
    }

    itemView.findViewById<TextView>(R.id.header_title).text = section.title
    // A null or empty subtitle hides its TextView entirely, so it takes no space.
    if (TextUtils.isEmpty(section.subtitle).not()) {
      itemView.findViewById<TextView>(R.id.header_subtitle).text = section.subtitle
    } else {
      itemView.findViewById<View>(R.id.header_subtitle).visibility = View.GONE
    }

    return itemView
  }

  private fun createLabelledTextView(section: Section): View {
    val itemView = inflater.inflate(R.layout.item_card_labelled_text, this, false) as RelativeLayout
    section.iconUrl?.run { itemView.findViewById<BlinkImageViewImpl>(R.id.mini_icon).imageLoader().load(section.iconUrl) }
    itemView.findViewById<TextView>(R.id.label).text = section.label

    // LinkMovementMethod makes links in the rendered markdown tappable. This TextView gets its own
    // long-press handler, which returns true to consume the event.
    if (section.isMarkdown) {
      val value = itemView.findViewById<TextView>(R.id.value)
      value.movementMethod = LinkMovementMethod.getInstance()
      value.text = markdownProvider.render(section.value)
      value.setOnLongClickListener {
        longClickRelay?.accept(true)
        true
      }
    } else {
      itemView.findViewById<TextView>(R.id.value).text = section.value
    }

    return itemView
  }

  private fun createLinkView(section: Section): View {
    val itemView = inflater.inflate(R.layout.item_card_link, this, false) as RelativeLayout

    if (section.imageUrl != null) {
      itemView.findViewById<BlinkImageViewImpl>(R.id.link_image).imageLoader().load(section.imageUrl)
    }

    // Only a non-empty url gets a click subscription. It ends when the view detaches, and debounce
    // emits only after taps pause, so a burst of taps opens one tab. A null or empty url hides the
    // chevron and leaves the row inert.
    if (TextUtils.isEmpty(section.url).not()) {
      disposables.add(itemView.clicks()
        .takeUntil(itemView.detaches())
        .debounce(BaseActivity.DURATION_MILLIS, BaseActivity.DURATION_UNIT)
        .subscribe({
          onCustomTabsRelay.accept(CustomTabsAction(Uri.parse(section.url)))
        }, LinkErrorLogger))
    } else {
      itemView.findViewById<View>(R.id.link_chevron).visibility = View.GONE
    }
    itemView.findViewById<TextView>(R.id.title).text = section.title
    itemView.findViewById<TextView>(R.id.subtitle).text = section.subtitle
    // bindSections later sets its own long-click listener on this same root view, which replaces
    // this one. Both emit true to longClickRelay.
    itemView.setOnLongClickListener {
      longClickRelay?.accept(true)
      true
    }
    return itemView
  }

  private fun createMapView(section: Section): View? {
    val lat = section.lat
    val lng = section.lng

    // We need a location, or this view fails.
    if (lat == null || lng == null) {
      Logger.AppLog.logError("Map section rendering failed.")
      // Returning null makes createSectionView return null, so bindSections skips this section
      // without adding a view.
      return null
    }
    val itemView = inflater.inflate(R.layout.item_card_map, this, false) as RelativeLayout
    val mapView = itemView.findViewById<MapView>(R.id.map_view)
    // MapView must get onCreate before getMapAsync. No saved state is passed, so every bind starts
    // a fresh map.
    mapView.onCreate(null)
    val latLng = LatLng(lat!!, lng!!)

    // Runs asynchronously after this method has returned the view. A null zoomLevel falls back to
    // 16, and zoomLevel 12 becomes 12f.
    mapView.getMapAsync { googleMap ->
      this.googleMap = googleMap
      googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
      val zoomLevel = section.zoomLevel
      googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel?.toFloat() ?: 16f))
    }
    itemView.findViewById<TextView>(R.id.title).text = section.title
    itemView.findViewById<TextView>(R.id.subtitle).text = section.subtitle
    return itemView
  }

  private fun createProfilePhotoView(section: Section): View {
    val itemView = inflater.inflate(R.layout.item_card_profile_photo, this, false) as LinearLayout
    itemView.findViewById<TextView>(R.id.title).text = section.title
    // Null or blank URLs, for example "  ", skip loading entirely. Otherwise the photo loads small
    // with rounded corners.
    section.photoUrl?.let {
      if (!it.isBlank()) {
        itemView.findViewById<BlinkImageViewImpl>(R.id.profile_photo).imageLoader()
              .transform(ImageLoader.Transform.RoundCorners())
          .load(section.photoUrl, ImageSize.SMALL)
      }
    }

    return itemView
  }

  /**
   * Matches the exact type string. An unknown or null type logs a warning and yields null, which
   * bindSections skips.
   */
  private fun createSectionView(section: Section): View? = when (section.type) {
    "text" -> createTextView(section)
    "buttons" -> createButtonsView(section)
    "link" -> createLinkView(section)
    "map" -> createMapView(section)
    "labelled_text" -> createLabelledTextView(section)
    "header" -> createHeaderView(section)
    "profile_photo" -> createProfilePhotoView(section)
    "table" -> createTableView(section)
    "timeline_header" -> createTimelineHeaderView(section)
    "timeline_main" -> createTimelineMainView(section)
    else -> {
      Logger.AppLog.logWarning("Not able to render section!")
      null
    }
  }

  private fun createTableView(section: Section): View? {
    // CardTableView binds the section itself and is not inflated through this card's inflater.
    return CardTableView(context).apply {
      bind(section)
    }
  }

  private fun createTextView(section: Section): View? {
    val itemView = inflater.inflate(R.layout.item_card_text, this, false) as FrameLayout
    if (section.isMarkdown) {
      val message = itemView.findViewById<TextView>(R.id.message)
      message.movementMethod = LinkMovementMethod.getInstance()
      message.text = markdownProvider.render(section.value)
      message.setOnLongClickListener {
        longClickRelay?.accept(true)
        true
      }
    } else {
      itemView.findViewById<TextView>(R.id.message).text = section.value
    }
    return itemView
  }

  private fun createTimelineHeaderView(section: Section): View? {
    val cardItemView = inflater.inflate(R.layout.item_card_timeline_header, this, false) as FrameLayout
    cardItemView.findViewById<TextView>(R.id.calendar_title).text = section.title
    cardItemView.findViewById<TextView>(R.id.calendar_subtitle).text = section.subtitle
    return cardItemView
  }

  private fun createTimelineMainView(section: Section): View? {
    val cardItemView = inflater.inflate(R.layout.item_card_timeline_main, this, false) as LinearLayout

    // A null events list counts as zero, so the layout is returned with no rows.
    val eventSize = section.events?.size ?: 0

    for (i in 0 until eventSize) {
      val timelineItemView = inflater.inflate(R.layout.item_card_timeline_item, cardItemView, false) as RelativeLayout
      timelineItemView.findViewById<TextView>(R.id.timeline_time).text = section.events?.get(i)?.startTime
      timelineItemView.findViewById<TextView>(R.id.timeline_item_title).text = section.events?.get(i)?.summary
      timelineItemView.findViewById<TextView>(R.id.timeline_item_subtitle).text = section.events?.get(i)?.location
      // The circle colour cycles by index mod 4. For example, i=4 gets warning again, i=5 success
      // and i=6 red.
      timelineItemView.findViewById<ImageView>(R.id.timeline_circle).setImageResource(
          when (i % 4) {
            0 -> R.drawable.timeline_circle_warning
            1 -> R.drawable.timeline_circle_success
            2 -> R.drawable.timeline_circle_red
            else -> R.drawable.timeline_circle_dodger_blue
          }
      )
      cardItemView.addView(timelineItemView)
    }
    return cardItemView
  }

  private fun createButtonsView(section: Section): View {

    val itemView = inflater.inflate(R.layout.item_card_buttons, this, false) as FlexboxLayout
    // The params are read from the placeholder child before removeAllViews, and every button then
    // shares this one LayoutParams instance.
    val layoutParams = itemView.findViewById<View>(R.id.button).layoutParams as FlexboxLayout.LayoutParams
    // Clear any children in the flexboxlayout as they are just for layout purposes
    itemView.removeAllViews()

    val buttonsSize = section.data?.size ?: 0

    for (i in 0 until buttonsSize) {
      val button = section.data?.get(i)

      // Buttons missing a clientAction or a label are skipped, and no view or subscription is
      // created for them.
      if (button != null &&
        button.clientAction != null && button.label != null) {
        val buttonView = inflater.inflate(R.layout.item_card_button, this, false) as AppCompatTextView
        buttonView.layoutParams = layoutParams
        buttonView.text = button.label
        // A null disabled counts as enabled, and a null selected counts as not selected.
        buttonView.isEnabled = button.disabled != true
        buttonView.isSelected = button.selected ?: false
        // The debounce here is a fixed 300 in DURATION_UNIT, unlike the link rows, which use
        // DURATION_MILLIS.
        disposables.add(buttonView.clicks().takeUntil(buttonView.detaches()).debounce(300L, BaseActivity.DURATION_UNIT)
          .subscribe({ onClientActionRelay.accept(ClientActionUiEvent(button.clientAction)) },
                  ButtonErrorLogger))
        itemView.addView(buttonView)
      }
    }
    return itemView
  }

  /**
   * Calling it again replaces all four references. Subscriptions that already exist read the
   * fields when they fire, so they use the new relays.
   */
  fun bindRelays(onClientActionRelay: PublishRelay<ClientActionUiEvent>,
                 onCustomTabsRelay: PublishRelay<CustomTabsAction>,
                 markdownProvider: MarkdownRenderer,
                 longClickRelay: PublishRelay<Boolean>? = null) {
    this.onClientActionRelay = onClientActionRelay
    this.onCustomTabsRelay = onCustomTabsRelay
    this.markdownProvider = markdownProvider
    this.longClickRelay = longClickRelay
  }

  /**
   * clear disposes every subscription but leaves the CompositeDisposable usable for the next bind.
   * The GoogleMap reference is kept and only reset to an empty, typeless map.
   */
  fun recycle() {
    Logger.AppLog.logDebug("Recycling card view")
    disposables.clear()
    contentLayout?.removeAllViews()
    removeAllViews()

    googleMap?.clear()
    googleMap?.mapType = GoogleMap.MAP_TYPE_NONE
  }

  /**
   * Each call builds a new contentLayout and appends it to the card. Without recycle first, a
   * second call stacks a second layout under the first.
   */
  fun bindSections(sections: List<Section>?, isEnabled: Boolean) {
    contentLayout = LinearLayout(context).apply {
      layoutParams = this@CardView.layoutParams
      orientation = LinearLayout.VERTICAL
    }

    sections?.run {
      (0 until size).forEach { index ->
        val sectionView = createSectionView(this[index])

        if (sectionView != null) {
          // With a single section, index 0 is also size-1, so the bottom background overwrites the
          // top one.
          if (index == 0) {
            sectionView.setBackgroundResource(R.drawable.card_kit_background_top)
          }
          if (index == size - 1) {
            sectionView.setBackgroundResource(R.drawable.card_kit_background_bottom)
          }

          // These flags apply only to the section root. Child views such as buttons inside it keep
          // their own enabled state.
          sectionView.isClickable = isEnabled
          sectionView.isEnabled = isEnabled
          sectionView.isFocusable = isEnabled
          sectionView.setOnLongClickListener {
            longClickRelay?.accept(true)
            true
          }

          contentLayout?.addView(sectionView)
        }
      }
    }
    addView(contentLayout)
  }

  /**
   * Used as the onError handler for link clicks, so errors are logged instead of reaching RxJava's
   * default error handler.
   */
  private object LinkErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
      Logger.AppLog.logException(throwable, "Error clicking button")
    }
  }

  /**
   * Used as the onError handler for button clicks, logging any error from the click stream the
   * same way.
   */
  private object ButtonErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
      Logger.AppLog.logException(throwable, "Error clicking button")
    }
  }
}
