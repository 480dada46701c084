package app.network2;

import android.content.Context;

import cj.d0_2;
import cj.v_2;
import cj.w_2;

import java.io.IOException;
import java.util.Objects;

import app.sync.ConfigManager;
import app.urls.UrlPatternsKt;

import wi.g_2;
import wi.i_2;
import wi.k_2;

public final class BaseUrlSelectionInterceptor implements w_2 {
    private final Context context;
    public ConfigManager configManager;

    public interface BaseUrlSelectionEntryPoint {
        ConfigManager getConfigManager();
    }

    public BaseUrlSelectionInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public d0_2 a(w_2.a_2 chain) throws IOException {
        v_2 url;
        injectDependencies();
        // The full request URL is matched against the https pattern built from the current config.
        i_2 match = k_2.c(UrlPatternsKt.httpsPattern(getConfigManager()), chain.request().k().toString(), 0, 2, null);
        boolean matched = false;
        // Only a non-empty group list counts as a match. Anything else leaves the URL unchanged.
        if (match != null && match.d() != null && (!match.d().isEmpty())) {
            matched = true;
        }
        if (!matched) {
            url = chain.request().k();
        } else {
            // The first group names the service; its host comes from the config.
            g_2 apiGroup;
            boolean isApi = Objects.equals("api", (match == null || match.d() == null || (apiGroup = match.d().get(1)) == null) ? null : apiGroup.a());
            g_2 mediaGroup;
            boolean isMedia = Objects.equals("media", (match == null || match.d() == null || (mediaGroup = match.d().get(1)) == null) ? null : mediaGroup.a());
            g_2 contentGroup;
            boolean isContent = Objects.equals("content", (match == null || match.d() == null || (contentGroup = match.d().get(1)) == null) ? null : contentGroup.a());
            // A service name other than api, media or content keeps the request's own host. For
            // example, a first group of "media" sends the request to getMediaHost().
            String host = isApi ? getConfigManager().getApiHost() : isMedia ? getConfigManager().getMediaHost() : isContent ? getConfigManager().getContentHost() : chain.request().k().i();
            // The scheme is forced to https even when the host is kept.
            url = chain.request().k().k().z("https").n(host).t(chain.request().k().o()).c();
        }
        // The request is always rebuilt with the chosen URL, matched or not.
        return chain.b(chain.request().i().p(url).b());
    }

    public final void injectDependencies() {
        // The config manager is looked up once, then reused for later requests.
        if (this.configManager != null) {
            return;
        }
        Object entryPoint = eh.a_2.a(this.context, BaseUrlSelectionEntryPoint.class);
        setConfigManager(((BaseUrlSelectionEntryPoint) entryPoint).getConfigManager());
    }

    public final void setConfigManager(ConfigManager configManager) {
        this.configManager = configManager;
    }

    public final ConfigManager getConfigManager() {
        return this.configManager;
    }
}
