/*
 * View callbacks for the reply presenter's link status and join results.
 */
package com.welleno.android.ui.conversation.reply;

public interface ReplyView extends com.welleno.android.ui.base.reply.ReplyView {
  void showConnected();

  void showNotConnected();

  void showJoined();
}
