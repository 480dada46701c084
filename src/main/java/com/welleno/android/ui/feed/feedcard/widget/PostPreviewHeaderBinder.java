/*
 * Member-injection helper that writes the given SyncManager straight into the header's dataManager
 * field.
 */
package com.welleno.android.ui.feed.feedcard.widget;

import app.sync.SyncManager;

public final class PostPreviewHeaderBinder {
  public static void setDataManager(PostPreviewHeader header, SyncManager dataManager) {
    header.dataManager = dataManager;
  }
}
