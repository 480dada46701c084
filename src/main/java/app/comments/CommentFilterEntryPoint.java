/*
 * Entry point through which the dependency component injects members into a CommentFilterSheet.
 */
package app.comments;

public interface CommentFilterEntryPoint {

  void injectCommentFilter(CommentFilterSheet sheet);
}
