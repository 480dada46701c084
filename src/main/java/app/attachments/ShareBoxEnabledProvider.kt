/*
 * Wraps the fragment's onBackHandled result as a callable Boolean function.
 */
package app.attachments

class ShareBoxEnabledProvider(
        private val fragment: ShareBoxFragment
) : () -> Boolean {
    override fun invoke(): Boolean {
        return fragment.onBackHandled()
    }
}
