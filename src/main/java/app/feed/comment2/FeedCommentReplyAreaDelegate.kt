/*
 * Draws the reply input row under a feed card's comments as a tap target only: the input never
 * accepts typing. Binding shows the signed-in account's avatar and a disabled send button, and
 * puts a click overlay over the disabled input. The overlay's tap is handed to handleAction as a
 * dismiss menu action for the card's event. A restricted account or closed comments replace the
 * input area with a message overlay. Tapping that overlay posts a home action or a
 * commenting-disabled help action to the event bus.
 */
package app.feed.comment2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.RecyclerView

import app.feed.card.ActionHandler
import app.feed.card.CardAction
import app.feed.comment3.MessageAction
import app.navigation.HomeAction
import app.util.TextUtilsKt
import app.sync.EventBus
import app.tint.setVisibleOrGone

import com.jakewharton.rxrelay2.PublishRelay

import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.base.HelpAction
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.EnableableFeedItem
import com.welleno.android.ui.widget.image.AvatarShape
import com.welleno.android.ui.widget.image.AvatarView

import io.reactivex.disposables.CompositeDisposable

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class FeedCommentReplyAreaDelegate(
    override val disposables: CompositeDisposable,
    override val clickRelay: PublishRelay<CardAction>,
    private val rxEventBus: EventBus,
    private val commentClickRelay: PublishRelay<MessageAction>
) : AdapterDelegate<List<CardSection>>(), ActionHandler, EnableableFeedItem {

    /**
     * Read through the custom getter on each access, so a later assignment is visible without
     * rebinding.
     */
    var feedEvent: FeedEventModel? = null
    override val feedEventModel get() = feedEvent

    /**
     * Plain view lookups done once per inflated row. Every show or hide decision is made in
     * onBindViewHolder.
     */
    inner class ReplyAreaViewHolder(itemView: View, private val commentClickRelay: PublishRelay<MessageAction>) :
        RecyclerView.ViewHolder(itemView) {
        val avatar: AvatarView = itemView.findViewById(R.id.icon)
        val replyAreaText: TextView = itemView.findViewById(R.id.reply_area_text)
        val sendButton: AppCompatImageButton = itemView.findViewById(R.id.send_button)
        val galleryButton: ImageView = itemView.findViewById(R.id.gallery_button)
        val cameraButton: ImageView = itemView.findViewById(R.id.camera_button)
        val clickOverlay: View = itemView.findViewById(R.id.click_overlay)

        private val container: View = itemView.findViewById(R.id.container)
        val mainContainer: View = itemView.findViewById(R.id.main_container)
        val overlay: View = itemView.findViewById(R.id.overlay)
        val border: View = itemView.findViewById(R.id.border)
        val overlayText: TextView = itemView.findViewById(R.id.overlay_text)
    }

    /**
     * The View parameter is unused but gives the method the click listener signature, so it can be
     * passed as ::onRestrictedReplyClick.
     */
    private fun onRestrictedReplyClick(view: View) {
        rxEventBus.post(HomeAction.instance)
    }

    private fun onCommentsDisabledClick(view: View) {
        rxEventBus.post(HelpAction.CommentingDisabled.INSTANCE)
    }

    override fun onBindViewHolder(items: List<CardSection>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        // Both casts rely on isForViewType having matched a CardSection.CommentReplyArea at this
        // position.
        val item = items[position] as CardSection.CommentReplyArea
        val vh = holder as ReplyAreaViewHolder

        // The border is hidden on every bind, whatever the item holds.
        vh.border.setVisibleOrGone(false)
        // With no account the avatar is hidden, and the let block below skips binding it.
        vh.avatar.setVisibleOrGone(item.account != null)

        item.account?.let {
            vh.avatar.bindAvatar(
                it.profilePhotoId,
                it.initials,
                null, AvatarShape.create(!TextUtilsKt.isGroupId(it.id)), null
            )
            vh.avatar.bindClickEvent(it.id)
        }
        vh.sendButton.setVisibleOrGone(true)
        vh.galleryButton.setVisibleOrGone(false)
        vh.cameraButton.setVisibleOrGone(false)

        // The row, the text field and the send button are all disabled, and the text is not
        // focusable, so the field cannot take focus or input. The send button stays visible.
        holder.itemView.isEnabled = false
        vh.replyAreaText.isEnabled = false
        vh.replyAreaText.isFocusable = false
        vh.sendButton.isEnabled = false
        vh.replyAreaText.setHint(R.string.comment_placeholder)

        // The input stays disabled; taps are taken by the overlay on top of it
        vh.clickOverlay.visibility = View.VISIBLE
        // Visibility and enabled state are set on every bind rather than once at creation.
        vh.clickOverlay.isEnabled = true

        handleAction(vh.clickOverlay, CardAction.FeedEventAction.EventMenuAction(item.event, CardAction.FeedEventAction.EventMenuAction.EventMenuOption.DismissOption.INSTANCE))

        // The overlay and the main container are exclusive. Either flag true shows the overlay and
        // hides the input, and both false shows only the input.
        vh.overlay.setVisibleOrGone(item.isRestricted || item.commentsClosed)
        vh.mainContainer.setVisibleOrGone(!item.isRestricted && !item.commentsClosed)

        // Restricted is checked first, so when both flags are true the restricted text and
        // listener win over the comments-closed ones.
        if (item.isRestricted) {
            vh.overlayText.setText(R.string.restricted_account_reply_area)
            vh.overlay.setOnClickListener(::onRestrictedReplyClick)
        } else {
            if (item.commentsClosed) {
                vh.overlayText.setText(R.string.comments_turned_off_message)
                vh.overlay.setOnClickListener(::onCommentsDisabledClick)
            }
        }

        applyCardDecoration(holder.itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val v = inflater.inflate(R.layout.view_comment_reply_area, parent, false)
        val holder = ReplyAreaViewHolder(v, commentClickRelay)
        // The add-media button is hidden once, at inflation; onBindViewHolder never touches it, so
        // it stays gone through recycling.
        holder.itemView.findViewById<View>(R.id.add_media_button).visibility = View.GONE
        return holder
    }

    override fun isForViewType(items: List<CardSection>, position: Int): Boolean {
        return items[position] is CardSection.CommentReplyArea
    }
}
