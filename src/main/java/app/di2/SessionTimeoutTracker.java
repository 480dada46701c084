/*
 * Logs a signed-in user out after a period without interaction, but only while the SyncManager
 * reports kiosk mode as active. On resume it clears the secure window flag and starts a 2-second
 * check timer. It also seeds lastInteraction and, if the timeout has already passed, logs out at
 * once behind a splash view. On pause it stops the timer, saves the last-seen time and sets the
 * secure flag. A timeout caught by the timer posts a confirm-dismiss action instead, and
 * dismissing it counts as fresh interaction. Nothing happens until setDependencies is called.
 */
package app.di2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.model.ui.base.action.LogoutAction;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import logging.Logger;
import app.navigation.ConfirmDismissAction;
import app.sync.EventBus;
import app.sync.SyncManager;
import app.tint.WindowExtKt;
import app.util.DateUtilsKt;

import org.joda.time.DateTime;
import kotlin.Unit;

/**
 * Monitors user lifecycle to automatically kick them out of the app if idle for
 * too long.
 */
public final class SessionTimeoutTracker implements Application.ActivityLifecycleCallbacks {
   /**
    * Subscription of the running interval. At most one is live, because startKioskTimer disposes
    * the previous one first.
    */
   private Disposable kioskTimer;
   /**
    * Null until the first kiosk resume. While it is null, isTimedOut returns false.
    */
   private DateTime lastInteraction;
   private EventBus rxEventBus;
   private SyncManager dataManager;

   private final void addSplashView(Activity activity) {
      Logger.AppLog.log("Adding splash view");
      // Puts the splash over the existing content. Nothing is added if the content container isn't
      // found.
      ViewGroup group = (ViewGroup) activity.getWindow().findViewById(android.R.id.content);
      if (group != null) {
         group.addView(LayoutInflater.from(activity)
               .inflate(com.welleno.android.calderstewart.R.layout.view_splash, group, false));
      }
   }

   private final boolean isTimedOut() {
      Logger.AppLog.log("Evaluating timeout parameters");
      boolean timedOut;
      if(lastInteraction != null) {
         DateTime interaction = lastInteraction;
         SyncManager manager = this.dataManager;
         Integer timeout;
         if(manager != null) {
            // Without a SyncManager, a null timeout is passed on to isTimedOut.
            timeout = Integer.valueOf(manager.getKioskTimeout());
         } else {
            timeout = null;
         }

         if(DateUtilsKt.isTimedOut(interaction, timeout)) {
            timedOut = true;
            return timedOut;
         }
      }

      timedOut = false;
      return timedOut;
   }

   private final void recordLastInteraction() {
      // Set only once. Later resumes keep the existing value, whereas updateLastInteraction always
      // overwrites it.
      if (lastInteraction == null) {
         SyncManager manager = this.dataManager;
         DateTime time;
         // Prefers the last-seen time saved in onActivityPaused, so time spent in the background
         // counts towards the timeout. Falls back to now when nothing was saved.
         if (manager == null || (time = manager.getLastSeen()) == null) {
            time = DateTime.now();
         }
         lastInteraction = time;
         Logger.AppLog.log("Last interaction is : " + DateTimeConverter.dateToTimestamp(time));
      }
   }

   private final void logout() {
      Logger.AppLog.log("Logging out... Last interaction is : " + DateTimeConverter.dateToTimestamp(lastInteraction));
      EventBus bus = this.rxEventBus;
      if (bus != null) {
         bus.post(LogoutAction.UserLogoutAction.INSTANCE);
      }
   }

   private final void checkTimeoutOnResume(Activity activity) {
      Logger.AppLog.log("Checking if we should log straight out");
      if (isTimedOut()) {
         addSplashView(activity);
         // Passing false means a timeout already reached on resume logs out directly, with no
         // dialog.
         handleTimeout(false);
      }
   }

