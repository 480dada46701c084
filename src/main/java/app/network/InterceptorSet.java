/*
 * Groups one token authenticator and five interceptors so that ServiceFactory can carry them as
 * one value. Every field is set once in the constructor and never reassigned, and each getter
 * returns its field unchanged. ServiceFactory builds one set per factory and reads these getters
 * each time it builds a client, so all its clients share the same instances and any state those
 * instances keep. The authenticator is kept apart from the interceptors because OkHttp calls an
 * authenticator only after an authentication challenge response, while interceptors see every
 * request.
 */
package app.network;

import kotlin.jvm.internal.Intrinsics;

import app.network2.AccessTokenInterceptor;
import app.network2.BaseUrlSelectionInterceptor;
import app.network2.PollingInterceptor;
import app.network2.ServiceAvailabilityInterceptor;
import app.network2.SslHandshakeInterceptor;
import app.network2.TokenAuthenticator;

// Holds all the network interceptors used by the app. Things like auth, SSL, polling,
// base URL selection, and service health checks.
public final class InterceptorSet {
    private final TokenAuthenticator tokenAuthenticator;
    private final AccessTokenInterceptor accessTokenInterceptor;
    private final SslHandshakeInterceptor sslHandshakeInterceptor;
    private final BaseUrlSelectionInterceptor baseUrlSelectionInterceptor;
    private final ServiceAvailabilityInterceptor serviceAvailabilityInterceptor;
    private final PollingInterceptor pollingSubscriptionInterceptor;

    /**
     * A null argument makes checkNotNullParameter throw before any field is assigned, so a built
     * set never holds a null member. ServiceFactory passes new instances that all share one
     * context.
     */
    public InterceptorSet(TokenAuthenticator tokenAuthenticator, AccessTokenInterceptor accessTokenInterceptor, SslHandshakeInterceptor sslHandshakeInterceptor, BaseUrlSelectionInterceptor baseUrlSelectionInterceptor, ServiceAvailabilityInterceptor serviceAvailabilityInterceptor, PollingInterceptor pollingSubscriptionInterceptor) {
        Intrinsics.checkNotNullParameter(tokenAuthenticator, "tokenAuthenticator");
        Intrinsics.checkNotNullParameter(accessTokenInterceptor, "accessTokenInterceptor");
        Intrinsics.checkNotNullParameter(sslHandshakeInterceptor, "sslHandshakeInterceptor");
        Intrinsics.checkNotNullParameter(baseUrlSelectionInterceptor, "baseUrlSelectionInterceptor");
        Intrinsics.checkNotNullParameter(serviceAvailabilityInterceptor, "serviceAvailabilityInterceptor");
        Intrinsics.checkNotNullParameter(pollingSubscriptionInterceptor, "pollingSubscriptionInterceptor");
        this.tokenAuthenticator = tokenAuthenticator;
        this.accessTokenInterceptor = accessTokenInterceptor;
        this.sslHandshakeInterceptor = sslHandshakeInterceptor;
        this.baseUrlSelectionInterceptor = baseUrlSelectionInterceptor;
        this.serviceAvailabilityInterceptor = serviceAvailabilityInterceptor;
        this.pollingSubscriptionInterceptor = pollingSubscriptionInterceptor;
    }

    public final AccessTokenInterceptor getAccessTokenInterceptor() {
        return this.accessTokenInterceptor;
    }

    public final BaseUrlSelectionInterceptor getBaseUrlSelectionInterceptor() {
        return this.baseUrlSelectionInterceptor;
    }

    public final PollingInterceptor getPollingSubscriptionInterceptor() {
        return this.pollingSubscriptionInterceptor;
    }

    public final ServiceAvailabilityInterceptor getServiceAvailabilityInterceptor() {
        return this.serviceAvailabilityInterceptor;
    }

    public final SslHandshakeInterceptor getSslHandshakeInterceptor() {
        return this.sslHandshakeInterceptor;
    }

    /**
     * Passed to OkHttpClient.Builder.authenticator rather than addInterceptor by every client that
     * also uses the access-token interceptor.
     */
    public final TokenAuthenticator getTokenAuthenticator() {
        return this.tokenAuthenticator;
    }
}
