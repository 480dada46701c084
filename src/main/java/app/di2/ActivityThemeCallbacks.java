/*
 * Sets each activity's theme as it is created, reading a style resource from the "themeoverride"
 * metadata entry declared for that activity in the manifest. Only onActivityCreated does any work.
 */
package app.di2;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.welleno.android.calderstewart.R;

import logging.Logger;

/**
 * Resolves an activities "real" theme from the manifest during lifecycle callbacks.
 */
public final class ActivityThemeCallbacks implements Application.ActivityLifecycleCallbacks {
   @Override
   public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
      try {
         // GET_META_DATA is required for activityInfo.metaData to be filled in; without it the
         // bundle would stay null.
         final ActivityInfo activityInfo = activity.getPackageManager().getActivityInfo(
               activity.getComponentName(),
               PackageManager.GET_META_DATA
         );
         final Bundle activityMetaData = activityInfo.metaData;
         // The two fallbacks differ: metadata without the key yields R.style.LoginTheme, while no
         // metadata at all yields R.style.BlinkTheme.
         activity.setTheme(activityMetaData != null ? activityMetaData.getInt("themeoverride", R.style.LoginTheme) : R.style.BlinkTheme);
      } catch (PackageManager.NameNotFoundException e) {
         // If the lookup fails, the theme is left unchanged and activity creation continues.
         Logger.AppLog.logError(e, "Error finding own package");
      }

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
   }

   @Override
   public void onActivityStopped(Activity activity) {
   }
}
