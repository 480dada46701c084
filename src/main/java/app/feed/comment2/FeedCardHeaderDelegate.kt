/*
 * Renders the header section of a feed card in a RecyclerView: each CardSection.FeedCardHeader is
 * drawn into a FeedCardHeaderHolder by a fixed series of bind steps for the background, icon,
 * launch button, title, subtitle, time and menu tint. A featured section switches the subtitle,
 * time and menu tint to white and formats the title with featured_x. The delegate keeps one feed
 * event, one expanded flag and one enabled flag, set from outside through setFeedEvent,
 * setExpanded and setEnabled, and every holder it binds reads them. Set these before binding so
 * the time text and bindItem see current values. The shared clickRelay and compositeDisposable are
 * handed to each holder for its CardActionsHolder behaviour.
 */
package app.feed.comment2

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.feed.card.CardAction
import app.feed.card.CardActionsHolder
import app.tint.applyIconStyle
import app.tint.setVisibleOrGone
import app.ui.shared.PostTypeResourceResolver
import app.ui.support.Drawables
import app.util.DateFormatter
import app.util.isNightMode
import app.util.parseColorOrResource
import com.jakewharton.rxrelay2.Relay
import helpers.TextViewHelper
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.CardLayoutFactory
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.CardSectionAdjacency
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.EnableableFeedItem
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.EnableableFeedItemHelpers
import com.welleno.android.ui.widget.image.BlinkImageViewImpl
import io.reactivex.disposables.CompositeDisposable
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import imageloader.ImageLoader

