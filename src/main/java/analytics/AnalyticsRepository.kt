package analytics

/**
 * The app's analytics as the repositories and screens report them: named events and screens with
 * their details, and the names of the places a tap came from (sources, screen actions, web view
 * and preview types). Events go to the AnalyticsTracker (MixpanelTracker), which sends them only
 * while tracking is on.
 */
interface AnalyticsRepository {

    fun analyticsTracker(): AnalyticsTracker

    /** Whether events are sent at all (tracking on and configured). */
    fun analyticsEnabled(): Boolean = true

    fun trackEvent(
        name: String,
        identifier: String? = null,
        durationInSeconds: Int? = null,
        userLoggedIn: Boolean? = null,
        source: String? = null
    ) {
        if (!analyticsEnabled()) return
        analyticsTracker().trackEventWithProperties(name, properties(identifier, durationInSeconds, userLoggedIn, source))
    }

    fun trackScreen(
        name: String,
        userId: String? = null,
        durationInSeconds: Int? = null,
        userLoggedIn: Boolean? = null,
        identifier: String? = null
    ) {
        if (!analyticsEnabled()) return
        analyticsTracker().trackEventWithProperties("Screen Viewed",
            properties(identifier ?: userId, durationInSeconds, userLoggedIn, null) + ("screen" to name))
    }

    /** An event together with the properties it is sent with. */
    class AnalyticsTarget(val eventName: String, val properties: Map<String, Any?> = emptyMap())

    /** Where an opened item was reached from. */
    sealed class Source(val name: String) {
        fun value(): String = name

        sealed class Origin(name: String) : Source(name) {
            object SearchResults : Origin("search_results")
            object Hub : Origin("hub")
            object Feed : Origin("feed")
        }
    }

    /** What the user did on a screen to open something. */
    sealed class ScreenAction(val name: String) {
        fun value(): String = name

        sealed class Type(name: String) : ScreenAction(name) {
            object Click : Type("click")
            object LongPress : Type("long_press")

            /** Where a hub folder was opened from (the hub, a quick link, search). */
            class Known private constructor(name: String) : Type(name) {
                companion object {
                    @JvmField val DEFAULT = Known("hub")
                    @JvmField val QUICK_LINK = Known("quick_link")
                    @JvmField val SEARCH = Known("search")
                }
            }
        }
    }

    object Screen {
        class ScreenAction(val value: String) {
            fun value(): String = value

            enum class Entries(private val value: String) {
                FOLDER("folder"), FEED("feed"), SEARCH("search");

                fun toScreenAction(): ScreenAction = ScreenAction(value)
            }
        }
    }

    object AnalyticsEvent {
        interface Screen {
            fun getValue(): String
        }

        enum class Action(private val screenAction: String) : AnalyticsEvent.Screen {
            Click("click");

            override fun getValue(): String = screenAction
        }
    }

    object Event {
        interface TrackingAction {
            val value: String
        }

        /** Also a screen action: where a folder was opened from (the tasks, the hub, the feed). */
        sealed class Source(override val value: String) : ScreenAction.Type(value), TrackingAction {
            object Tasks : Source("tasks")
            object Hub : Source("hub")
            object Feed : Source("feed")
        }

        object Hub {
            enum class Source(override val value: String) : TrackingAction {
                DEFAULT("hub"), QUICK_LINK("quick_link"), SEARCH("search")
            }
        }
    }

    object Folder {
        sealed class FolderSource(val value: String) : ScreenAction.Type(value) {
            object TasksBanner : FolderSource("tasks_banner")
            object Hub : FolderSource("hub")
        }
    }

    /** The banners whose dismissal is remembered. */
    sealed class Banner(val key: String) {
        object Tasks : Banner("tasks")
        object Survey : Banner("survey")
        object AllTasks : Banner("all_tasks")
    }

    sealed class WebViewType(val name: String) {
        object Embedded : WebViewType("embedded")
        object Browser : WebViewType("browser")
        object MicroApp : WebViewType("micro_app")
    }

    object WebViewTypes {
        object Embedded {
            object Default {
                fun value(): String = WebViewType.Embedded.name
            }
        }

        object Browser {
            object Default {
                fun value(): String = WebViewType.Browser.name
            }
        }
    }

    sealed class PreviewType(val name: String) {
        object Document : PreviewType("document")
        object ServiceDocument : PreviewType("service_document")
    }

    object Feed {
        object Card {
            object Tapped {
                fun value(): String = "card_tapped"
            }
        }
    }

    companion object {
        internal fun properties(identifier: String?, durationInSeconds: Int?, userLoggedIn: Boolean?, source: String?): Map<String, Any?> =
            mapOf("identifier" to identifier, "duration" to durationInSeconds, "logged_in" to userLoggedIn, "source" to source)
                .filterValues { it != null }
    }
}
