package app.urls;

import app.sync.ConfigManager;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

/*
 * Regex pattern matching for API endpoints, page viewing, folder redirects, and general HTTPS.
 * Pulls domain and base URL config from ConfigManager to construct dynamic patterns at runtime.
 */
public final class UrlPatternsKt {

    // Gets API endpoint patterns from the base URL.
    public static final Regex apiPattern(ConfigManager configManager) {
        return new Regex("^" + Pattern.quote(configManager.getBaseUrl()) + "/(.*)?");
    }

    // Catches HTTPS URLs on hosts under the configured domain.
    public static final Regex httpsPattern(ConfigManager configManager) {
        return new Regex("^https://[^/?#@\\\\\\s]+\\." + Pattern.quote(configManager.getDomain()) + "/(.*)?");
    }

    // Used to check if a URL is an API endpoint.
    public static final boolean matchesApi(String str, ConfigManager configManager) {
        Intrinsics.checkNotNullParameter(configManager, "configManager");
        // A null URL gives false, but a null configManager throws above.
        if (str == null) {
            return false;
        }
        return apiPattern(configManager).matches(str);
    }

    // Checks if a URL is under the gateway URL.
    public static final boolean matchesGateway(String str, ConfigManager configManager) {
        Intrinsics.checkNotNullParameter(configManager, "configManager");
        if (str == null) {
            return false;
        }
        // Built on every call, so a changed gateway URL takes effect at once.
        return new Regex("^" + Pattern.quote(configManager.getGatewayUrl()) + "/(.*)?").matches(str);
    }

    // Used to check if a URL is a /page/ URL under the base URL.
    public static final boolean matchesPage(String str, ConfigManager configManager) {
        Intrinsics.checkNotNullParameter(configManager, "configManager");
        if (str == null) {
            return false;
        }
        return new Regex("^" + Pattern.quote(configManager.getBaseUrl()) + "/page/(.*)?").matches(str);
    }

    // Used to check if a URL is a folder redirect; the folder id is 36 characters long.
    public static final boolean matchesFolderRedirect(String str, ConfigManager configManager) {
        Intrinsics.checkNotNullParameter(configManager, "configManager");
        if (str == null) {
            return false;
        }
        // matches() tests the whole string, so the id must be exactly 36 letters, digits or
        // hyphens and nothing may follow "redirect", not even a slash or query.
        return new Regex("^" + Pattern.quote(configManager.getBaseUrl()) + "/folders/[a-zA-Z0-9-]{36}/redirect").matches(str);
    }

    // Used to check if a URL is an HTTPS URL for the configured domain.
    public static final boolean matchesHttps(String str, ConfigManager configManager) {
        Intrinsics.checkNotNullParameter(configManager, "configManager");
        if (str == null) {
            return false;
        }
        return httpsPattern(configManager).matches(str);
    }
}
