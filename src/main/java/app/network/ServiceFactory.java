/*
 * Builds five OkHttp clients that share a base interceptor chain and one disk cache, then wraps
 * four of them in Retrofit services. The two login services use a client that sends a fixed basic
 * Authorization header. The three AuthenticatedService instances use clients that add the
 * access-token interceptor and token authenticator, with different timeouts. The constructor must
 * set the interceptors and lazies before the init methods run, and must build the clients before
 * any Retrofit. resetServices evicts idle connections, rebuilds every client, recreates each
 * service not passed in, and publishes the new access-token client.
 */
package app.network;

import android.content.Context;
import android.os.Build;

import com.jakewharton.rxrelay2.PublishRelay;

import com.welleno.android.core.data.remote.AuthenticatedService;
import com.welleno.android.core.data.remote.LoginMethodsService;
import com.welleno.android.core.data.remote.LoginService;

import app.util.AndroidVersionKt;
import app.util.ApplicationContextKt;
import app.util.ContextUtilsKt2;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Cache;
import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

import app.sync.BrandingService;
import app.sync.ConfigManager;
import app.sync.GsonProvider;

import app.network2.AccessTokenInterceptor;
import app.network2.BaseUrlSelectionInterceptor;
import app.network2.LoggingInterceptor;
import app.network2.PollingInterceptor;
import app.network2.ServiceAvailabilityInterceptor;
import app.network2.SslHandshakeInterceptor;
import app.network2.TokenAuthenticator;

/*
 * Builds and wires up all the OkHttp clients and Retrofit services the app needs to talk
 * to the API. Sets up interceptors for auth tokens, headers, base URL selection, SSL,
 * polling, and logging. Creates separate client configs for basic auth, access tokens,
 * long polling, uploads, and video streaming.
 */
public final class ServiceFactory {
    public static final Companion Companion = new Companion(null);
    /**
     * Public, and also set through setAccessTokenOkHttpClient. getAccessTokenOkHttpClient throws
     * if it is read before initAccessTokenClient has run.
     */
    public OkHttpClient accessTokenOkHttpClient;
    /**
     * Computed on the first request that passes addPlatformHeaders. That value is then reused for
     * the life of this factory, even after resetServices rebuilds the clients.
     */
    private final Lazy<String> acceptLanguage;
    /**
     * Turns the Companion media type into an Accept interceptor. It is invoked once per client
     * built, so each client gets its own interceptor instance.
     */
    private final Function1<String, Interceptor> acceptVersionFactory;
    private final Lazy<Long> buildNumber;
    /**
     * Resolved on the first request through addPlatformHeaders, so the application lookup happens
     * once per factory.
     */
    private final Lazy<String> appName;
    private LoginService loginService;
    private LoginMethodsService loginMethodsService;
    private final String clientSecret;
    /**
     * Final and shared by every client, so clients rebuilt by resetServices keep the same
     * interceptor and authenticator instances.
     */
    private final InterceptorSet interceptors;
    private final ConfigManager configManager;
    private final Interceptor authorizationInterceptor;
    private AuthenticatedService accessTokenService;
    /**
     * Emits the access-token client at the end of each resetServices call, and the constructor
     * does not emit. A PublishRelay keeps no last value, so a subscriber that joins later must
     * read getAccessTokenOkHttpClient instead.
     */
    private final PublishRelay<OkHttpClient> clientSubject;
    private OkHttpClient okBasicHttpClient;
    private AuthenticatedService longPollingService;
    private OkHttpClient uploadAccessTokenOkHttpClient;
    public OkHttpClient videoStreamingOkHttpClient;
    private AuthenticatedService uploadAccessTokenService;
    private final Interceptor platformHeadersInterceptor;
    private OkHttpClient longPollingOkHttpClient;
    private final String clientId;
    private final Context context;
    private final String basicAuthToken;
    /**
     * Null until the first createCache call, after which every client this factory builds receives
     * this same object.
     */
    private Cache cache;

