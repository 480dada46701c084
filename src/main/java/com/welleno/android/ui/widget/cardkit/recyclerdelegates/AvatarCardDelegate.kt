/*
 * Provides a RecyclerView adapter delegate that claims CardSection.Avatar items and draws them as
 * a row with an avatar, a title, a subtitle, an optional relative creation time and a menu area.
 * onCreateViewHolder builds the view tree in code with Anko and Flexbox and gives each view the id
 * that AvatarViewHolder later looks up. It then hands the delegate's click relay and disposable
 * container to the new holder. The event model and the expanded and visible flags belong to the
 * delegate rather than to a row, so every row bound by one instance reads the same values,
 * whatever they were when it was bound.
 */
package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.branding.BrandingStyler
import app.feed.card.CardAction
import app.feed.card.CardActionsHolder
import com.google.android.flexbox.AlignContent
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.ui.widget.image.AvatarShape
import com.welleno.android.ui.widget.image.AvatarView
import app.tint.setTextColorRes
import io.reactivex.disposables.CompositeDisposable
import org.jetbrains.anko._FrameLayout
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.singleLine
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.wrapContent
import com.jakewharton.rxrelay2.PublishRelay
import app.util.DateFormatter
import util.initials

/**
 * The same clickRelay and compositeDisposable instances are shared by every holder this delegate
 * creates.
 */
