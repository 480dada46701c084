/*
 * Gives typed access to the comment list, reply area, mention area and new-comments button of an
 * event detail screen rooted in a CoordinatorLayout. inflate builds the layout and hands its root
 * to bind, and bind may also be called on a root inflated elsewhere. bind looks up each child in
 * turn and returns a binding only when every one exists; otherwise it throws with the name of the
 * first missing id. The root appears twice: as the private value behind getRoot and as the public
 * container field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.conversation.reply.mention.MentionArea;
import com.welleno.android.ui.feed.eventdetail.reply.CommentReplyArea;

public final class FeedEventDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Always the same instance that getRoot returns, since bind passes the root for both.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final MentionArea mentionArea;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommentReplyArea replyArea;

  @NonNull
  public final ExtendedFloatingActionButton newCommentsButton;

  private FeedEventDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout container, @NonNull MentionArea mentionArea,
      @NonNull RecyclerView recyclerView, @NonNull CommentReplyArea replyArea,
      @NonNull ExtendedFloatingActionButton newCommentsButton) {
    this.rootView = rootView;
    this.container = container;
    this.mentionArea = mentionArea;
    this.recyclerView = recyclerView;
    this.replyArea = replyArea;
    this.newCommentsButton = newCommentsButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params.
    // The root is added afterwards only when attachToParent is set, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_feed_event_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedEventDetailBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Unlike the child lookups, this cast comes first, so a root of the wrong type fails with
      // ClassCastException before any child is checked.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.feed_comments_mention_area;
      MentionArea mentionArea = ViewBindings.findChildViewById(rootView, id);
      if (mentionArea == null) {
        break missingId;
      }

      id = R.id.feed_comments_recycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.feed_comments_reply_area;
      CommentReplyArea replyArea = ViewBindings.findChildViewById(rootView, id);
      if (replyArea == null) {
        break missingId;
      }

      id = R.id.new_comments;
      ExtendedFloatingActionButton newCommentsButton = ViewBindings.findChildViewById(rootView, id);
      if (newCommentsButton == null) {
        break missingId;
      }

      return new FeedEventDetailBinding((CoordinatorLayout) rootView, container, mentionArea,
          recyclerView, replyArea, newCommentsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
