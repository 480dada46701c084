/*
 * Adds a bearer Authorization header to each request whose URL the config manager reports as an
 * app URL, using the access token read from the sync manager, and passes other requests on
 * unchanged. Dependencies are fetched lazily from the Hilt entry point on the first intercept
 * call, so the getters return null until then. When reading the token throws a security or
 * class-loading exception, the request is not sent and a locally built 400 response is returned
 * instead, while I/O errors from the chain still propagate.
 */
package app.network2;

import android.content.Context;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;

import java.io.IOException;
import java.security.GeneralSecurityException;

import app.sync.ConfigManager;
import app.sync.SyncManager;
import dagger.hilt.EntryPoints;
import timber.log.Timber;

public final class AccessTokenInterceptor implements Interceptor {
    private final Context context;
    public ConfigManager configManager;
    public SyncManager dataManager;

    /**
     * Hilt entry point through which injectDependencies pulls both managers from the component
     * tied to the context.
     */
    public interface AccessTokenEntryPoint {
        ConfigManager getConfigManager();

        SyncManager getDatabase();
    }

    public AccessTokenInterceptor(Context context) {
        this.context = context;
    }

    // Answers with a 400 response when the stored access token can't be read.
    private final Response buildErrorResponse(Interceptor.Chain chain, String message) {
        // The message falls back to an empty string because OkHttp's Response.Builder refuses a
        // null message when building.
        return new Response.Builder().code(400).protocol(Protocol.HTTP_2).message(message == null ? "" : message).request(chain.request()).body(ResponseBody.create(MediaType.get("text/html; charset=utf-8"), "")).build();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response;
        injectDependencies();
        Request request = chain.request();
        try {
            Request.Builder builder = request.newBuilder();
            String url = request.url().toString();
            if (getConfigManager().isAppUrl(url)) {
                // Re-applies the original method and body, so only the header changes; for non-app
                // URLs the rebuilt request matches the original.
                builder.header("Authorization", "Bearer " + getDataManager().readAccessToken()).method(request.method(), request.body());
            }
            response = chain.proceed(builder.build());
        } catch (GeneralSecurityException e) {
            Timber.e(e, "Error intercepting access token");
            response = buildErrorResponse(chain, e.getMessage());
        } catch (ClassNotFoundException e2) {
            Timber.e(e2, "Error intercepting access token");
            response = buildErrorResponse(chain, e2.getMessage());
        }
        return response;
    }

    /**
     * Synchronized so concurrent first calls resolve the entry point once; later calls return at
     * the dataManager null check.
     */
    public final synchronized void injectDependencies() {
        if (this.dataManager != null) {
            return;
        }
        Object entryPoint = EntryPoints.get(this.context, AccessTokenEntryPoint.class);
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
