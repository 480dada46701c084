package app.util

/**
 * What the application tells the rest of the app about the build it belongs to: its names, its
 * version and the build flags the screens read. The application class implements it
 * (Context.asBuildConfigApplication()).
 */
interface BuildConfigApplication {
    /** The app's name as the user sees it. */
    val appName: String

    fun appName(): String

    /** The name sent to the server in the Blink-App-Name header. */
    val name: String

    val applicationName: String

    val brandName: String

    val versionName: String

    val isDebug: Boolean

    fun isImportMethodChoiceEnabled(): Boolean

    fun shouldHideBackNavigation(): Boolean

    /** The host the app's TLS connections go to, named in the TLS failure message. */
    fun tlsHost(): String
}
