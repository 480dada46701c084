package app.network2;

import android.content.Context;

import cj.a0_2;
import cj.b0_2;
import cj.d0_2;
import cj.e0_2;
import cj.w_2;
import cj.x_2;

import java.io.IOException;
import java.security.GeneralSecurityException;

import app.sync.ConfigManager;
import app.sync.SyncManager;

public final class AccessTokenInterceptor implements w_2 {
    private final Context context;
    public ConfigManager configManager;
    public SyncManager dataManager;

    public interface AccessTokenEntryPoint {
        ConfigManager getConfigManager();

        SyncManager getDatabase();
    }

    public AccessTokenInterceptor(Context context) {
        this.context = context;
    }

    // Answers with a 400 response when the stored access token can't be read.
    private final d0_2 buildErrorResponse(w_2.a_2 chain, String message) {
        // A null exception message becomes an empty status message. The body is always empty,
        // typed text/html.
        return new d0_2.a_2().g(400).q(a0_2.HTTP_2).n(message == null ? "" : message).s(chain.request()).b(e0_2.Companion.b(x_2.e.a("text/html; charset=utf-8"), "")).c();
    }

    @Override
    public d0_2 a(w_2.a_2 chain) throws IOException {
        d0_2 response;
        // Dependencies are resolved on the first call, not in the constructor.
        injectDependencies();
        b0_2 request = chain.request();
        try {
            b0_2.a_2 builder = request.i();
            String url = request.k().u();
            // Only app URLs get the header, so other hosts never receive the bearer token.
            if (getConfigManager().isAppUrl(url)) {
                builder.f("Authorization", "Bearer " + getDataManager().readAccessToken()).h(request.h(), request.a());
            }
            // Token read failures below become a 400 response rather than an exception. An
            // IOException still propagates to the caller.
            response = chain.b(builder.b());
        } catch (GeneralSecurityException e) {
            kk.a_2.a.e(e, "Error intercepting access token");
            response = buildErrorResponse(chain, e.getMessage());
        } catch (ClassNotFoundException e2) {
            kk.a_2.a.e(e2, "Error intercepting access token");
            response = buildErrorResponse(chain, e2.getMessage());
        }
        return response;
    }

    public final void injectDependencies() {
        // Both managers are set together, so checking dataManager alone is enough to skip the
        // lookup.
        if (this.dataManager != null) {
            return;
        }
        Object entryPoint = eh.a_2.a(this.context, AccessTokenEntryPoint.class);
        AccessTokenEntryPoint accessTokenEntryPoint = (AccessTokenEntryPoint) entryPoint;
        setDataManager(accessTokenEntryPoint.getDatabase());
        setConfigManager(accessTokenEntryPoint.getConfigManager());
    }

    public final void setConfigManager(ConfigManager configManager) {
        this.configManager = configManager;
    }

    public final void setDataManager(SyncManager syncManager) {
        this.dataManager = syncManager;
    }

    public final ConfigManager getConfigManager() {
        return this.configManager;
    }

    public final SyncManager getDataManager() {
        return this.dataManager;
    }
}
