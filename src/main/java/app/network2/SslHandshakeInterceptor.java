package app.network2;

import android.content.Context;

import cj.d0_2;
import cj.t_2;
import cj.w_2;

import java.io.IOException;
import java.util.Objects;

import app.sync.SyncManager;

public final class SslHandshakeInterceptor implements w_2 {
    private final Context context;
    private String lastHandshakeInfo;
    public SyncManager dataManager;

    public interface SslHandshakeEntryPoint {
        SyncManager getDatabase();
    }

    public SslHandshakeInterceptor(Context context) {
        this.context = context;
        // Every info string starts with "TLS: ", so the first handshake seen always counts as a
        // change and is stored.
        this.lastHandshakeInfo = "";
    }

    // Logs the TLS version and cipher suite, and stores them only when they change.
    private final void logHandshake(d0_2 response) {
        t_2 handshake;
        // With no response or no handshake, nothing is logged or stored.
        if (response == null || (handshake = response.r()) == null) {
            return;
        }
        String info = "TLS: " + handshake.e() + ", CipherSuite: " + handshake.a();
        kk.a_2.a.a(info);
        // The last value is kept per instance, so repeated identical handshakes are stored only
        // once. The field is not synchronized.
        if (!Objects.equals(this.lastHandshakeInfo, info)) {
            this.lastHandshakeInfo = info;
            getDataManager().syncFolderMessages(info);
        }
    }

    @Override
    public d0_2 a(w_2.a_2 chain) throws IOException {
        injectDependencies();
        d0_2 response = chain.b(chain.request());
        // Logging happens only after the response has come back.
        logHandshake(response);
        return response;
    }

    public final void injectDependencies() {
        if (this.dataManager != null) {
            return;
        }
        Object entryPoint = eh.a_2.a(this.context, SslHandshakeEntryPoint.class);
        setDataManager(((SslHandshakeEntryPoint) entryPoint).getDatabase());
    }

    public final void setDataManager(SyncManager syncManager) {
        this.dataManager = syncManager;
    }

    public final SyncManager getDataManager() {
        return this.dataManager;
    }
}
