package app.comments;

/**
 * Injection hook for CommentOptionsSheet, called at most once per instance from
 * InjectableBottomSheetFragment.inject.
 */
public interface CommentOptionsEntryPoint {
    public void injectCommentOptions(final CommentOptionsSheet sheet);
}
