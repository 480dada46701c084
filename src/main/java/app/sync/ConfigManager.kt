package app.sync

import android.content.Context
import android.net.Uri
import app.environment.AppEnvironment
import app.environment.ProductionEnvironment
import app.environment.StagingEnvironment
import app.urls.UrlPatternsKt

/**
 * The app's settings: which server it talks to and the addresses derived from it. The server is one
 * setting (SERVER_SETTING, a base URL such as "http://127.0.0.1:8080/"); the api, media and content
 * hosts, the domain, the web app and file addresses all derive from it. The debug menu picks one of
 * the environments by name; the choice is kept in the app's config preferences.
 */
class ConfigManager(private val context: Context) {

    private val preferences by lazy { context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE) }

    /** The name of the chosen environment (the first one until the debug menu picks another). */
    fun getSelectedConfig(): String =
        preferences.getString(KEY_SELECTED_CONFIG, null)?.takeIf { name -> environments.any { it.name == name } }
            ?: environments.first().name

    fun getCurrentName(): String = getSelectedConfig()

    fun setCurrentName(name: String) {
        preferences.edit().putString(KEY_SELECTED_CONFIG, name).commit()
    }

    val environment: AppEnvironment
        get() = environments.firstOrNull { it.name == getSelectedConfig() } ?: environments.first()

    /** The API's base URL without a trailing slash, e.g. "http://127.0.0.1:8080". */
    fun getBaseUrl(): String = environment.baseUrl.trimEnd('/')

    fun baseUrl(): String = getBaseUrl()

    private val baseUri: Uri
        get() = Uri.parse(getBaseUrl())

    /** Host (and port, when the URL gives one) of the server. */
    fun getHost(): String {
        val uri = baseUri
        val host = uri.host ?: ""
        return if (uri.port != -1) "$host:${uri.port}" else host
    }

    /**
     * The domain the app's hosts live under: the server's host without its first label
     * ("api.example.org" -> "example.org"); a host of two labels or an IP address is its own domain.
     */
    fun getDomain(): String {
        val host = baseUri.host ?: ""
        val labels = host.split('.')
        val isAddress = labels.all { label -> label.isNotEmpty() && label.all { it.isDigit() } }
        return if (!isAddress && labels.size > 2) labels.drop(1).joinToString(".") else host
    }

    /** The hosts (without port) the api, media and content addresses go to: the server's. */
    fun getApiHost(): String = baseUri.host ?: ""

    fun getMediaHost(): String = baseUri.host ?: ""

    fun getContentHost(): String = baseUri.host ?: ""

    fun getGatewayUrl(): String = "${getBaseUrl()}/gateway"

    /** The web app's address; its screens are reached by fragment ("#/hub/..."). */
    fun getWebAppUrl(): String = getBaseUrl()

    /** True for the app's own server: requests there carry the bearer token. */
    fun isAppUrl(url: String?): Boolean = UrlPatternsKt.matchesApi(url, this) || UrlPatternsKt.matchesHttps(url, this)

    /** Files, images and video posters are served under "<base>/file/<id>". */
    fun getImageBaseUrl(): String = getBaseUrl()

    fun getImageKey(): String = getBaseUrl()

    fun getVideoKey(): String = getBaseUrl()

    fun getExternalUri(id: String?): String = "${getBaseUrl()}/folders/$id/redirect"

    fun getDocumentSourceId(id: String?): String = "${getBaseUrl()}/folders/$id/document"

    fun getPdfSourceId(id: String?): String = "${getBaseUrl()}/folders/$id/document.pdf"

    fun getDeepLinkUrl(id: String?): String = "${getWebAppUrl()}/#/hub/$id"

    fun buildCommentUrl(eventId: String?, messageId: String?): String =
        "${getWebAppUrl()}/#/home/$eventId/comments/$messageId"

    fun getProviderLink(providerId: String?): String = "${getBaseUrl()}/integrations/${providerId ?: ""}"

    /** The page of the integration (app) that created a post: its applications. */
    fun getCreatorUrl(creatorId: String?): String = getProviderLink(creatorId)

    /** A post's own address in the web app (the link "copy link" copies). */
    fun getEventLinkUrl(eventId: String?): String = "${getWebAppUrl()}/#/home/$eventId"

    fun myDayUrl(): String = "${getWebAppUrl()}/#/my-day"

    /** The web views are signed in by this cookie. */
    fun getCookieName(): String = "access_token"

    fun getCookieDomain(): String = getDomain()

    /** Google's OAuth client id of the server, from its setting; empty when not set. */
    fun getServerClientId(): String = setting(GOOGLE_CLIENT_ID_SETTING) ?: ""

    fun getAccountLinkConfig(): String = getServerClientId()

    /** Analytics are sent only when their token setting is given. */
    fun isTrackingEnabled(): Boolean = !getAnalyticsToken().isNullOrEmpty()

    fun getAnalyticsToken(): String? = setting(ANALYTICS_TOKEN_SETTING)

    companion object {
        /** The setting that names the server: a base URL. Tests and the start point it at 127.0.0.1. */
        const val SERVER_SETTING = "welleno.server"
        const val GOOGLE_CLIENT_ID_SETTING = "welleno.google.client_id"
        const val ANALYTICS_TOKEN_SETTING = "welleno.analytics.token"
        private const val PREFERENCES_NAME = "config"
        private const val KEY_SELECTED_CONFIG = "selected_config"
        private const val LOCAL_SERVER = "http://127.0.0.1/"

        /** The environments the debug menu offers, the default first. */
        @JvmStatic
        val environments: List<AppEnvironment>
            get() = listOf(ProductionEnvironment.instance, StagingEnvironment.instance)

        /** A setting from the JVM's system properties, else from the process environment. */
        @JvmStatic
        fun setting(name: String): String? =
            System.getProperty(name)?.takeIf { it.isNotBlank() }
                ?: System.getenv(name.uppercase().replace('.', '_'))?.takeIf { it.isNotBlank() }

        @JvmStatic
        fun serverSetting(): String = setting(SERVER_SETTING) ?: LOCAL_SERVER

        /**
         * The environment a debug link names ("?env=Staging" or its last path segment), else the
         * default one.
         */
        @JvmStatic
        fun fromUri(uri: Uri?): AppEnvironment {
            val name = uri?.getQueryParameter("env") ?: uri?.lastPathSegment
            return environments.firstOrNull { it.name.equals(name, ignoreCase = true) } ?: environments.first()
        }
    }
}