class FeedCardHeaderDelegate(private val compositeDisposable: CompositeDisposable,
                             private val clickRelay: Relay<CardAction>)
    : AdapterDelegate<List<CardSection>>(), CardSectionAdjacency, CardLayoutFactory, PostTypeResourceResolver, EnableableFeedItem {
    /**
     * One event for the whole delegate, not one per item: every bound position reads it, and while
     * it is null no time text is shown.
     */
    private var feedEvent: FeedEventModel? = null

    /**
     * Forwards to the interface's default implementation; bindIcon calls it with the header's icon
     * name and Drawables.fallback as the fallback resource id.
     */
    override fun getResourceIdWithFallback(context: Context, str: String?, i: Int): Int =
        PostTypeResourceResolver.DefaultImpls.getResourceIdWithFallback(this, context, str, i)
    private var expanded = false
    private var enabled = true

    override val feedEventModel: FeedEventModel?
        get() = feedEvent

    private fun bindSubtitle(viewHolder: FeedCardHeaderHolder, section: CardSection.FeedCardHeader) {
        with(viewHolder.subtitle) {
            text = section.subtitle
            // Featured sections use white and all others use text_secondary; bindTime and
            // bindIconTint apply the same rule.
            var highFrame = if (section.isFeatured()) R.color.white else R.color.text_secondary
            TextViewHelper.setTextColor(this, ContextCompat.getColor(context, highFrame))
        }
    }

    private fun bindTime(viewHolder: FeedCardHeaderHolder, position: Int, section: CardSection.FeedCardHeader) {
        with(viewHolder.time) {
            // Only the first section shows the post's relative creation time
            text =
                    if (feedEventModel?.createdAt != null && position == 0) {
                        // Produces " <separator> <relative time>", with a leading space. A null
                        // createdAt or any position other than 0 yields "", which also clears text
                        // left by a recycled holder.
                        String.format(" %s %s",
                            viewHolder.time.context.getString(R.string.dot_separator),
                            DateFormatter.formatRelativeTime(viewHolder.time.context, feedEventModel?.createdAt))
                    } else ""

            var you = if (section.isFeatured()) R.color.white else R.color.text_secondary
            TextViewHelper.setTextColor(this, ContextCompat.getColor(context, you))
        }
    }

    private fun bindTitle(viewHolder: FeedCardHeaderHolder, section: CardSection.FeedCardHeader) {
        with(viewHolder.title) {
            viewHolder.title.apply {

                if (section.isFeatured()) {
                    TextViewHelper.setTextColor(this, ContextCompat.getColor(context, R.color.white))
                    // The header title is passed as the format argument to featured_x.
                    text = viewHolder.title.context.getString(R.string.featured_x, section.header.title)
                }
                else {
                    // In night mode the title is always white and any configured colour is
                    // ignored. Otherwise the section's titleColor takes precedence over
                    // header.titleColor, and text_secondary is the fallback when both are null or
                    // cannot be used.
                    val highNaval = if(viewHolder.title.context.isNightMode())
                        ContextCompat.getColor(context, R.color.white)
                    else
                        parseColorOrResource(section.titleColor ?: section.header.titleColor, viewHolder.title.context, R.color.text_secondary)
                    TextViewHelper.setTextColor(this, highNaval)

                    text = section.header.title
                }
            }
        }
    }

    private fun bindBackground(viewHolder: FeedCardHeaderHolder, section: CardSection.FeedCardHeader) {
        viewHolder.container.apply {
            // featuredColor takes precedence over header.bgColor, with surface as the fallback.
            // The else branch sets transparent explicitly so a recycled container does not keep an
            // earlier colour.
            if (section.featuredColor != null || section.header.bgColor != null) {
                val shareIncidentsContext = viewHolder.container.context
                TextViewHelper.setBackgroundColor(this, parseColorOrResource(section.featuredColor ?: section.header.bgColor, shareIncidentsContext, R.color.surface))
            }
            else {
                setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
            }
        }
    }

    private fun bindIcon(viewHolder: FeedCardHeaderHolder, section: CardSection.FeedCardHeader) {
        with(viewHolder.icon) {
            // Clears image, padding and background that an earlier binding may have left on this
            // recycled view, before any branch below applies new styling.
            reset()
            setPadding(0, 0, 0, 0)
            background = null

            val icon = section.header.icon
            val iconUrl = section.header.iconUrl

            // A named icon wins over iconUrl. When neither is set, the icon is hidden with
            // setVisibleOrGone(false).
            when {
                icon != null -> {
                    viewHolder.setIconVisible(true)
                    applyIconStyle(getResourceIdWithFallback(context, icon, Drawables.fallback), section.header.iconBackgroundColor,
                        tintColorRes = R.color.white)
                }
                iconUrl != null -> {
                    viewHolder.setIconVisible(true)
                    // A corner radius of 0f gives square corners.
                    createImageLoader()
                        .transform(ImageLoader.Transform.RoundCorners(0f)).load(iconUrl)
                }
                else -> {
                    viewHolder.setIconVisible(false)
                }
            }
        }
    }

    private fun bindButton(viewHolder: FeedCardHeaderHolder, section: CardSection.FeedCardHeader) {
        with(viewHolder.launchButton) {
            // Clears any earlier image and click action so a button without an iconUrl or
            // clientAction does not keep a stale one.
            reset()
            setOnClickListener(null)

            // The image loads only when both the button and its iconUrl are present; otherwise the
            // reset above leaves the view empty.
            section.header.button?.let {
                it.iconUrl?.let { iconUrl ->
                    createImageLoader().load(iconUrl)
                }
            }

            section.header.button?.let {
                // clientAction is wrapped in a MentionAction and wired to this view through the
                // holder's handleAction.
                it.clientAction?.let { clientAction ->
                    viewHolder.handleAction(this, CardAction.CardSectionAction.MentionAction(clientAction))
                }
            }
        }
    }

    private fun bindIconTint(viewHolder: FeedCardHeaderHolder, section: CardSection.FeedCardHeader) {
        // SRC_IN replaces the menu icon's colour while keeping its shape and transparency.
        val you = if (section.isFeatured()) R.color.white else R.color.text_secondary
        viewHolder.menuButton.setColorFilter(ContextCompat.getColor(viewHolder.menuButton.context, you),
            PorterDuff.Mode.SRC_IN)
    }

    override fun isForViewType(items: List<CardSection>, position: Int): Boolean =
            items[position] is CardSection.FeedCardHeader

    /**
     * Payloads are ignored, so every bind is a full rebind. bindItem runs after the view-specific
     * steps and receives the delegate-wide event and flags, not values taken from this item.
     * onViewAttached then applies preview alpha at the end of each bind.
     */
    override fun onBindViewHolder(items: List<CardSection>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val header = items[position] as CardSection.FeedCardHeader
        val viewHolder = holder as FeedCardHeaderHolder

        with(viewHolder) {
            bindBackground(this, header)
            bindIcon(this, header)
            bindButton(this, header)
            bindTitle(this, header)
            bindSubtitle(this, header)
            bindTime(this, position, header)
            bindIconTint(this, header)

            bindItem(position, feedEventModel, isExpanded, isEnabled)
        }
        onViewAttached(holder.itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_feed_card_header_section, parent, false)

        return FeedCardHeaderHolder(view, clickRelay, compositeDisposable)
    }

    /**
     * Looks up every view once at creation. containerView and container both resolve
     * R.id.container, so they are the same view.
     */
    class FeedCardHeaderHolder(itemView: View,
                               override val clickRelay: Relay<CardAction>,
                               override val compositeDisposable: CompositeDisposable)
        : RecyclerView.ViewHolder(itemView), CardActionsHolder {
        val container: ConstraintLayout = itemView.findViewById(R.id.container)
        val icon: BlinkImageViewImpl = itemView.findViewById(R.id.icon)
        val time: AppCompatTextView = itemView.findViewById(R.id.time)
        val title: AppCompatTextView = itemView.findViewById(R.id.title)
        val subtitle: AppCompatTextView = itemView.findViewById(R.id.subtitle)
        val launchButton: BlinkImageViewImpl = itemView.findViewById(R.id.launch_button)
        override val menuButton: ImageView = itemView.findViewById(R.id.menu_button)
        override val importantIcon: View = itemView.findViewById(R.id.important_icon)
        override val menuContainer: View = itemView.findViewById(R.id.menu_container)
        override val containerView: View = itemView.findViewById(R.id.container)

        /**
         * Uses gone rather than invisible, so the icon's space collapses when it is hidden.
         */
        fun setIconVisible(visible: Boolean) {
            icon.setVisibleOrGone(visible)
        }
    }

    /**
     * Called directly at the end of onBindViewHolder, not from a RecyclerView attach callback.
     */
    fun onViewAttached(view: View) {
        EnableableFeedItemHelpers.applyPreviewAlpha(this, view)
    }

    /**
     * Applies the flag to the view and its descendants through EnableableFeedItemHelpers.
     */
    override fun setItemEnabled(view: View, enabled: Boolean) {
        EnableableFeedItemHelpers.setEnabledRecursive(this, view, enabled)
    }

    override val isEnabled: Boolean
        get() = enabled
    override val isExpanded: Boolean
        get() = expanded

    override fun setEnabled(value: Boolean) {
        enabled = value
    }

    override fun setFeedEvent(model: FeedEventModel?) {
        feedEvent = model
    }

    override fun setExpanded(value: Boolean) {
        expanded = value
    }
}
