/*
 * Returns the share text box contents with mentions serialized, read fresh from the fragment's
 * binding on every call.
 */
package app.attachments

import app.binding.FragmentAltefenBinding
import app.ui.shared.BindingHolder
import com.welleno.android.ui.conversation.reply.mention.MentionTextUtils

class ShareTextProvider(
        private val fragment: ShareBoxFragment
) : () -> String {
    override fun invoke(): String {
        // The cast requires the fragment to be a BindingHolder of this binding type, or it throws.
        return (fragment as BindingHolder<FragmentAltefenBinding>).binding.let {
            MentionTextUtils.serializeMentions(it.shareTextBox)
        }
    }
}
