/*
 * Reads the share text box's content as markdown from the fragment's binding each time it is
 * invoked.
 */
package app.attachments

import app.binding.FragmentAltefenBinding
import app.ui.shared.BindingHolder

class ShareMarkdownProvider(private val fragment: ShareBoxFragment) : () -> String {

    override fun invoke(): String {
        return (fragment as BindingHolder<FragmentAltefenBinding>).binding.shareTextBox.textAsMarkdown
    }
}