   private final void handleTimeout(boolean showDialog) {
      // Stopping first keeps the 2-second timer from calling handleTimeout again while the dialog
      // or logout is pending.
      stopKioskTimer();
      if (showDialog) {
         showLogoutDialog();
      } else {
         logout();
      }
   }

   private final void showLogoutDialog() {
      Logger.AppLog.log("Showing logout dialog... Last interaction is : " + DateTimeConverter.dateToTimestamp(lastInteraction));
      EventBus bus = this.rxEventBus;
      if (bus != null) {
         // The callback counts as a fresh interaction and restarts the timer
         bus.post(new ConfirmDismissAction(() -> {
            updateLastInteraction();
            startKioskTimer();
            return Unit.INSTANCE;
         }));
      }
   }

   private final void startKioskTimer() {
      Disposable timer = this.kioskTimer;
      if (timer != null) {
         timer.dispose();
      }
      // The first tick comes 2 seconds after subscribing. Checks, and any timeout handling, run on
      // the computation scheduler rather than the main thread.
      Observable<Long> ticks = Observable.interval(2L, TimeUnit.SECONDS).observeOn(Schedulers.computation());
      this.kioskTimer = ticks.subscribe(tick -> {
         if (isTimedOut()) {
            handleTimeout(true);
         }
      });
      Logger.AppLog.log("Started kiosk timer");
   }

   private final void stopKioskTimer() {
      Disposable timer = this.kioskTimer;
      if (timer != null) {
         timer.dispose();
      }
      Logger.AppLog.log("Paused kiosk timer");
   }

   public final void setDependencies(SyncManager dataManager, EventBus rxEventBus) {
      this.dataManager = dataManager;
      this.rxEventBus = rxEventBus;
   }

   public final void updateLastInteraction() {
      // Always overwrites the time, for example when the dialog is dismissed.
      lastInteraction = DateTime.now();
   }

   @Override
   public void onActivityCreated(Activity activity, Bundle state) {
   }

   @Override
   public void onActivityDestroyed(Activity activity) {
   }

   @Override
   public void onActivityPaused(Activity activity) {
      SyncManager manager = this.dataManager;
      boolean active;
      if(manager != null) {
         // Both kiosk mode and sign-in must hold. Otherwise pause leaves the timer, last-seen time
         // and window flag untouched.
         if(manager.isKioskModeActive()) {
            active = true;
         } else {
            active = false;
         }
      } else {
         active = false;
      }

      if(active) {
         manager = this.dataManager;
         if(manager != null) {
            if(manager.isSignedIn()) {
               active = true;
            } else {
               active = false;
            }
         } else {
            active = false;
         }

         if(active) {
            this.stopKioskTimer();
            manager = this.dataManager;
            if(manager != null) {
               DateTime now = DateTime.now();
               // Read back by recordLastInteraction when lastInteraction is still null.
               manager.setLastSeen(now);
            }

            Window window = activity.getWindow();
            // The window is marked secure while paused and unmarked again in onActivityResumed.
            WindowExtKt.setSecureFlag(window, true);
         }
      }

   }

   @Override
   public void onActivityResumed(Activity activity) {
      SyncManager manager = this.dataManager;
      boolean active;
      if(manager != null) {
         if(manager.isKioskModeActive()) {
            active = true;
         } else {
            active = false;
         }
      } else {
         active = false;
      }

      if(active) {
         manager = this.dataManager;
         if(manager != null) {
            if(manager.isSignedIn()) {
               active = true;
            } else {
               active = false;
            }
         } else {
            active = false;
         }

         if(active) {
            Window window = activity.getWindow();
            WindowExtKt.setSecureFlag(window, false);
            // recordLastInteraction must run before checkTimeoutOnResume; otherwise isTimedOut
            // would see a null lastInteraction and return false. If the check finds a timeout,
            // handleTimeout stops the timer started here.
            this.startKioskTimer();
            this.recordLastInteraction();
            this.checkTimeoutOnResume(activity);
         }
      }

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
