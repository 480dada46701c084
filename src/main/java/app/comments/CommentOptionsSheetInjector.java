/*
 * Sets the EventBus field of a CommentOptionsSheet directly, for use by dependency injection.
 */
package app.comments;

import app.sync.EventBus;

public final class CommentOptionsSheetInjector
{
    public static void injectDataManager(final CommentOptionsSheet commentOptionsSheet, final EventBus dataManager) {
        commentOptionsSheet.dataManager = dataManager;
    }
}
