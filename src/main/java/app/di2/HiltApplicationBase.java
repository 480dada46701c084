package app.di2;

import com.welleno.android.BlinkApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

import base.BaseApplication;

/**
 * Application base that builds the application component lazily and injects the
 * application once, before {@link #onCreate()} continues.
 */
public abstract class HiltApplicationBase extends BaseApplication implements nh.c_2 {
   private boolean injected = false;
   private final ApplicationComponentManager componentManager = new ApplicationComponentManager(() ->
         AppComponent.builder()
               .appModule(new lh.a_2(this))
               .build()
   );

   protected void injectIfNeeded() {
      // The flag is set before injecting, so a nested call made while injection is still running
      // cannot inject a second time.
      if (!injected) {
         injected = true;
         final ApplicationInjector generatedComponent = (ApplicationInjector) y4();
         generatedComponent.inject((BlinkApplication) nh.e_2.a(this));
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

   @Override public final Object y4() {
      return getComponentManager().generatedComponent();
   }
}
