/*
 * Gives the generated component an inject method for CommentReplyArea, which CommentReplyAreaBase
 * calls.
 */
package com.welleno.android.ui.feed.eventdetail.reply;

public interface CommentReplyAreaEntryPoint {
    void inject(CommentReplyArea commentReplyArea);
}
