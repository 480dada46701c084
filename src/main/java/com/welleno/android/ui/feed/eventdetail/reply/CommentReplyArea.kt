package com.welleno.android.ui.feed.eventdetail.reply

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import app.conversation.reply.MessageSentUiModel
import app.feed.comment3.ClearReplyEvent
import app.navigation.HomeAction
import app.tint.setVisibleOrGone
import app.util.TextUtilsKt
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.entity.account.Account
import com.welleno.android.core.data.model.remote.message.NewMessage
import com.welleno.android.core.data.model.ui.base.HelpAction
import com.welleno.android.ui.conversation.reply.mention.configure
import com.welleno.android.ui.conversation.reply.mention.serializeMentions
import com.welleno.android.ui.widget.image.AvatarShape
import app.binding.CommentReplyAreaBinding

/**
 * Reply area for comments on a feed event, built on CommentReplyAreaBase. It inflates its own
 * layout, hands the inflated views to the base through overridden properties, and sets up the text
 * field for mentions. Outgoing messages carry the quoted item's id and the text serialized as
 * mention markup. After a send the presenter refreshes, and after a send result a sticky
 * ClearReplyEvent is posted. An overlay replaces the input when the account is restricted or
 * comments are turned off.
 */
class CommentReplyArea(context: Context, attrs: AttributeSet?) : CommentReplyAreaBase(context, attrs) {
  /**
   * Declared before the init block because initializers run in order, and setupReplyArea reaches
   * views through this binding.
   */
  private val binding = CommentReplyAreaBinding.inflate(LayoutInflater.from(context), this, true)

  /**
   * This reply area never sends typing indicators.
   */
  override val shouldSendTyping: Boolean
    get() = false

  init {
    setupReplyArea()
  }

  /**
   * Each view property reads through the binding on every access.
   */
  override val replyAreaText get() = binding.replyPartial.replyAreaText
  override val replyForwardContainer get() = binding.replyForwardContainer
  override val quoteView get() = binding.replyAreaForwardReply
  override val sendButton get() = binding.replyPartial.sendButton
  override val addMediaButton get() = binding.replyPartial.addMediaButton
  override val cameraButton get() = binding.replyPartial.cameraButton
  override val confirmButton: ImageButton get() = binding.replyPartial.confirmButton
  override val galleryButton get() = binding.replyPartial.galleryButton
  override val gifSearchView get() = binding.gifSearch
  override val replyAreaContainer get() = binding.replyPartial.container
  override val scrollContainer get() = binding.scrollView

  private fun setupReplyArea() {
    // Passes this view as the QueryTokenReceiver, so "@" queries typed in the field come back to
    // it.
    replyAreaText.configure(brandingService, this)
    bindClickListeners()

    // The avatar icon starts hidden; setAccount binds an image but does not change this
    // visibility.
    binding.replyPartial.icon.visibility = View.GONE
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // The hint is reset each time the view is attached.
    onConversationChanged()
  }

  override fun onConversationChanged() {
    replyAreaText.hint = context.getString(R.string.comment_placeholder)
  }

  override fun buildNewMessage(): NewMessage {
    // With a quote, the message takes the quote's id and the serialized text, and is typed as
    // "message" with the parent and alias ids.
    quote?.let {
      return NewMessage.basicMessage(
        id = it.id,
        message = replyAreaText.serializeMentions()
      ).apply {
        messageType = "message"
        // The qualifier is needed because, inside apply, the bare names would refer to the
        // NewMessage's own properties.
        parentMessageId = this@CommentReplyArea.parentMessageId
        aliasId = this@CommentReplyArea.aliasId
      }
    } ?: run {
      return NewMessage.basicMessage(
        id = "id",
        message = "message",
        aliasId = aliasId
      )
    }
  }

  /**
   * Replying under a reply whose parent is "p1" yields "p1", a top-level comment "c1" yields "c1",
   * and no quote yields null.
   */
  override val parentMessageId: String?
    get() = quote?.parentMessageId ?: quote?.id

  /**
   * refreshData on the presenter runs only after the base class has sent the reply.
   */
  override fun sendReply() {
    super.sendReply()
    // Asks for a review only after the base class has sent the reply.
    basicReplyAreaPresenter.refreshData()
  }

  override fun showSendResult(message: MessageSentUiModel) {
    super.showSendResult(message)
    // Posted as sticky after the base class has handled the send result.
    rxEventBus.postSticky(ClearReplyEvent)
  }

  fun setAccount(account: Account) {
    // The avatar shape flag is true only when the account id is not a group id.
    binding.replyPartial.icon.bindAvatar(
      account.profilePhotoId,
      account.initials,
      null, AvatarShape.create(!TextUtilsKt.isGroupId(account.id))
    )
  }

  fun showRestrictedOrTurnedOff(isRestrictedAccount: Boolean, commentsTurnedOff: Boolean) {
    // When both flags are true, the restricted-account text is shown; when neither is, the text is
    // left unchanged and only the visibility changes.
    if (isRestrictedAccount) {
      binding.overlayText.setText(R.string.restricted_account_reply_area)
    } else if (commentsTurnedOff) {
      binding.overlayText.setText(R.string.comments_turned_off_message)
    }

    val isHidden = isRestrictedAccount || commentsTurnedOff

    binding.overlay.setVisibleOrGone(isHidden)
    binding.mainContainer.setVisibleOrGone(!isHidden)

    // The listener is replaced on every call, and it is set even when the overlay is hidden.
    binding.overlay.setOnClickListener {
      if (isRestrictedAccount) {
        rxEventBus.postSticky(HomeAction.instance)
      } else {
        rxEventBus.postSticky(HelpAction.CommentingDisabled.INSTANCE)
      }
    }
  }
}
