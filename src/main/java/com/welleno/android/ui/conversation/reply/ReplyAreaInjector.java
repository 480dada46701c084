/*
 * Static setters that write a SyncManager, a ReplyPresenter and a MessageUploader straight into a
 * ReplyArea's fields.
 */
package com.welleno.android.ui.conversation.reply;

import app.sync.SyncManager;

import upload2.MessageUploader;

public final class ReplyAreaInjector {
  public static void injectDataManager(ReplyArea injectee, SyncManager dataManager) {
    injectee.dataManager = dataManager;
  }

  public static void injectPresenter(ReplyArea injectee, ReplyPresenter presenter) {
    injectee.replyAreaPresenter = presenter;
  }

  /**
   * The mentionStore argument is stored in the uploadService field.
   */
  public static void injectMentionStore(ReplyArea injectee, MessageUploader mentionStore) {
    injectee.uploadService = mentionStore;
  }
}
