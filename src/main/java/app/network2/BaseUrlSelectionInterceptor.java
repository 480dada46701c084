/*
 * Rewrites request URLs to point at hosts taken from the config manager. The URL is matched
 * against the config's https pattern, and on a match group 1 picks the host (api, media or
 * content) before the URL is rebuilt with https and its original port. Unmatched URLs, and matches
 * whose group 1 has any other value, keep their host. The config manager is resolved lazily from
 * the Hilt entry point on the first intercept.
 */
package app.network2;

import android.content.Context;

import okhttp3.Response;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

import java.io.IOException;
import java.util.Objects;

import app.sync.ConfigManager;
import app.urls.UrlPatternsKt;

import kotlin.text.MatchGroup;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import dagger.hilt.EntryPoints;

public final class BaseUrlSelectionInterceptor implements Interceptor {
    private final Context context;
    public ConfigManager configManager;

    public interface BaseUrlSelectionEntryPoint {
        ConfigManager getConfigManager();
    }

    public BaseUrlSelectionInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        HttpUrl url;
        injectDependencies();
        // Searches the whole URL string from index 0, and a null result means no match.
        MatchResult match = UrlPatternsKt.httpsPattern(getConfigManager()).find(chain.request().url().toString(), 0);
        boolean matched = false;
        // A Kotlin match result's groups include group 0 for the whole match, so any found match
        // counts as matched.
        if (match != null && match.getGroups() != null && (!match.getGroups().isEmpty())) {
            matched = true;
        }
        if (!matched) {
            url = chain.request().url();
        } else {
            // The first group names the service; its host comes from the config.
            MatchGroup apiGroup;
            boolean isApi = Objects.equals("api", (match == null || match.getGroups() == null || (apiGroup = match.getGroups().get(1)) == null) ? null : apiGroup.getValue());
            MatchGroup mediaGroup;
            boolean isMedia = Objects.equals("media", (match == null || match.getGroups() == null || (mediaGroup = match.getGroups().get(1)) == null) ? null : mediaGroup.getValue());
            MatchGroup contentGroup;
            boolean isContent = Objects.equals("content", (match == null || match.getGroups() == null || (contentGroup = match.getGroups().get(1)) == null) ? null : contentGroup.getValue());
            // Example: group 1 equal to media selects getMediaHost(), while a value such as cdn
            // keeps the request's current host.
            String host = isApi ? getConfigManager().getApiHost() : isMedia ? getConfigManager().getMediaHost() : isContent ? getConfigManager().getContentHost() : chain.request().url().host();
            // The port is copied explicitly so a non-default port such as 8080 survives the switch
            // to https instead of becoming 443.
            url = chain.request().url().newBuilder().scheme("https").host(host).port(chain.request().url().port()).build();
        }
        return chain.proceed(chain.request().newBuilder().url(url).build());
    }

    public final void injectDependencies() {
        if (this.configManager != null) {
            return;
        }
        Object entryPoint = EntryPoints.get(this.context, BaseUrlSelectionEntryPoint.class);
        setConfigManager(((BaseUrlSelectionEntryPoint) entryPoint).getConfigManager());
    }

    public final void setConfigManager(ConfigManager configManager) {
        this.configManager = configManager;
    }

    public final ConfigManager getConfigManager() {
        return this.configManager;
    }
}
