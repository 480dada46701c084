/*
 * Tracks which non-test activities are started but not yet stopped, and drives a SyncManager on
 * the moves between background and foreground. When the first activity starts while in background,
 * it resumes polling and reauthenticates. When the last one stops, it stops polling, records the
 * session end and loads the directory. Every SyncManager call is skipped until setDataManager
 * supplies one.
 */
package app.di2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.sync.SyncManager;

import java.util.ArrayList;
import java.util.List;
import kotlin.text.StringsKt;

/**
 * Tracks started activities (ignoring test activities) and notifies the data manager when
 * the app comes to the foreground or all activities have stopped.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
   /**
    * Keyed by activity.toString(). Duplicates are kept, and each stop removes one matching entry.
    */
   private List<String> startedActivities;
   private SyncManager dataManager;
   private boolean foreground;
   /**
    * False until the first time all activities stop, so trackSessionEnd can tell the first session
    * end from later ones.
    */
   private boolean hasEverStopped;

   public ActivityTracker() {
      startedActivities = new ArrayList<String>();
   }

   public final void setDataManager(SyncManager dataManager) {
      this.dataManager = dataManager;
   }

   @Override
   public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
   }

   @Override
   public void onActivityDestroyed(Activity activity) {
   }

   @Override
   public void onActivityPaused(Activity activity) {
   }

   @Override
   public void onActivityResumed(Activity activity) {
   }

   @Override
   public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
   }

   @Override
   public void onActivityStarted(Activity activity) {
      if(this.isTestActivity(activity)) {
         return;
      }

      startedActivities.add(activity.toString());
      // Polling restart and reauthentication run only on the move from background to foreground, not
      // on every start.
      if(!foreground) {
         SyncManager manager = dataManager;
         if(manager != null) {
            manager.resumePolling();
         }

         manager = dataManager;
         if(manager != null) {
            manager.reauthenticate();
         }

         foreground = true;
      }

   }

   @Override
   public void onActivityStopped(Activity activity) {
      if(this.isTestActivity(activity)) {
         return;
      }

      // remove(Object) drops only the first equal string. A stop for an untracked activity removes
      // nothing, but the empty check below still runs.
      startedActivities.remove(activity.toString());
      if(startedActivities.isEmpty()) {
         SyncManager manager = dataManager;
         if(manager != null) {
            manager.stopPolling();
         }

         manager = dataManager;
         if(manager != null) {
            // Passes true only on the first background transition, because hasEverStopped is set
            // right after this call.
            manager.trackSessionEnd(!hasEverStopped);
         }

         hasEverStopped = true;
         foreground = false;
         manager = dataManager;
         if(manager != null) {
            manager.loadDirectory();
         }
      }

   }

   private final boolean isTestActivity(Activity activity) {
      // Case-sensitive match of "androidx.test" anywhere in the activity's string form.
      return StringsKt.contains(activity.toString(), "androidx.test", false);
   }
}