    public ServiceFactory(Context context, ConfigManager configManager) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(configManager, "configManager");
        this.context = context;
        this.configManager = configManager;
        this.clientId = "YOUR_CLIENT_ID";
        this.clientSecret = "YOUR_CLIENT_SECRET";
        this.basicAuthToken = Credentials.basic("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
        // The six collaborators are created here once, all from the same context.
        this.interceptors = new InterceptorSet(
                new TokenAuthenticator(context),
                new AccessTokenInterceptor(context),
                new SslHandshakeInterceptor(context),
                new BaseUrlSelectionInterceptor(context),
                new ServiceAvailabilityInterceptor(context),
                new PollingInterceptor(context)
        );
        PublishRelay<OkHttpClient> relay = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(relay, "create()");
        this.clientSubject = relay;
        // The cast only adapts the singleton to LazyKt.lazy; the value is fetched on the first
        // getValue.
        this.acceptLanguage = LazyKt.lazy((Function0) DefaultAcceptLanguage.INSTANCE);
        this.buildNumber = LazyKt.lazy(new Function0<Long>() {
            public final Long invoke() {
                return ContextUtilsKt2.getAppVersionCode(ServiceFactory.this.getContext());
            }
        });
        // Reads the name through the application object found from the context, on first use only.
        this.appName = LazyKt.lazy(new Function0<String>() {
            public final String invoke() {
                return ApplicationContextKt.asBuildConfigApplication(ServiceFactory.this.getContext()).getName();
            }
        });
        // These lambdas capture this but run only when a request passes through. By then the
        // fields they read, basicAuthToken and the lazies, are already set.
        this.authorizationInterceptor = chain -> addAuthorizationHeader(this, chain);
        this.platformHeadersInterceptor = (chain) -> addPlatformHeaders(this, chain);
        this.acceptVersionFactory = AcceptVersionHeader.INSTANCE;
        // The init methods must follow the interceptor fields, because baseClientBuilder reads
        // them. They must also precede the Retrofit calls below, which throw
        // UninitializedPropertyAccessException if their client field is still unset.
        initBasicHttpClient();
        initAccessTokenClient();
        initLongPollingClient();
        initUploadClient();
        initVideoStreamingClient();
        // Both login services sit on the basic client. The three AuthenticatedService instances
        // differ only in the client behind them: access token, upload and long polling.
        Object loginServiceProxy = basicAuthRetrofit().create(LoginService.class);
        Intrinsics.checkNotNullExpressionValue(loginServiceProxy, "basicAuthRetrofit().crea\u2026LoginService::class.java)");
        this.loginService = (LoginService) loginServiceProxy;
        Object loginMethodsServiceProxy = basicAuthRetrofit().create(LoginMethodsService.class);
        Intrinsics.checkNotNullExpressionValue(loginMethodsServiceProxy, "basicAuthRetrofit().crea\u2026thodsService::class.java)");
        this.loginMethodsService = (LoginMethodsService) loginMethodsServiceProxy;
        Object accessTokenServiceProxy = accessTokenRetrofit().create(AuthenticatedService.class);
        Intrinsics.checkNotNullExpressionValue(accessTokenServiceProxy, "accessTokenRetrofit().cr\u2026catedService::class.java)");
        this.accessTokenService = (AuthenticatedService) accessTokenServiceProxy;
        Object uploadServiceProxy = uploadAccessTokenRetrofit().create(AuthenticatedService.class);
        Intrinsics.checkNotNullExpressionValue(uploadServiceProxy, "uploadAccessTokenRetrofi\u2026catedService::class.java)");
        this.uploadAccessTokenService = (AuthenticatedService) uploadServiceProxy;
        Object longPollingServiceProxy = accessTokenLongPollingRetrofit().create(AuthenticatedService.class);
        Intrinsics.checkNotNullExpressionValue(longPollingServiceProxy, "accessTokenLongPollingRe\u2026catedService::class.java)");
        this.longPollingService = (AuthenticatedService) longPollingServiceProxy;
    }

