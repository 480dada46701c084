/*
 * Builds and hands out, by hand, the application's shared objects and the Hilt components for
 * activities, fragments, views, services and view models. Shared objects are made lazily through
 * single, which keeps one instance per class in a locked map. Each accessor builds its object on
 * the first call and returns that same object afterwards; many suppliers call other accessors, so
 * dependencies are built in whatever order the first request needs. Hilt's component managers
 * reach this class through the entry-point interfaces it implements. The retained component
 * creates activity components, and those create fragment and view components; each narrower
 * component keeps only a reference back to this one. Building an activity or fragment component
 * first fills its base class's fields through injectBase, and screen wiring then runs through
 * PartInjections default methods that reach this graph via graph().
 */
package app.di2;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.welleno.android.BlinkApplication;
import com.welleno.android.core.data.local.BlinkDatabase;
import com.welleno.android.ui.base.ActivityMembersInjector;
import com.welleno.android.ui.base.BaseActivity;
import com.welleno.android.ui.base.BaseFragment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import app.attachments.images.AttachmentImages;
import app.branding.BrandingStyler;
import app.component.ComponentProvider;
import app.di2.graph.AppGraph;
import app.di2.graph.PartInjections;
import app.di3.CoreModule;
import app.di3.StorageModule;
import app.network.NetworkClient;
import app.network.ServiceFactory;
import app.network2.AccessTokenInterceptor;
import app.network2.BaseUrlSelectionInterceptor;
import app.network2.PollingInterceptor;
import app.network2.ServiceAvailabilityInterceptor;
import app.network2.SslHandshakeInterceptor;
import app.network2.TokenAuthenticator;
import app.work2.WorkerDependencies;
import com.welleno.android.core.data.work.jobs.download.DownloadNotifier;
import com.welleno.android.core.data.work.jobs.upload.UploadNotifier;
import com.welleno.android.ui.base.MainNavigator;
import app.sync.ConfigManager;
import app.sync.EventBus;
import app.sync.SyncManager;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import javax.inject.Provider;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import imageloader.ImageLoaderProvider;
import launcher.NavigationContracts;
import ui.markdown.MarkdownRenderer;
import upload2.MessageUploader;

/**
 * The object graph, written by hand where Dagger would have generated it: the application
 * component holds the shared objects (built once, the way the di3 modules provide them) and hands
 * out the activity-retained, activity, fragment, view and service components that Hilt's
 * component managers ask for. Each component, when it is handed its activity or fragment, fills
 * the base class's fields; each part's screens are wired by the part's Injections interface in
 * app.di2.graph, whose default methods meet the component's injector interfaces.
 */