class AvatarCardDelegate(
    private val brandingService: BrandingStyler,
    private val compositeDisposable: CompositeDisposable,
    private val clickRelay: PublishRelay<CardAction>
) : AdapterDelegate<List<CardSection>>(), CardLayoutFactory, EnableableFeedItem {

    /**
     * Every lookup relies on onCreateViewHolder assigning the matching id. A missing id makes
     * findViewById return null, which fails the non-null property at construction.
     */
    inner class AvatarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), CardActionsHolder {

        /**
         * Both lateinit properties are set in onCreateViewHolder right after construction. Reading
         * them earlier throws UninitializedPropertyAccessException.
         */
        override lateinit var clickRelay: PublishRelay<CardAction>
        override lateinit var compositeDisposable: CompositeDisposable

        val avatarView: AvatarView = itemView.findViewById(R.id.avatar_icon)
        val title: AppCompatTextView = itemView.findViewById(R.id.avatar_title)
        val subtitle: AppCompatTextView = itemView.findViewById(R.id.avatar_subtitle)
        val timeView: AppCompatTextView = itemView.findViewById(R.id.card_time)
        override val importantIcon: View = itemView.findViewById(R.id.important_icon)
        override val menuButton: View = itemView.findViewById(R.id.menu_button)
        override val menuContainer: View = itemView.findViewById(R.id.menu_container)
        /**
         * The root FrameLayout carries avatar_container, and findViewById checks the view itself
         * first, so this resolves to the root.
         */
        override val avatarContainer: View = itemView.findViewById(R.id.avatar_container)
    }

    /**
     * While this is null, no row shows a creation time.
     */
    private var eventModel: FeedEventModel? = null
    /**
     * Rows start collapsed and visible until the setters below change the flags.
     */
    private var expanded = false
    private var visible = true

    fun setEventModel(eventModel: FeedEventModel?) {
        this.eventModel = eventModel
    }

    override val feedEventModel: FeedEventModel? get() {
        return eventModel
    }

    override val isExpanded: Boolean get() {
        return expanded
    }

    override fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    fun isVisible(): Boolean {
        return visible
    }

    /**
     * Only the item at position is inspected. An out-of-range position throws.
     */
    override fun isForViewType(items: List<CardSection>, position: Int): Boolean {
        return items[position] is CardSection.Avatar
    }

    override fun onBindViewHolder(items: List<CardSection>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        // These casts only hold because the adapter routes this position here after isForViewType
        // matched and onCreateViewHolder produced an AvatarViewHolder.
        val item = items[position] as CardSection.Avatar
        val h = holder as AvatarViewHolder

        // The safe call passes null initials when the title is null.
        h.avatarView.bindAvatar(item.avatarUrl, item.title?.initials(), null, AvatarShape.shapeFor(item.entityId))
        h.avatarView.bindClickEvent(item.entityId)
        h.title.text = item.title
        h.subtitle.text = item.subtitle
        h.bindItemState(position, feedEventModel, isExpanded, isVisible())

        // Only the first section shows when the event was created
        h.timeView.text = if (feedEventModel?.createdAt != null && position == 0) {
            String.format(" %s %s", h.timeView.context.getString(R.string.dot_separator), DateFormatter.formatRelativeTime(h.timeView.context, feedEventModel?.createdAt))
        } else {
            ""
        }

        setupCardView(h.itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The root's id is avatar_container, which the holder's avatarContainer looks up.
        return AvatarViewHolder(_FrameLayout(parent.context).apply {
            id = R.id.avatar_container
            // The bottom margin separates consecutive cards.
            layoutParams = FrameLayout.LayoutParams(matchParent, wrapContent).apply {
                bottomMargin = context.spacingLarge
            }

            // This horizontal flexbox holds the avatar, the details column and the menu, centred
            // vertically.
            ankoView({ FlexboxLayout(it) }, 0) {
                id = R.id.flexbox_container
                flexDirection = FlexDirection.ROW
                alignItems = AlignItems.CENTER

                val avatar = ankoView({ AvatarView(it) }, R.style.BlinkTheme) {
                    id = R.id.avatar_icon
                }
                // The avatar is a fixed square of avatarSize. With zero shrink, long text cannot
                // compress it.
                avatar.layoutParams = FlexboxLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    marginStart = context.spacingLarge
                    width = context.avatarSize
                    height = context.avatarSize
                    flexShrink = 0f
                    flexGrow = 0f
                }

                // The details column stacks the title and time row above the subtitle and spreads
                // them with SPACE_BETWEEN.
                val details = ankoView({ FlexboxLayout(it) }, 0) {
                    id = View.generateViewId()
                    flexDirection = FlexDirection.COLUMN
                    alignItems = AlignItems.FLEX_START
                    justifyContent = JustifyContent.SPACE_BETWEEN

                    ankoView({ FlexboxLayout(it) }, 0) {
                        id = View.generateViewId()
                        flexDirection = FlexDirection.ROW
                        alignContent = AlignContent.CENTER

                        // The title stays on one line and is cut with an ellipsis at the end when
                        // space runs out.
                        val titleView = ankoView({ AppCompatTextView(it) }, R.style.Subheadline_Strong) {
                            id = R.id.avatar_title
                            singleLine = true
                            ellipsize = TextUtils.TruncateAt.END
                        }
                        titleView.layoutParams = FlexboxLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                            flexGrow = 1f
                            flexShrink = 1f
                            alignSelf = AlignItems.CENTER
                        }

                        // The time view has the same grow and shrink factors as the title, so the
                        // two split any spare width or shortfall in the row.
                        val timeView = ankoView({ AppCompatTextView(it) }, R.style.Caption2) {
                            setTextColorRes(R.color.text_secondary)
                            id = R.id.card_time
                            textColorResource = R.color.text_secondary
                        }
                        timeView.layoutParams = FlexboxLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                            flexShrink = 1f
                            flexGrow = 1f
                            alignSelf = AlignItems.CENTER
                        }
                    }

                    // The subtitle wraps to at most two lines, then ends in an ellipsis.
                    val subtitleView = ankoView({ AppCompatTextView(it) }, R.style.Caption2) {
                        setTextColorRes(R.color.text_secondary)
                        id = R.id.avatar_subtitle
                        maxLines = 2
                        ellipsize = TextUtils.TruncateAt.END
                    }
                    subtitleView.layoutParams = FlexboxLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                        flexGrow = 1f
                        flexShrink = 1f
                    }
                }
                // Growing and shrinking let the details column take whatever width the avatar and
                // menu leave.
                details.layoutParams = FlexboxLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    marginStart = context.spacingLarge
                    marginEnd = context.spacingLarge
                    flexGrow = 1f
                    flexShrink = 1f
                }

                // Each of the two views added here gets square layout params of menuIconSize.
                val menu = linearLayout {
                    id = R.id.menu_container
                    setHorizontalGravity(Gravity.END)

                    val iconSize = context.menuIconSize
                    importantIcon(this).layoutParams = LinearLayout.LayoutParams(iconSize, iconSize)
                    menuButton(this).layoutParams = LinearLayout.LayoutParams(iconSize, iconSize)
                }
                // Zero shrink keeps the menu icons at full size, and FLEX_START pins the menu to
                // the top of the row.
                menu.layoutParams = FlexboxLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    flexGrow = 1f
                    flexShrink = 0f
                    alignSelf = AlignItems.FLEX_START
                    marginEnd = context.spacingLarge
                }
            }
        }).apply {
            // This fills the holder's lateinit properties before any bind can read them.
            this.clickRelay = this@AvatarCardDelegate.clickRelay
            this.compositeDisposable = this@AvatarCardDelegate.compositeDisposable
        }
    }
}
