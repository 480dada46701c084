/*
 * Component contract that ReplyAreaBase uses to inject a ReplyArea.
 */
package com.welleno.android.ui.conversation.reply;

public interface ReplyComponent {
  void inject(ReplyArea field);
}
