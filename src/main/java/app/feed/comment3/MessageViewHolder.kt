/*
 * Binds a conversation item's message body and translate button. bindMessage first decides the
 * translate button, then picks the text: deleted items get a placeholder from deletedMessage in
 * the secondary color, and others get a spannable with mentions styled using
 * mentionResolver.fallbackColor.
 */
package app.feed.comment3

import androidx.appcompat.widget.AppCompatTextView
import app.branding.BrandingStyler
import app.sync.SyncManager as DataManager
import app.tint.setTextPrecomputed
import app.tint.setVisibleOrGone
import app.tint.setTextColorRes
import com.jakewharton.rxrelay2.Relay
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.ui.inbox.BasicConversationItem
import com.welleno.android.ui.feed.list.MessageTranslateButton

interface MessageViewHolder {

    val message: AppCompatTextView

    val translateButton: MessageTranslateButton

    val actionStream: Relay<MessageAction>

    val dataManager: DataManager

    val mentionResolver: BrandingStyler

    object MessageBinder {
        fun bindMessage(holder: MessageViewHolder, item: BasicConversationItem) = with(holder) {

            bindTranslate(holder, item)

            val messageSpan = when {
                item.isDeleted() -> {
                    message.setTextColorRes(R.color.text_secondary)
                    item.deletedMessage(message.context)
                }

                else -> {
                    message.setTextColorRes(R.color.text)
                    item.getSpannableWithMentions(mentionResolver.fallbackColor, message.context)
                }
            }

            messageSpan?.let { span -> message.setTextPrecomputed(span) }
        }

        private fun bindTranslate(holder: MessageViewHolder, item: BasicConversationItem) = with(holder) {

            // Deleted items skip the translate binding; the visibility check below also hides the
            // button for them.
            if (!item.isDeleted()) {
                translateButton.bind(item, actionStream)
            }

            // The button shows only when translation is enabled, the detected language is
            // non-empty, and it differs from the user's language. For example, detected "fr" with
            // user "en" shows it, while a null detected language hides it.
            val shouldShow = dataManager.isTranslationEnabled() &&
                    (item.detectedLanguage?.let { it.isNotEmpty() } ?: false) &&
                    item.detectedLanguage != dataManager.getUserLanguage() &&
                    !item.isDeleted()

            translateButton.setVisibleOrGone(shouldShow)
        }
    }
}
