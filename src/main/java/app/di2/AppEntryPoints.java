package app.di2;

import com.welleno.android.core.notification.FcmMessagingService;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.RetainedComponentEntryPoints;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Aggregates the application-level injector and entry points of one injection component.
 */
public abstract class AppEntryPoints
       implements ApplicationInjector,
                  app.network2.AccessTokenInterceptor.AccessTokenEntryPoint,
                  app.network2.BaseUrlSelectionInterceptor.BaseUrlSelectionEntryPoint,
                  app.network2.PollingInterceptor.PollingEntryPoint,
                  app.network2.SslHandshakeInterceptor.SslHandshakeEntryPoint,
                  app.network2.ServiceAvailabilityInterceptor.ServiceAvailabilityEntryPoint,
                  app.network2.TokenAuthenticator.TokenAuthenticatorEntryPoint,
                  app.work2.WorkerDependencies.WorkerEntryPoint,
                  FcmMessagingService.MessagingEntryPoint,
                  image.ImageLoaderComponent.ImageLoaderEntryPoint,
                  app.biometric.BiometricProtectDialog.BrandingEntryPoint,
                  feed2.FeaturedPostsAdapter.FeaturedPostViewHolder.AdapterProvider,
                  feed2.TrendingPostsDelegate.TrendingPostsHolder.AdapterProvider,
                  FragmentGetContextFix.FragmentGetContextFixEntryPoint,
                  RetainedComponentEntryPoints.Builder,
                  ServiceComponentManager.ServiceComponentBuilderEntryPoint,
                  GeneratedComponent {
   // Empty
}
