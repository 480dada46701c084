/*
 * Gives OkHttp a retried request carrying a fresh bearer token when it asks to authenticate a
 * response for an app URL. A retry is attempted at most once per request chain and only for
 * non-successful responses. Static state shared across instances lets one thread refresh the token
 * through the sync manager's token flow, while other threads wait up to three seconds and then
 * read the stored token. Dependencies come lazily from the Hilt entry point.
 */
package app.network2;

import android.content.Context;
import android.os.ConditionVariable;
import android.text.TextUtils;

import okhttp3.Request;
import okhttp3.Authenticator;
import okhttp3.Response;
import okhttp3.Route;

import com.welleno.android.core.data.model.remote.login.AccessToken;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.sync.ConfigManager;
import app.sync.SyncManager;
import dagger.hilt.EntryPoints;
import kotlin.jvm.internal.DefaultConstructorMarker;
import timber.log.Timber;

public final class TokenAuthenticator implements Authenticator {
    public static final Companion Companion = new Companion(null);
    /**
     * Shared by every instance: the flag marks a refresh in flight, and the condition variable,
     * open when idle, is what waiting threads block on.
     */
    private static final AtomicBoolean refreshInProgress = new AtomicBoolean(false);
    private static final ConditionVariable tokenRefreshLock = new ConditionVariable(true);
    /**
     * Three seconds, which is 3000 ms.
     */
    private static final int tokenWaitMillis = (int) TimeUnit.SECONDS.toMillis(3);
    private final Context context;
    public ConfigManager configManager;
    public SyncManager dataManager;

    public interface TokenAuthenticatorEntryPoint {
        ConfigManager getConfigManager();

        SyncManager getDatabase();
    }

    public TokenAuthenticator(Context context) {
        this.context = context;
    }

    private final void releaseRefreshLock() {
        tokenRefreshLock.open();
        // Opens the lock before clearing the flag, so waiters are released before another caller
        // can start a new refresh.
        refreshInProgress.set(false);
    }

    @Override
    public Request authenticate(Route route, Response response) {
        injectDependencies();
        // A prior response means this request was already retried once, and returning null makes
        // OkHttp hand back the response instead of retrying again.
        if (response.priorResponse() != null) {
            Timber.e("We've tried this response before, let's drop it for now.");
            return null;
        }
        String url = response.request().url().toString();
        if (!getConfigManager().isAppUrl(url)) {
            Timber.i("Not a Sampleco url, will not add a token.");
            return null;
        }
        Timber.d("Already tried this response");
        String str = null;
        if (!response.isSuccessful()) {
            // The first caller refreshes the token; the others wait for it and read the stored one.
            AtomicBoolean atomicBoolean = refreshInProgress;
            if (atomicBoolean.compareAndSet(false, true)) {
                tokenRefreshLock.close();
                try {
                    // Blocks the calling thread until the token flow emits its first value.
                    str = ((AccessToken) getDataManager().accessTokenFlow().blockingFirst()).getAccessToken();
                } catch (Exception e) {
                    Timber.e(e, "Error refreshing token");
                } finally {
                    releaseRefreshLock();
                }
            } else if (tokenRefreshLock.block(tokenWaitMillis)) {
                try {
                    str = getDataManager().readAccessToken();
                } catch (GeneralSecurityException | IOException | ClassNotFoundException e2) {
                    Timber.e(e2, "Error getting access token");
                }
            }
        }
        // A null or empty token, including the successful-response case where no token was
        // fetched, returns null so OkHttp keeps the original response.
        if (!(!TextUtils.isEmpty(str))) {
            return null;
        }
        return response.request().newBuilder().header("Authorization", "Bearer " + str).build();
    }

    public final synchronized void injectDependencies() {
        if (this.dataManager != null) {
            return;
        }
        Object entryPoint = EntryPoints.get(this.context, TokenAuthenticatorEntryPoint.class);
        TokenAuthenticatorEntryPoint tokenAuthenticatorEntryPoint = (TokenAuthenticatorEntryPoint) entryPoint;
        setDataManager(tokenAuthenticatorEntryPoint.getDatabase());
        setConfigManager(tokenAuthenticatorEntryPoint.getConfigManager());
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

    /**
     * Holds no members; the public constructor ignores its marker argument and calls the private
     * one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
