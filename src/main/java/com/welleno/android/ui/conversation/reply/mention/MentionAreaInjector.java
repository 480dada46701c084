/*
 * Assigns the given adapter straight into a MentionArea's mentionAdapter field, for use during
 * dependency injection.
 */
package com.welleno.android.ui.conversation.reply.mention;

public final class MentionAreaInjector {
    public static void bindAdapter(MentionArea $this, MentionAdapter adapter) {
        $this.mentionAdapter = adapter;
    }
}
