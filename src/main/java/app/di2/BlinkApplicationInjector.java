/*
 * Static helpers that each assign one dependency directly into a field of the application. They do
 * no checks, so the value passed in, even null, is stored as is and replaces any earlier value.
 */
package app.di2;

import com.welleno.android.BlinkApplication;

import app.network.ServiceFactory;
import imageloader.ImageLoaderProvider;
import app.sync.EventBus;
import app.sync.SyncManager;

/**
 * Field injectors for {@link BlinkApplication}.
 */
public final class BlinkApplicationInjector {

   public static void injectServiceFactory(BlinkApplication instance, ServiceFactory serviceFactory) {
      instance.serviceFactory = serviceFactory;
   }

   public static void injectImageLoaderProvider(BlinkApplication instance, ImageLoaderProvider imageLoaderProvider) {
      instance.imageLoaderProvider = imageLoaderProvider;
   }

   public static void injectSyncManager(BlinkApplication instance, SyncManager syncManager) {
      instance.syncManager = syncManager;
   }

   public static void injectEventBus(BlinkApplication instance, EventBus eventBus) {
      instance.eventBus = eventBus;
   }
}
