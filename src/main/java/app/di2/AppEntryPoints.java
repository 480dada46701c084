package app.di2;

import com.welleno.android.core.notification.FcmMessagingService;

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
                  hh.a_2.a_3,
                  dagger.hilt.android.internal.managers.b_2.b_3,
                  dagger.hilt.android.internal.managers.g_2.a_2,
                  nh.a_2 {
   // Empty
}