    /**
     * Each set bit in mask replaces the matching argument with null, which makes resetServices
     * rebuild that service. For example, mask 5 (1 | 4) nulls loginService and accessTokenService,
     * while the other three are kept as passed.
     */
    public static void resetServices$default(ServiceFactory serviceFactory, LoginService loginService, LoginMethodsService loginMethodsService, AuthenticatedService accessTokenService, AuthenticatedService uploadAccessTokenService, AuthenticatedService longPollingService, int mask, Object marker) {
        if ((mask & 1) != 0) {
            loginService = null;
        }
        if ((mask & 2) != 0) {
            loginMethodsService = null;
        }
        if ((mask & 4) != 0) {
            accessTokenService = null;
        }
        if ((mask & 8) != 0) {
            uploadAccessTokenService = null;
        }
        if ((mask & 16) != 0) {
            longPollingService = null;
        }
        serviceFactory.resetServices(loginService, loginMethodsService, accessTokenService, uploadAccessTokenService, longPollingService);
    }

    /**
     * A new logger is made for each client, set to its BODY level, with every message routed to
     * logHttpMessage.
     */
    private final LoggingInterceptor createLoggingInterceptor() {
        LoggingInterceptor loggingInterceptor = new LoggingInterceptor(message -> logHttpMessage(message));
        loggingInterceptor.setLevel(LoggingInterceptor.Level.BODY);
        return loggingInterceptor;
    }

    /**
     * OkHttp runs application interceptors in the order they are added. Platform headers and
     * Accept therefore come first, and the logger sees the request before the Authorization or
     * access-token headers that the init methods append after it.
     */
    private final OkHttpClient.Builder baseClientBuilder() {
        return new OkHttpClient.Builder()
                .addInterceptor(this.platformHeadersInterceptor)
                .addInterceptor(this.acceptVersionFactory.invoke(Companion.getMediaType()))
                .addInterceptor(this.interceptors.getBaseUrlSelectionInterceptor())
                .addInterceptor(this.interceptors.getSslHandshakeInterceptor())
                .addInterceptor(this.interceptors.getServiceAvailabilityInterceptor())
                .addInterceptor(this.interceptors.getPollingSubscriptionInterceptor())
                .addInterceptor(createLoggingInterceptor())
                .cache(createCache(this.context));
    }

