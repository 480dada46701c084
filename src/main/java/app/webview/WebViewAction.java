/*
 * Immutable navigation action that describes a web page to open: its address, title, close flag,
 * header colours, whether a base URL is prepended, tracking properties and whether it is an app
 * page. The mask constructor follows Kotlin's default-argument convention, where each set bit
 * swaps one argument for its default, and the companion builds the common shapes through it.
 * equals, hashCode and toString cover all eight fields, as a data class does.
 */
package app.webview;

import com.welleno.android.core.data.model.ui.base.NavigationAction;

import kotlin.collections.MapsKt;

import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WebViewAction implements NavigationAction {
    public static final Companion Companion = new Companion(null);
    private final boolean shouldAddBaseUrl;
    private final String headerSecondaryColor;
    private final String headerPrimaryColor;

    private final Map<String, Object> trackingProps;
    private final String uri;
    private final String title;
    private final boolean shouldClose;
    private final boolean isPage;

    /**
     * trackingProps must be non-null or this throws. The map reference is stored as passed, so
     * later changes to a mutable map show through.
     */
    public WebViewAction(String uri, String title, boolean shouldClose, String headerPrimaryColor, String headerSecondaryColor, boolean shouldAddBaseUrl, Map<String, ? extends Object> trackingProps, boolean isPage) {
        Intrinsics.checkNotNullParameter(trackingProps, "trackingProps");
        this.uri = uri;
        this.title = title;
        this.shouldClose = shouldClose;
        this.headerPrimaryColor = headerPrimaryColor;
        this.headerSecondaryColor = headerSecondaryColor;
        this.shouldAddBaseUrl = shouldAddBaseUrl;
        this.trackingProps = (Map<String, Object>) trackingProps;
        this.isPage = isPage;
    }

    public final Map<String, Object> getTrackingProps() {
        return this.trackingProps;
    }

    public final String getUri() {
        return this.uri;
    }

    public final boolean isPage() {
        return this.isPage;
    }

    /**
     * Bits 1, 2, 4, 8, 16, 32, 64 and 128 map in order to uri, title, shouldClose, the two
     * colours, shouldAddBaseUrl, trackingProps and isPage; a set bit gives null, false or an empty
     * map.
     */
    public WebViewAction(String uri, String title, boolean shouldClose, String headerPrimaryColor, String headerSecondaryColor, boolean shouldAddBaseUrl, Map trackingProps, boolean isPage, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : uri, (mask & 2) != 0 ? null : title, (mask & 4) != 0 ? false : shouldClose, (mask & 8) != 0 ? null : headerPrimaryColor, (mask & 16) != 0 ? null : headerSecondaryColor, (mask & 32) != 0 ? false : shouldAddBaseUrl, (mask & 64) != 0 ? MapsKt.emptyMap() : trackingProps, (mask & 128) != 0 ? false : isPage);
    }

    public WebViewAction() {
        // Mask 255 sets all eight bits, so every field takes its default and trackingProps becomes
        // an empty map instead of the null passed.
        this(null, null, false, null, null, false, null, false, 255, null);
    }

    public final String getHeaderSecondaryColor() {
        return this.headerSecondaryColor;
    }

    public final String getHeaderPrimaryColor() {
        return this.headerPrimaryColor;
    }

    public final boolean getShouldAddBaseUrl() {
        return this.shouldAddBaseUrl;
    }

    public final boolean getShouldClose() {
        return this.shouldClose;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WebViewAction)) {
            return false;
        }
        WebViewAction webViewAction = (WebViewAction) obj;
        // Compares every field, using null-aware equality for the strings and the map.
        if (!Intrinsics.areEqual(this.uri, webViewAction.uri) || !Intrinsics.areEqual(this.title, webViewAction.title) || this.shouldClose != webViewAction.shouldClose || !Intrinsics.areEqual(this.headerPrimaryColor, webViewAction.headerPrimaryColor) || !Intrinsics.areEqual(this.headerSecondaryColor, webViewAction.headerSecondaryColor) || this.shouldAddBaseUrl != webViewAction.shouldAddBaseUrl || !Intrinsics.areEqual(this.trackingProps, webViewAction.trackingProps) || this.isPage != webViewAction.isPage) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses a 31-multiplier chain over the fields in constructor order, where null strings add
        // 0 and booleans add 1 or 0, so equal actions hash equally.
        int uriHash;
        String uri = this.uri;
        int secondaryColorHash = 0;
        if (uri == null) {
            uriHash = 0;
        } else {
            uriHash = uri.hashCode();
        }
        int afterUri = uriHash * 31;
        String title = this.title;
        int afterShouldClose = (((afterUri + (title == null ? 0 : title.hashCode())) * 31) + (this.shouldClose ? 1 : 0)) * 31;
        String headerPrimaryColor = this.headerPrimaryColor;
        int afterPrimaryColor = (afterShouldClose + (headerPrimaryColor == null ? 0 : headerPrimaryColor.hashCode())) * 31;
        String headerSecondaryColor = this.headerSecondaryColor;
        if (headerSecondaryColor != null) {
            secondaryColorHash = headerSecondaryColor.hashCode();
        }
        return ((((((afterPrimaryColor + secondaryColorHash) * 31) + (this.shouldAddBaseUrl ? 1 : 0)) * 31) + this.trackingProps.hashCode()) * 31) + (this.isPage ? 1 : 0);
    }

    @Override
    public String toString() {
        String uri = this.uri;
        String title = this.title;
        boolean shouldClose = this.shouldClose;
        String headerPrimaryColor = this.headerPrimaryColor;
        String headerSecondaryColor = this.headerSecondaryColor;
        boolean shouldAddBaseUrl = this.shouldAddBaseUrl;
        Map<String, Object> trackingProps = this.trackingProps;
        boolean isPage = this.isPage;
        StringBuilder sb = new StringBuilder();
        sb.append("WebViewAction(uri=");
        sb.append(uri);
        sb.append(", title=");
        sb.append(title);
        sb.append(", shouldClose=");
        sb.append(shouldClose);
        sb.append(", headerPrimaryColor=");
        sb.append(headerPrimaryColor);
        sb.append(", headerSecondaryColor=");
        sb.append(headerSecondaryColor);
        sb.append(", shouldAddBaseUrl=");
        sb.append(shouldAddBaseUrl);
        sb.append(", trackingProps=");
        sb.append(trackingProps);
        sb.append(", isPage=");
        sb.append(isPage);
        sb.append(")");
        return sb.toString();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Only bit 4 matters here: it replaces the map argument with an empty map before
         * delegating to create.
         */
        public static WebViewAction createWithDefaults(Companion companion, String uri, String title, Map map, int mask, Object marker) {
            if ((mask & 4) != 0) {
                map = MapsKt.emptyMap();
            }
            return companion.create(uri, title, map);
        }

        public final WebViewAction create(String uri, String title, Map<String, ? extends Object> trackingProps) {
            Intrinsics.checkNotNullParameter(uri, "uri");
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(trackingProps, "trackingProps");
            // Mask 188 = 128+32+16+8+4, so shouldClose, both colours, shouldAddBaseUrl and isPage
            // take their defaults, while uri, title and trackingProps are kept.
            return new WebViewAction(uri, title, false, null, null, false, trackingProps, false, 188, null);
        }

        /**
         * A secure page opened with the session's token: the token goes with the page's address
         * (its "token" query parameter; none when the token is null), and the page's id goes in
         * the tracking properties under "id".
         */
        public final WebViewAction createWithToken(String uri, String title, String token, String id) {
            Intrinsics.checkNotNullParameter(uri, "uri");
            String address = uri;
            if (token != null) {
                // Uri.Builder encodes the token and keeps any existing query parameters, adding
                // token after them.
                address = android.net.Uri.parse(uri).buildUpon().appendQueryParameter("token", token).build().toString();
            }
            // Same mask 188 as create. The id may be null and is stored as null.
            return new WebViewAction(address, title, false, null, null, false, MapsKt.mapOf(new kotlin.Pair<>("id", id)), false, 188, null);
        }

        public final WebViewAction createPage(String pageId, String title, String language, Map<String, ? extends Object> trackingProps) {
            String languageParam;
            Intrinsics.checkNotNullParameter(trackingProps, "trackingProps");
            // Example: pageId 42 with language de gives page/42?platform=mobile&app_language=de; a
            // null or empty language drops the last parameter.
            if (language != null && language.length() > 0) {
                languageParam = "&app_language=" + language;
            } else {
                languageParam = "";
            }
            // Mask 28 = 16+8+4 sets only shouldClose and the colours to their defaults, so the
            // true values passed keep shouldAddBaseUrl and isPage set on this relative address.
            return new WebViewAction("page/" + pageId + "?platform=mobile" + languageParam, title, false, null, null, true, trackingProps, true, 28, null);
        }
    }
}
