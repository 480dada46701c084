/*
 * Adapts the fragment's onBackHandled call into a Boolean-returning function object.
 */
package app.attachments

class ShareBoxFlagProvider(
        private val fragment: ShareBoxFragment
) : () -> Boolean {
    override fun invoke(): Boolean {
        return fragment.onBackHandled()
    }
}
