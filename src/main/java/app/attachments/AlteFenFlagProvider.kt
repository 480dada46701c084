package app.attachments

class AlteFenFlagProvider(
        private val fragment: AlteFenFragment
) : () -> Boolean {
    /**
     * The flag is whatever the fragment's back handling returns.
     */
    override fun invoke(): Boolean {
        return fragment.onBackHandled()
    }
}
