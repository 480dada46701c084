/*
 * Static setters that write injected dependencies into HubFragment's public fields. Each
 * overwrites its field with whatever it is given, and HubFragment's checking getters throw while a
 * field they read is still null.
 */
package folder.hub;

import android.content.Context;

import analytics2.FolderAnalyticsRecorder;

import app.folder.HubController;
import app.folder.HubPresenter;

import download.DownloadRouter;

public final class HubFragmentInjections {
   public static void setAppContext(HubFragment fragment, Context appContext) {
      fragment.appContext = appContext;
   }

   public static void setDataSource(HubFragment fragment, DownloadRouter dataSource) {
      fragment.hubDataSource = dataSource;
   }

   public static void setFolderAnalyticsRecorder(HubFragment fragment, FolderAnalyticsRecorder recorder) {
      fragment.folderAnalyticsRecorder = recorder;
   }

   public static void setHubAdapter(HubFragment fragment, HubController adapter) {
      fragment.hubAdapter = adapter;
   }

   public static void setPresenter(HubFragment fragment, HubPresenter presenter) {
      fragment.presenter = presenter;
   }
}
