/*
 * Builds and cancels the ongoing notification shown while a file downloads. Notification ids come
 * from NotificationIds.hashId of the download job id, so a notification built for a job and a
 * later cancel for that job hit the same entry; DownloadWorker uses the same id for its foreground
 * info. Tapping the notification opens the home screen on the folder named in the
 * DownloadNotification.
 */
package com.welleno.android.core.data.work.jobs.download;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import logging.Logger;
import app.notification.DownloadNotification;
import app.sync.SyncManager;
import app.util.ColorUtilsKt;
import app.util.PendingIntentUtils;

import launcher.HomeIntentContract;

import ui.status.Colors;
import ui.status.Drawables;
import ui.status.Ids;
import ui.status.Strings;

public final class DownloadNotifier {

  public static final class NotificationIds {
    public final int hashId(long downloadJobId) {
      // Int addition wraps on overflow; for job id 5, Long.hashCode gives 5 and the notification
      // id is 236446.
      return Long.hashCode(downloadJobId) + 236441;
    }

    public final String channelId() {
      return "blink_download_channel";
    }

    private NotificationIds() {
    }
  }

  private final Notification buildNotification(DownloadNotification downloadNotification) {
    // Progress is indeterminate and the notification is ongoing and low priority (-1), so the user
    // cannot swipe it away while the download runs. Its accent color comes from
    // parseColorOrResource with the brand color and the notificationAccent resource.
    NotificationCompat.Builder notification = new NotificationCompat.Builder(this.context, COMPANION.channelId()).setContentTitle(this.context.getString(Strings.downloadingFile, downloadNotification.getFileName())).setProgress(0, 100, true).setSmallIcon(Drawables.downloadIcon).setColor(ColorUtilsKt.parseColorOrResource(this.dataManager.getBrandColorPrimary(), this.context, Colors.notificationAccent)).setChannelId(COMPANION.channelId()).setPriority(-1).setCategory("service").setContentIntent(this.buildPendingIntent(downloadNotification)).setVibrate(new long[]{0L}).setOngoing(true);
    Notification builtNotification = notification.build();
    return builtNotification;
  }

  private final PendingIntent buildPendingIntent(DownloadNotification downloadNotification) {
    // The home intent targets the folder screen id and carries a true flag, "folder", and the
    // notification's folder id and name.
    Intent feedIntent = this.dataManager.getNetworkClient().getHomeIntentContract().createIntent(this.context, new HomeIntentContract.HomeArgs(Integer.valueOf(Ids.folderScreen), null, null, null, null, null, null, null, null, null, null, null, null, Boolean.TRUE, "folder", downloadNotification.getFolderId(), downloadNotification.getFolderName(), 8190, null));
    return PendingIntentUtils.getPendingIntent$default(this.context, 0, feedIntent, false, false, false, 58, null);
  }

  public final Notification createNotification(DownloadNotification downloadNotification) {
    Logger.AppLog.debug("Sending download notification");
    return this.buildNotification(downloadNotification);
  }

  /**
   * Uses the same hashId as the worker's foreground info, so this removes that notification.
   */
  public final void cancel(long downloadJobId) {
    this.notificationManager.cancel(COMPANION.hashId(downloadJobId));
  }

  public DownloadNotifier(Context context, SyncManager dataManager) {
    super();
    this.context = context;
    this.dataManager = dataManager;
    NotificationManagerCompat manager = NotificationManagerCompat.from(context);
    this.notificationManager = manager;
  }

  private final Context context;
  private final SyncManager dataManager;
  public static final DownloadNotifier.NotificationIds COMPANION = new DownloadNotifier.NotificationIds();
  private final NotificationManagerCompat notificationManager;
}
