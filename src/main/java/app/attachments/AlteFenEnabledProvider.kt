package app.attachments

class AlteFenEnabledProvider(
        private val fragment: AlteFenFragment
) : () -> Boolean {
    /**
     * Enabled state comes from the fragment's back handling, the same source as
     * AlteFenFlagProvider.
     */
    override fun invoke(): Boolean {
        return fragment.onBackHandled()
    }
}