    /**
     * Builds a new Retrofit on each call around the current upload client. Retrofit fixes the base
     * URL when it is built, so the URL comes from ConfigManager at that moment. The call adapter
     * subscribes the resulting calls on the io scheduler.
     */
    private final Retrofit uploadAccessTokenRetrofit() {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(getBaseUrl());
        OkHttpClient client = this.uploadAccessTokenOkHttpClient;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("uploadAccessTokenOkHttpClient");
            client = null;
        }
        Retrofit retrofit = builder
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(BrandingService.schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create(GsonProvider.get()))
                .build();
        Intrinsics.checkNotNullExpressionValue(retrofit, "Builder()\n            .b\u2026on))\n            .build()");
        return retrofit;
    }

    /**
     * Same setup as the upload Retrofit, but around the long-polling client. It throws if
     * initLongPollingClient has not run.
     */
    private final Retrofit accessTokenLongPollingRetrofit() {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(getBaseUrl());
        OkHttpClient client = this.longPollingOkHttpClient;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("longPollingOkHttpClient");
            client = null;
        }
        Retrofit retrofit = builder
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(BrandingService.schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create(GsonProvider.get()))
                .build();
        Intrinsics.checkNotNullExpressionValue(retrofit, "Builder()\n            .b\u2026on))\n            .build()");
        return retrofit;
    }

    /**
     * Uses the public getter, which throws the same way if the access-token client is unset.
     */
    private final Retrofit accessTokenRetrofit() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(getAccessTokenOkHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(BrandingService.schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create(GsonProvider.get()))
                .build();
        Intrinsics.checkNotNullExpressionValue(retrofit, "Builder()\n            .b\u2026on))\n            .build()");
        return retrofit;
    }

    /**
     * Backs only the two login services, so they carry the basic Authorization header and no
     * access token.
     */
    private final Retrofit basicAuthRetrofit() {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(getBaseUrl());
        OkHttpClient client = this.okBasicHttpClient;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("okBasicHttpClient");
            client = null;
        }
        Retrofit retrofit = builder
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(BrandingService.schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create(GsonProvider.get()))
                .build();
        Intrinsics.checkNotNullExpressionValue(retrofit, "Builder()\n            .b\u2026on))\n            .build()");
        return retrofit;
    }

    /**
     * header() replaces any Authorization value already on the request with the basic token. The
     * method and body are set again from the original request, so they are unchanged.
     */
    private static final Response addAuthorizationHeader(ServiceFactory serviceFactory, Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(serviceFactory, "this$0");
        Intrinsics.checkNotNullParameter(chain, "it");
        Request request = chain.request();
        return chain.proceed(chain.request().newBuilder().header("Authorization", serviceFactory.basicAuthToken).method(request.method(), request.body()).build());
    }

    /**
     * Raises the connect timeout to 30 seconds from OkHttp's 10-second default. Read and write
     * keep their defaults.
     */
    private final void initAccessTokenClient() {
        setAccessTokenOkHttpClient(baseClientBuilder()
                .addInterceptor(this.interceptors.getAccessTokenInterceptor())
                .authenticator(this.interceptors.getTokenAuthenticator())
                .connectTimeout(30, TimeUnit.SECONDS)
                .build());
    }

    private final void initBasicHttpClient() {
        this.okBasicHttpClient = baseClientBuilder()
                .addInterceptor(this.authorizationInterceptor)
                .build();
    }

    /**
     * Repeats the base chain inline, so it shares the same cache and interceptors, then adds the
     * access-token interceptor and authenticator. Protocols are limited to HTTP/1.1, so no HTTP/2
     * is negotiated on this client.
     */
    private final void initVideoStreamingClient() {
        OkHttpClient.Builder baseBuilder = new OkHttpClient.Builder();
        List<Protocol> protocols = Collections.singletonList(Protocol.HTTP_1_1);
        Intrinsics.checkNotNullExpressionValue(protocols, "singletonList(Protocol.HTTP_1_1)");
        setVideoStreamingOkHttpClient(baseBuilder.protocols(protocols)
                .addInterceptor(this.platformHeadersInterceptor)
                .addInterceptor(this.acceptVersionFactory.invoke(Companion.getMediaType()))
                .addInterceptor(this.interceptors.getBaseUrlSelectionInterceptor())
                .addInterceptor(this.interceptors.getSslHandshakeInterceptor())
                .addInterceptor(this.interceptors.getServiceAvailabilityInterceptor())
                .addInterceptor(this.interceptors.getPollingSubscriptionInterceptor())
                .addInterceptor(createLoggingInterceptor())
                .cache(createCache(this.context))
                .addInterceptor(this.interceptors.getAccessTokenInterceptor())
                .authenticator(this.interceptors.getTokenAuthenticator())
                .connectTimeout(30, TimeUnit.SECONDS)
                .build());
    }

    /**
     * Raises only the read timeout, to 30 seconds, so a response held open by the server can wait
     * longer than OkHttp's 10-second default.
     */
    private final void initLongPollingClient() {
        this.longPollingOkHttpClient = baseClientBuilder()
                .addInterceptor(this.interceptors.getAccessTokenInterceptor())
                .authenticator(this.interceptors.getTokenAuthenticator())
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Both read and write timeouts are 2 minutes, against OkHttp's 10-second default, for large
     * request or response bodies.
     */
    private final void initUploadClient() {
        this.uploadAccessTokenOkHttpClient = baseClientBuilder()
                .addInterceptor(this.interceptors.getAccessTokenInterceptor())
                .authenticator(this.interceptors.getTokenAuthenticator())
                .readTimeout(2, TimeUnit.MINUTES)
                .writeTimeout(2, TimeUnit.MINUTES)
                .build();
    }

    /**
     * Closes the idle pooled connections of all five clients before resetServices replaces them;
     * connections still in use are not touched. Each field is checked first, so this throws if
     * called before the constructor has built every client.
     */
    private final void evictConnections() {
        OkHttpClient basicClient = this.okBasicHttpClient;
        if (basicClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("okBasicHttpClient");
            basicClient = null;
        }
        basicClient.connectionPool().evictAll();
        getAccessTokenOkHttpClient().connectionPool().evictAll();
        OkHttpClient longPollingClient = this.longPollingOkHttpClient;
        if (longPollingClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("longPollingOkHttpClient");
            longPollingClient = null;
        }
        longPollingClient.connectionPool().evictAll();
        OkHttpClient uploadClient = this.uploadAccessTokenOkHttpClient;
        if (uploadClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("uploadAccessTokenOkHttpClient");
            uploadClient = null;
        }
        uploadClient.connectionPool().evictAll();
        getVideoStreamingOkHttpClient().connectionPool().evictAll();
    }

    /**
     * Runs first in every client, so later interceptors see these headers. The OS version is the
     * SDK level as a decimal string, so level 33 is sent as "33".
     */
    private static final Response addPlatformHeaders(ServiceFactory serviceFactory, Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(serviceFactory, "this$0");
        Intrinsics.checkNotNullParameter(chain, "it");
        // addHeader appends, unlike header() in addAuthorizationHeader, which replaces.
        Request.Builder builder = chain.request().newBuilder()
                .addHeader("Blink-OS-Name", "Android")
                .addHeader("Blink-App-Name", serviceFactory.getAppName())
                .addHeader("Blink-OS-Version", String.valueOf(AndroidVersionKt.getSdkInt()))
                .addHeader("Blink-App-Version", ApplicationContextKt.asBuildConfigApplication(serviceFactory.context).getVersionName());
        // Build.MODEL and Build.MANUFACTURER are checked for null because OkHttp's addHeader would
        // reject a null value.
        String model = Build.MODEL;
        Intrinsics.checkNotNullExpressionValue(model, "MODEL");
        Request.Builder builderWithModel = builder.addHeader("Blink-Device-Model", model);
        String manufacturer = Build.MANUFACTURER;
        Intrinsics.checkNotNullExpressionValue(manufacturer, "MANUFACTURER");
        return chain.proceed(builderWithModel.addHeader("Blink-Device-Manufacturer", manufacturer).addHeader("Blink-Client-Type", "Android").addHeader("Accept-Language", serviceFactory.getAcceptLanguage()).build());
    }

    /**
     * Eviction comes first so that the old clients' idle connections are closed before their
     * references are overwritten. The new clients are then built in the same order as in the
     * constructor, before any Retrofit is created from them.
     */
    public final void resetServices(LoginService loginService, LoginMethodsService loginMethodsService, AuthenticatedService accessTokenService, AuthenticatedService uploadAccessTokenService, AuthenticatedService longPollingService) {
        evictConnections();
        initBasicHttpClient();
        initAccessTokenClient();
        initLongPollingClient();
        initUploadClient();
        initVideoStreamingClient();
        // A non-null argument is kept as is, even though it is bound to a client from before the
        // reset. A null argument gets a new proxy on the rebuilt client.
        if (loginService == null) {
            Object loginServiceProxy = basicAuthRetrofit().create(LoginService.class);
            Intrinsics.checkNotNullExpressionValue(loginServiceProxy, "basicAuthRetrofit().crea\u2026LoginService::class.java)");
            loginService = (LoginService) loginServiceProxy;
        }
        this.loginService = loginService;
        if (loginMethodsService == null) {
            Object loginMethodsServiceProxy = basicAuthRetrofit().create(LoginMethodsService.class);
            Intrinsics.checkNotNullExpressionValue(loginMethodsServiceProxy, "basicAuthRetrofit().crea\u2026thodsService::class.java)");
            loginMethodsService = (LoginMethodsService) loginMethodsServiceProxy;
        }
        this.loginMethodsService = loginMethodsService;
        if (accessTokenService == null) {
            Object accessTokenServiceProxy = accessTokenRetrofit().create(AuthenticatedService.class);
            Intrinsics.checkNotNullExpressionValue(accessTokenServiceProxy, "accessTokenRetrofit().cr\u2026catedService::class.java)");
            accessTokenService = (AuthenticatedService) accessTokenServiceProxy;
        }
        this.accessTokenService = accessTokenService;
        if (longPollingService == null) {
            Object longPollingServiceProxy = accessTokenLongPollingRetrofit().create(AuthenticatedService.class);
            Intrinsics.checkNotNullExpressionValue(longPollingServiceProxy, "accessTokenLongPollingRe\u2026ice::class.java\n        )");
            longPollingService = (AuthenticatedService) longPollingServiceProxy;
        }
        this.longPollingService = longPollingService;
        if (uploadAccessTokenService == null) {
            Object uploadServiceProxy = uploadAccessTokenRetrofit().create(AuthenticatedService.class);
            Intrinsics.checkNotNullExpressionValue(uploadServiceProxy, "uploadAccessTokenRetrofi\u2026catedService::class.java)");
            uploadAccessTokenService = (AuthenticatedService) uploadServiceProxy;
        }
        this.uploadAccessTokenService = uploadAccessTokenService;
        // The new access-token client is published only after all services are reassigned, so
        // subscribers reacting to it see the updated services.
        this.clientSubject.accept(getAccessTokenOkHttpClient());
    }

    /**
     * Kotlin's null check rejects null, so the field can only be replaced by another client.
     */
    public final void setAccessTokenOkHttpClient(OkHttpClient client) {
        Intrinsics.checkNotNullParameter(client, "<set-?>");
        this.accessTokenOkHttpClient = client;
    }

    public final void setVideoStreamingOkHttpClient(OkHttpClient client) {
        Intrinsics.checkNotNullParameter(client, "<set-?>");
        this.videoStreamingOkHttpClient = client;
    }

    /**
     * The tag starts with the logging thread's name. A message logged on thread "main" is tagged
     * "main - OkHttp" at debug level.
     */
    private static final void logHttpMessage(String message) {
        Timber.Forest.tag(Thread.currentThread().getName() + " - OkHttp").d(message);
    }

    private final Cache createCache(Context context) {
        // The context argument is used only on the first call; later calls return the stored cache
        // whatever context is passed.
        if (this.cache == null) {
            File cacheDir = context.getCacheDir();
            Intrinsics.checkNotNullExpressionValue(cacheDir, "context.cacheDir");
            // 10485760 bytes is 10 × 1024 × 1024, 10 MiB, in the app cache directory. One Cache
            // object on this directory is shared by every client.
            this.cache = new Cache(cacheDir, 10485760);
        }
        return this.cache;
    }

    /**
     * Read on every call, so each new Retrofit picks up the base URL that ConfigManager currently
     * holds.
     */
    private final String getBaseUrl() {
        return this.configManager.getBaseUrl();
    }

    private final String getAcceptLanguage() {
        return (String) this.acceptLanguage.getValue();
    }

    private final String getAppName() {
        return (String) this.appName.getValue();
    }

    /**
     * The constructor always sets this field, so only a read made during construction, before
     * initVideoStreamingClient, reaches the throw.
     */
    public final OkHttpClient getVideoStreamingOkHttpClient() {
        OkHttpClient client = this.videoStreamingOkHttpClient;
        if (client != null) {
            return client;
        }
        Intrinsics.throwUninitializedPropertyAccessException("videoStreamingOkHttpClient");
        return null;
    }

    public final OkHttpClient getAccessTokenOkHttpClient() {
        OkHttpClient client = this.accessTokenOkHttpClient;
        if (client != null) {
            return client;
        }
        Intrinsics.throwUninitializedPropertyAccessException("accessTokenOkHttpClient");
        return null;
    }

    public final AuthenticatedService getAccessTokenService() {
        return this.accessTokenService;
    }

    public final Context getContext() {
        return this.context;
    }

    public final LoginMethodsService getLoginMethodsService() {
        return this.loginMethodsService;
    }

    public final LoginService getLoginService() {
        return this.loginService;
    }

    /**
     * Callers subscribe here to be told when resetServices replaces the access-token client.
     */
    public final PublishRelay<OkHttpClient> getClientSubject() {
        return this.clientSubject;
    }

    public final AuthenticatedService getLongPollingService() {
        return this.longPollingService;
    }

    public final AuthenticatedService getUploadAccessTokenService() {
        return this.uploadAccessTokenService;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The value is handed to the Accept version factory for every client built.
         */
        public final String getMediaType() {
            return "application/vnd.blink.v15+json";
        }

        /** The Accept header value: the same media type. */
        public final String getAcceptHeader() {
            return getMediaType();
        }
    }
}