public final class AppComponent extends AppEntryPoints implements AppGraph, PartInjections, ApplicationInjector,
        AccessTokenInterceptor.AccessTokenEntryPoint,
        BaseUrlSelectionInterceptor.BaseUrlSelectionEntryPoint,
        PollingInterceptor.PollingEntryPoint,
        SslHandshakeInterceptor.SslHandshakeEntryPoint,
        ServiceAvailabilityInterceptor.ServiceAvailabilityEntryPoint,
        TokenAuthenticator.TokenAuthenticatorEntryPoint,
        WorkerDependencies.WorkerEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        GeneratedComponent {

    /**
     * The application context is read once from the module when the component is built, and every
     * supplier below uses it.
     */
    private final Context context;
    private final CoreModule coreModule = new CoreModule();
    private final StorageModule storageModule = new StorageModule();
    /**
     * Holds one object per class key for the life of the component; all access goes through
     * single, under the map's own lock.
     */
    private final Map<Class<?>, Object> singles = new HashMap<>();

    /**
     * The constructor is private, so the Builder is the only way in, and it refuses to build
     * without a module.
     */
    private AppComponent(ApplicationContextModule appModule) {
        this.context = ApplicationContextModule_ProvideContextFactory.provideContext(appModule);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private ApplicationContextModule appModule;

        public Builder appModule(ApplicationContextModule appModule) {
            this.appModule = appModule;
            return this;
        }

        public AppComponent build() {
            // A missing module fails at build time with the module's class name in the message,
            // rather than failing later inside a supplier.
            if (appModule == null) {
                throw new IllegalStateException(ApplicationContextModule.class.getCanonicalName() + " must be set");
            }
            return new AppComponent(appModule);
        }
    }

    // ------------------------------------------------------------------ the shared objects

    @Override public Context context() {
        return context;
    }

    /**
     * Only the first call for a given class runs make. For example, the first configManager() call
     * runs provideConfigManager and stores the result, and every later call returns that stored
     * object. The lock is reentrant and the map is only touched with get and put, so make can call
     * single for its own dependencies on the same thread. syncManager's supplier does exactly
     * that, calling configManager, serviceFactory, database, eventBus and gson.
     */
    @Override public <T> T single(Class<T> type, Supplier<T> make) {
        synchronized (singles) {
            Object made = singles.get(type);
            // If make returns null, null is stored and the next call finds null again, so make
            // runs again; only non-null results are kept.
            if (made == null) {
                made = make.get();
                singles.put(type, made);
            }
            // type.cast checks the stored object against the key. Any two callers that use the
            // same class key share one instance, whatever suppliers they pass.
            return type.cast(made);
        }
    }

    @Override public ConfigManager configManager() {
        return single(ConfigManager.class, () -> storageModule.provideConfigManager(context));
    }

    @Override public ServiceFactory serviceFactory() {
        // The service factory needs the config manager, so the first call here also builds the
        // config manager if it does not exist yet.
        return single(ServiceFactory.class, () -> storageModule.provideConfigStore(context, configManager()));
    }

    @Override public BlinkDatabase database() {
        return single(BlinkDatabase.class, () -> storageModule.provideDatabase(context));
    }

    @Override public Gson gson() {
        return single(Gson.class, coreModule::provideGson);
    }

    @Override public EventBus eventBus() {
        return single(EventBus.class, EventBus::new);
    }

    @Override public SyncManager syncManager() {
        // This is the widest dependency: its first call can build the config manager, service
        // factory, database, event bus and Gson before the sync manager itself.
        return single(SyncManager.class, () -> {
            SyncManager syncManager = new SyncManager(context, configManager(), serviceFactory(), database(), eventBus(), gson());
            // The network client is attached once, right after construction and inside the lock,
            // so every caller gets a sync manager that already has its client. getNetworkClient
            // below reads the client back from here.
            syncManager.setNetworkClient(new NetworkClient(new MainNavigator()));
            return syncManager;
        });
    }

    @Override public ImageLoaderProvider imageLoaderProvider() {
        return single(ImageLoaderProvider.class, () -> coreModule.provideCoil(context));
    }

    @Override public AttachmentImages attachmentImages() {
        return single(AttachmentImages.class, () -> coreModule.provideImageLoader(context, imageLoaderProvider()));
    }

    @Override public ComponentProvider uiBase() {
        return single(ComponentProvider.class, () -> coreModule.provideUiBase(context));
    }

    @Override public NavigationContracts navigationContracts() {
        return single(NavigationContracts.class, coreModule::provideUiComponent);
    }

    @Override public BrandingStyler brandingStyler() {
        // Building the styler may build the whole sync manager chain on first use;
        // markdownRenderer, and the activity and fragment injections, depend on it through here.
        return single(BrandingStyler.class, () -> new BrandingStyler(context, syncManager()));
    }

    @Override public MarkdownRenderer markdownRenderer() {
        return single(MarkdownRenderer.class, () -> new MarkdownRenderer(brandingStyler(), eventBus()));
    }

    @Override public MessageUploader messageUploader() {
        // Needs five shared objects; the first call builds any that are still missing, including
        // the attachment images and, through it, the image loader provider.
        return single(MessageUploader.class, () -> new MessageUploader(serviceFactory(), syncManager(), configManager(), attachmentImages(), context));
    }

    // ------------------------------------------------------------------ entry points

    @Override public ConfigManager getConfigManager() {
        return configManager();
    }

    /**
     * Hands out the sync manager to this entry point.
     */
    @Override public SyncManager getDatabase() {
        return syncManager();
    }

    @Override public EventBus getRxEventBus() {
        return eventBus();
    }

    @Override public Gson getGson() {
        return gson();
    }

    @Override public NetworkClient getNetworkClient() {
        // Returns the client that syncManager attached on creation, so the sync manager is built
        // first if needed.
        return syncManager().getNetworkClient();
    }

    @Override public DownloadNotifier getDownloadJobs() {
        // These notifiers are not on AppGraph, but they still get one instance each through
        // single, keyed by their class.
        return single(DownloadNotifier.class, () -> new DownloadNotifier(context, syncManager()));
    }

    @Override public UploadNotifier getUploadJobs() {
        return single(UploadNotifier.class, () -> new UploadNotifier(context));
    }

    /**
     * The component is its own graph, so PartInjections default methods called on this object
     * reach the accessors above.
     */
    @Override public AppGraph graph() {
        return this;
    }

    @Override public BrandingStyler getBrandingService() {
        return brandingStyler();
    }

    // ------------------------------------------------------------------ application level

    @Override public void inject(BlinkApplication application) {
        BlinkApplicationInjector.injectServiceFactory(application, serviceFactory());
        BlinkApplicationInjector.injectImageLoaderProvider(application, imageLoaderProvider());
        BlinkApplicationInjector.injectSyncManager(application, syncManager());
        BlinkApplicationInjector.injectEventBus(application, eventBus());
    }

    @Override public Set<Boolean> getDisableFragmentGetContextFix() {
        // No value is bound into this set, so Hilt falls back to its default fragment getContext
        // behaviour.
        return Collections.emptySet();
    }

    /**
     * Each build returns a fresh RetainedComponent tied to this graph. The saved-state holder is
     * accepted and the builder itself is returned.
     */
    @Override public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder() {
            @Override public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                return this;
            }

            @Override public ActivityRetainedComponent build() {
                return new RetainedComponent(AppComponent.this);
            }
        };
    }

    /**
     * Each build returns a new service component that shares this graph's objects.
     */
    @Override public ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceComponentBuilder() {
            private Service service;

            @Override public ServiceComponentBuilder service(Service service) {
                this.service = service;
                return this;
            }

            @Override public ServiceComponent build() {
                return new ServiceComponentImpl(AppComponent.this);
            }
        };
    }

    /**
     * Hilt's default view model factories: no view model of the app is built by the graph, so every
     * one goes to the activity's or fragment's own default factory.
     */
    DefaultViewModelFactories.InternalFactoryFactory viewModelFactories() {
        // The key map is empty, so Hilt's factory claims no view model and each one goes to the
        // host's default factory. A new factory object is made on every call.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(Collections.emptyMap(),
                new ViewModelComponentBuilder() {
                    @Override public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                        return this;
                    }

                    @Override public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
                        return this;
                    }

                    @Override public ViewModelComponent build() {
                        return new ViewModelComponentImpl();
                    }
                });
    }

    /** Fills the fields BaseActivity declares, before the activity's own injection. */
    void injectBase(Activity activity) {
        // Activities that do not extend BaseActivity get nothing here and keep only what their own
        // injection gives them.
        if (activity instanceof BaseActivity) {
            BaseActivity base = (BaseActivity) activity;
            // Each call on ActivityMembersInjector sets one BaseActivity field to one shared
            // object, and each object comes from single, so every activity receives the same
            // instances.
            ActivityMembersInjector.injectAnalytics(base, serviceFactory());
            ActivityMembersInjector.injectBrandingService(base, brandingStyler());
            ActivityMembersInjector.injectActivityNavigator(base, navigationContracts());
            ActivityMembersInjector.injectSessionStore(base, markdownRenderer());
            ActivityMembersInjector.injectRemoteConfig(base, eventBus());
            ActivityMembersInjector.injectFeatureFlags(base, messageUploader());
        }
    }

    /** Fills the fields BaseFragment declares, before the fragment's own injection. */
    void injectBase(Fragment fragment) {
        // Fields are assigned directly, so this depends on BaseFragment declaring them visible to
        // this package.
        if (fragment instanceof BaseFragment) {
            BaseFragment base = (BaseFragment) fragment;
            base.brandingService = brandingStyler();
            base.configManager = configManager();
            base.dataManager = syncManager();
            base.markdownProvider = markdownRenderer();
            base.rxEventBus = eventBus();
        }
    }

    // ------------------------------------------------------------------ the narrower components

    /** Lives as long as an activity's retained state: hands out the activity components. */
    static final class RetainedComponent extends HiltHostBase implements ActivityRetainedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            GeneratedComponent {
        private final AppComponent app;
        /**
         * One lifecycle object is made per retained component, and it is returned unchanged on
         * each request.
         */
        private final ActivityRetainedLifecycle lifecycle =
                ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

        RetainedComponent(AppComponent app) {
            this.app = app;
        }

        @Override public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return lifecycle;
        }

        @Override public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityComponentBuilder() {
                private Activity activity;

                @Override public ActivityComponentBuilder activity(Activity activity) {
                    this.activity = activity;
                    return this;
                }

                // The base fields are filled before the component is returned, so they are already
                // set when Hilt runs the activity's own injection through that component.
                @Override public ActivityComponent build() {
                    app.injectBase(activity);
                    return new ActivityComponentImpl(app, activity);
                }
            };
        }
    }

    /** One an activity: its screens' injections, and the fragment and view components inside it. */
    static final class ActivityComponentImpl extends BaseComponentHost implements PartInjections, ActivityComponent,
            FragmentComponentManager.FragmentComponentBuilderEntryPoint,
            ViewComponentManager.ViewComponentBuilderEntryPoint,
            GeneratedComponent {
        /**
         * Keeps only the application graph and the activity. The part injections inherited through
         * PartInjections reach the shared objects via graph().
         */
        private final AppComponent app;
        private final Activity activity;

        ActivityComponentImpl(AppComponent app, Activity activity) {
            this.app = app;
            this.activity = activity;
        }

        public AppGraph graph() {
            return app;
        }

        /**
         * Every activity and fragment component delegates here, so each gets a new factory with
         * the same empty view model map.
         */
        @Override public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return app.viewModelFactories();
        }

        @Override public FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentComponentBuilder() {
                private Fragment fragment;

                @Override public FragmentComponentBuilder fragment(Fragment fragment) {
                    this.fragment = fragment;
                    return this;
                }

                // Same order as for activities: the BaseFragment fields are filled first, then the
                // fragment component is returned.
                @Override public FragmentComponent build() {
                    app.injectBase(fragment);
                    return new FragmentComponentImpl(app, fragment);
                }
            };
        }

        @Override public ViewComponentBuilder viewComponentBuilder() {
            return new ViewComponentBuilder() {
                private View view;

                @Override public ViewComponentBuilder view(View view) {
                    this.view = view;
                    return this;
                }

                @Override public ViewComponent build() {
                    // The view component is given only the application graph.
                    return new ViewComponentImpl(app);
                }
            };
        }
    }

    /** One a fragment: its screens' injections and the views inside it. */
    static final class FragmentComponentImpl extends ApplicationComponentImpl implements PartInjections, FragmentComponent,
            ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
            GeneratedComponent {
        private final AppComponent app;
        private final Fragment fragment;

        FragmentComponentImpl(AppComponent app, Fragment fragment) {
            this.app = app;
            this.fragment = fragment;
        }

        public AppGraph graph() {
            return app;
        }

        @Override public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return app.viewModelFactories();
        }

        @Override public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
            // The view is accepted and the builder itself is returned; the component made in build
            // depends only on the application graph.
            return new ViewWithFragmentComponentBuilder() {
                @Override public ViewWithFragmentComponentBuilder view(View view) {
                    return this;
                }

                @Override public ViewWithFragmentComponent build() {
                    return new ViewWithFragmentComponentImpl(app);
                }
            };
        }
    }

    /** One a view in an activity. */
    static final class ViewComponentImpl extends FeatureFragmentHost implements PartInjections, ViewComponent, GeneratedComponent {
        /**
         * Views get only the shared graph; any injection they receive comes from the
         * PartInjections defaults that reach it through graph().
         */
        private final AppComponent app;

        ViewComponentImpl(AppComponent app) {
            this.app = app;
        }

        public AppGraph graph() {
            return app;
        }
    }

    /** One a view in a fragment. */
    static final class ViewWithFragmentComponentImpl extends ServiceEntryHost implements PartInjections, ViewWithFragmentComponent, GeneratedComponent {
        private final AppComponent app;

        ViewWithFragmentComponentImpl(AppComponent app) {
            this.app = app;
        }

        public AppGraph graph() {
            return app;
        }
    }

    /** One a service. */
    static final class ServiceComponentImpl extends SessionHost implements PartInjections, ServiceComponent, GeneratedComponent {
        /**
         * Services are wired through the same PartInjections defaults, backed by the application
         * graph.
         */
        private final AppComponent app;

        ServiceComponentImpl(AppComponent app) {
            this.app = app;
        }

        public AppGraph graph() {
            return app;
        }
    }

    /** One a view model: the graph builds none of them. */
    static final class ViewModelComponentImpl extends ActivityEntryHost implements ViewModelComponent, GeneratedComponent {
        /**
         * Both maps are empty, so this component never supplies a view model, with or without
         * assisted injection.
         */
        @Override public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
            return Collections.emptyMap();
        }

        @Override public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            return Collections.emptyMap();
        }
    }
}
