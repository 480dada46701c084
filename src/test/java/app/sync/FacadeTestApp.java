/*
 * The Application the Robolectric tests run under. It builds the app's object graph by hand and
 * hands it out wherever a Hilt generated component is asked for. graph() creates the Graph lazily
 * and reuses it. restart() stops the old graph's polling and closes its database before making a
 * new Graph. The constant answers to the build-config and foreground interfaces give the code
 * under test fixed values.
 */
package app.sync;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.welleno.android.core.data.local.BlinkDatabase;
import com.welleno.android.core.data.work.jobs.download.DownloadNotifier;
import com.welleno.android.core.data.work.jobs.upload.UploadNotifier;

import app.di3.StorageModule;
import app.network.NetworkClient;
import app.network.ServiceFactory;
import app.network2.AccessTokenInterceptor;
import app.network2.BaseUrlSelectionInterceptor;
import app.network2.PollingInterceptor;
import app.network2.ServiceAvailabilityInterceptor;
import app.network2.SslHandshakeInterceptor;
import app.network2.TokenAuthenticator;
import app.util.BuildConfigApplication;
import app.util.ForegroundApplication;
import app.work2.WorkerDependencies;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import io.reactivex.Observable;

/**
 * The application of the facade's tests, until the app's own object graph is in the build: it
 * builds the graph the way the app does (config, services, database, bus, facade) and answers the
 * interceptors' and workers' entry points from it. restart() builds it again over the same
 * database file and preferences, as a new process would.
 */
public class FacadeTestApp extends Application
        implements GeneratedComponentManager<Object>, BuildConfigApplication, ForegroundApplication {

    /**
     * Guarded by this object's lock, because graph() and restart() are both synchronized.
     */
    private Graph graph;

    public synchronized Graph graph() {
        if (graph == null) {
            graph = new Graph(this);
        }
        return graph;
    }

    /**
     * Polling stops before the database is closed, so no poll is left writing to it.
     */
    public synchronized Graph restart() {
        if (graph != null) {
            graph.syncManager.stopPolling();
            graph.database.close();
        }
        graph = new Graph(this);
        return graph;
    }

    /**
     * Entry-point lookups arrive here and receive the same lazily built graph.
     */
    @Override
    public Object generatedComponent() {
        return graph();
    }

    @Override public String getAppName() { return "Facade test"; }
    @Override public String appName() { return getAppName(); }
    @Override public String getName() { return "android"; }
    @Override public String getApplicationName() { return getAppName(); }
    @Override public String getBrandName() { return getAppName(); }
    @Override public String getVersionName() { return "1.0"; }
    @Override public boolean isDebug() { return false; }
    @Override public boolean isImportMethodChoiceEnabled() { return false; }
    @Override public boolean shouldHideBackNavigation() { return false; }
    @Override public boolean isOn() { return false; }
    /**
     * The loopback address, answered as the TLS host.
     */
    @Override public String tlsHost() { return "127.0.0.1"; }

    /** The object graph, and every entry point the interceptors and workers ask it for. */
    public static final class Graph implements GeneratedComponent,
            AccessTokenInterceptor.AccessTokenEntryPoint,
            BaseUrlSelectionInterceptor.BaseUrlSelectionEntryPoint,
            ServiceAvailabilityInterceptor.ServiceAvailabilityEntryPoint,
            SslHandshakeInterceptor.SslHandshakeEntryPoint,
            TokenAuthenticator.TokenAuthenticatorEntryPoint,
            PollingInterceptor.PollingEntryPoint,
            WorkerDependencies.WorkerEntryPoint {

        public final ConfigManager configManager;
        public final BlinkDatabase database;
        /**
         * The same bus goes to SyncManager and out through getRxEventBus, so tests that subscribe
         * to it see the facade's events.
         */
        public final EventBus bus = new EventBus();
        public final Gson gson = GsonProvider.get();
        public final ServiceFactory services;
        public final SyncManager syncManager;
        private final Context context;

        /**
         * Construction order follows the dependencies: ServiceFactory takes the ConfigManager, and
         * SyncManager takes the config, the services, the database, the bus and Gson.
         */
        Graph(Context context) {
            this.context = context;
            configManager = new ConfigManager(context);
            // The database is opened through StorageModule with this graph's context.
            database = new StorageModule().provideDatabase(context);
            services = new ServiceFactory(context, configManager);
            // the device's push token comes from Firebase on a device
            syncManager = new SyncManager(context, configManager, services, database, bus, gson,
                    () -> Observable.just("push-token-of-the-test-device"));
        }

        @Override public ConfigManager getConfigManager() { return configManager; }
        /**
         * This entry point answers with the SyncManager, not with the BlinkDatabase field.
         */
        @Override public SyncManager getDatabase() { return syncManager; }
        @Override public EventBus getRxEventBus() { return bus; }
        @Override public Gson getGson() { return gson; }
        /**
         * Asked of the SyncManager on each call, so it follows whatever client the facade holds.
         */
        @Override public NetworkClient getNetworkClient() { return syncManager.getNetworkClient(); }
        /**
         * Each call makes a new notifier: DownloadNotifier gets the SyncManager, UploadNotifier
         * only the context.
         */
        @Override public DownloadNotifier getDownloadJobs() { return new DownloadNotifier(context, syncManager); }
        @Override public UploadNotifier getUploadJobs() { return new UploadNotifier(context); }
    }
}
