package app.sync2

/** Session flags kept beside the preferences. */
interface PreferenceHolder {
    /** Whether a signed-in session is present (a stored token pair that can be read). */
    fun isSignedIn(): Boolean
}
