/*
 * Sets the SyncManager field of a CommentFilterSheet directly, for use by dependency injection.
 */
package app.comments;

import app.sync.SyncManager;

public final class CommentFilterSheetInjector {

  public static void injectDataManager(CommentFilterSheet instance, SyncManager dataManager) {
    instance.dataManager = dataManager;
  }
}
