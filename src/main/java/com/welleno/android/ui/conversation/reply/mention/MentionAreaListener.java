/*
 * Single-method callback that hands a MentionArea to its listener through onReady.
 */
package com.welleno.android.ui.conversation.reply.mention;

public interface MentionAreaListener {
    void onReady(MentionArea mentionArea);
}
