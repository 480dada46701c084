/*
 * Turns activity pause and resume into a single boolean callback: false on every pause and true on
 * every resume. It does not count activities, so switching between two activities reports false
 * and then true.
 */
package app.di2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Reports a foreground change whenever an activity is resumed or paused.
 */
public final class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
   private final Function1<Boolean, Unit> onForegroundChanged;

   public ForegroundTracker(Function1<? super Boolean, Unit> onForegroundChanged) {
      // The cast only narrows the wildcard so that invoke accepts a Boolean. The stored function
      // is only ever called with Boolean.TRUE or Boolean.FALSE.
      this.onForegroundChanged = (Function1<Boolean, Unit>)onForegroundChanged;
   }

   @Override
   public void onActivityCreated(Activity activity, Bundle state) {
   }

   @Override
   public void onActivityDestroyed(Activity activity) {
   }

   @Override
   public void onActivityPaused(Activity activity) {
      this.onForegroundChanged.invoke(Boolean.FALSE);
   }

   @Override
   public void onActivityResumed(Activity activity) {
      this.onForegroundChanged.invoke(Boolean.TRUE);
   }

   @Override
   public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
   }

   @Override
   public void onActivityStarted(Activity activity) {
   }

   @Override
   public void onActivityStopped(Activity activity) {
   }
}
