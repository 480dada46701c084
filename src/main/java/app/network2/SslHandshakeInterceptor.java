/*
 * Logs the TLS version and cipher suite of each response's handshake and hands that text to the
 * sync manager whenever it differs from the previous one seen by this instance. Responses without
 * a handshake, such as plain HTTP ones, are skipped. The sync manager is fetched lazily from the
 * Hilt entry point.
 */
package app.network2;

import android.content.Context;

import okhttp3.Response;
import okhttp3.Handshake;
import okhttp3.Interceptor;

import java.io.IOException;
import java.util.Objects;

import app.sync.SyncManager;
import dagger.hilt.EntryPoints;
import timber.log.Timber;

public final class SslHandshakeInterceptor implements Interceptor {
    private final Context context;
    private String lastHandshakeInfo;
    public SyncManager dataManager;

    public interface SslHandshakeEntryPoint {
        SyncManager getDatabase();
    }

    public SslHandshakeInterceptor(Context context) {
        this.context = context;
        // Starting empty means the first handshake always counts as a change and is stored.
        this.lastHandshakeInfo = "";
    }

    // Logs the TLS version and cipher suite, and stores them only when they change.
    private final void logHandshake(Response response) {
        Handshake handshake;
        if (response == null || (handshake = response.handshake()) == null) {
            return;
        }
        String info = "TLS: " + handshake.tlsVersion() + ", CipherSuite: " + handshake.cipherSuite();
        Timber.d(info);
        // Example: two responses on TLSv1.3 with the same cipher suite are logged twice but stored
        // once.
        if (!Objects.equals(this.lastHandshakeInfo, info)) {
            this.lastHandshakeInfo = info;
            getDataManager().syncFolderMessages(info);
        }
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        injectDependencies();
        // The handshake is read after proceeding, since it is known only once the connection has
        // been made.
        Response response = chain.proceed(chain.request());
        logHandshake(response);
        return response;
    }

    public final void injectDependencies() {
        if (this.dataManager != null) {
            return;
        }
        Object entryPoint = EntryPoints.get(this.context, SslHandshakeEntryPoint.class);
        setDataManager(((SslHandshakeEntryPoint) entryPoint).getDatabase());
    }

    public final void setDataManager(SyncManager syncManager) {
        this.dataManager = syncManager;
    }

    public final SyncManager getDataManager() {
        return this.dataManager;
    }
}
