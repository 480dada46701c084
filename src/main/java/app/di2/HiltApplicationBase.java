package app.di2;

import com.welleno.android.BlinkApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

import base.BaseApplication;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Application base that builds the application component lazily and injects the
 * application once, before {@link #onCreate()} continues.
 */
public abstract class HiltApplicationBase extends BaseApplication implements GeneratedComponentManager {
   private boolean injected = false;
   private final ApplicationComponentManager componentManager = new ApplicationComponentManager(() ->
         AppComponent.builder()
               .appModule(new ApplicationContextModule(this))
               .build()
   );

   protected void injectIfNeeded() {
      // The flag is set before injecting, so a nested call made while injection is still running
      // cannot inject a second time.
      if (!injected) {
         injected = true;
         final ApplicationInjector generatedComponent = (ApplicationInjector) generatedComponent();
         generatedComponent.inject((BlinkApplication) UnsafeCasts.unsafeCast(this));
      }
   }

   @Override public void onCreate() {
      // Injects before super.onCreate() so the injected fields are already set for anything the
      // base class runs there.
      injectIfNeeded();
      super.onCreate();
   }

   // Provides an Android application with a way to access a generated component.
   public final ApplicationComponentManager getComponentManager() {
      return this.componentManager;
   }

   @Override public final Object generatedComponent() {
      return getComponentManager().generatedComponent();
   }
}
