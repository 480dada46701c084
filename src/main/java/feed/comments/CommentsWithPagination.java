/*
 * Immutable holder of a list of conversation items together with the pagination markers before and
 * after them, compared by value. The five-argument constructor puts empty lists in place of the
 * arguments whose bits are set in a mask. The no-argument constructor calls it with every bit set,
 * so a default instance has three empty lists and no nulls.
 */
package feed.comments;

import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

import kotlin.collections.CollectionsKt;

import java.util.List;
import java.util.Objects;

import app.pagination.Pagination;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CommentsWithPagination {
  private final List<ConversationItem> comments;
  private final List<Pagination> beforePages;
  private final List<Pagination> afterPages;

  public CommentsWithPagination(List<ConversationItem> comments, List<Pagination> beforePages,
      List<Pagination> afterPages) {
    this.comments = comments;
    this.beforePages = beforePages;
    this.afterPages = afterPages;
  }

  // Uses an empty list for each argument flagged in mask.
  public CommentsWithPagination(List comments, List beforePages, List afterPages, int mask, DefaultConstructorMarker marker) {
    // Bit 1 is comments, bit 2 is beforePages and bit 4 is afterPages. For example, mask 5 keeps
    // the given beforePages and empties the other two.
    this((mask & 1) != 0 ? CollectionsKt.emptyList() : comments, (mask & 2) != 0 ? CollectionsKt.emptyList() : beforePages,
        (mask & 4) != 0 ? CollectionsKt.emptyList() : afterPages);
  }

  public CommentsWithPagination() {
    // 7 is 1 | 2 | 4, so all three lists start empty rather than null.
    this(null, null, null, 7, null);
  }

  public final List<Pagination> getAfterPages() {
    return afterPages;
  }

  public final List<Pagination> getBeforePages() {
    return beforePages;
  }

  public final List<ConversationItem> getComments() {
    return comments;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof CommentsWithPagination)) {
      return false;
    }
    CommentsWithPagination that = (CommentsWithPagination) other;
    return Objects.equals(comments, that.comments)
        && Objects.equals(beforePages, that.beforePages)
        && Objects.equals(afterPages, that.afterPages);
  }

  @Override
  public int hashCode() {
    // A null list hashes as 0, which matches equals treating two nulls as equal. Each field is
    // then folded in with the factor 31.
    int result = comments == null ? 0 : comments.hashCode();
    result = result * 31 + (beforePages == null ? 0 : beforePages.hashCode());
    return result * 31 + (afterPages == null ? 0 : afterPages.hashCode());
  }

  @Override
  public String toString() {
    return "CommentsWithPagination(comments=" + comments + ", beforePages=" + beforePages + ", afterPages="
        + afterPages + ")";
  }
}
