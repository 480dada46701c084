/*
 * Binds the conversation screen, whose CoordinatorLayout root holds an app bar, the message list,
 * reply and mention areas, toolbars and several included layouts. bind searches for each child in
 * field order. For the included ones (errorPartial, partialToolbar, topsnack) it passes the found
 * view to that layout's own bind, so those fields hold nested bindings rather than views. The
 * first missing view stops the search and raises a NullPointerException naming its id; a failure
 * inside a nested bind propagates from that call instead. inflate only prepares the root and
 * delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.conversation.reply.ReplyArea;
import com.welleno.android.ui.conversation.reply.mention.MentionArea;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConversationFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final View background;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final Toolbar editMessageToolbar;

  /**
   * Nested binding for the included error layout; its views are reached through this object, not
   * through fields here.
   */
  @NonNull
  public final ConversationOfflineStateBinding errorPartial;

  @NonNull
  public final Toolbar holdActionToolbar;

  @NonNull
  public final FrameLayout mainCollapsingToolbar;

  @NonNull
  public final MentionArea mentionsArea;

  @NonNull
  public final RecyclerView messagesList;

  @NonNull
  public final TypingToolbarBinding partialToolbar;

  @NonNull
  public final ReplyArea replyArea;

  @NonNull
  public final SnackbarTopBinding topsnack;

  /**
   * Receives already-bound nested bindings, not raw views, for errorPartial, partialToolbar and
   * topsnack.
   */
  private ConversationFragmentBinding(@NonNull CoordinatorLayout root,
      @NonNull AppBarLayout appBar, @NonNull View background,
      @NonNull CoordinatorLayout coordinator, @NonNull Toolbar editMessageToolbar,
      @NonNull ConversationOfflineStateBinding errorPartial, @NonNull Toolbar holdActionToolbar,
      @NonNull FrameLayout mainCollapsingToolbar, @NonNull MentionArea mentionsArea,
      @NonNull RecyclerView messagesList, @NonNull TypingToolbarBinding partialToolbar,
      @NonNull ReplyArea replyArea, @NonNull SnackbarTopBinding topsnack) {
    this.root = root;
    this.appBar = appBar;
    this.background = background;
    this.coordinator = coordinator;
    this.editMessageToolbar = editMessageToolbar;
    this.errorPartial = errorPartial;
    this.holdActionToolbar = holdActionToolbar;
    this.mainCollapsingToolbar = mainCollapsingToolbar;
    this.mentionsArea = mentionsArea;
    this.messagesList = messagesList;
    this.partialToolbar = partialToolbar;
    this.replyArea = replyArea;
    this.topsnack = topsnack;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ConversationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root itself; if attachToParent is true, a non-null
    // parent is required for addView.
    View root = inflater.inflate(R.layout.fragment_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.background;
      // Kept as a plain View with no cast, so any view type with this id satisfies the binding.
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // The root is cast rather than searched for, since findChildViewById looks only beneath
      // rootView. A root of another type throws ClassCastException before any later lookup runs.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.edit_message_toolbar;
      Toolbar editMessageToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (editMessageToolbar == null) {
        break missingId;
      }

      id = R.id.error_partial;
      View errorPartial = ViewBindings.findChildViewById(rootView, id);
      if (errorPartial == null) {
        break missingId;
      }
      // ConversationOfflineStateBinding.bind may throw for a view missing inside the included layout. The
      // reported id then belongs to that layout, not to this one.
      ConversationOfflineStateBinding errorPartialBinding = ConversationOfflineStateBinding.bind(errorPartial);

      id = R.id.hold_action_toolbar;
      Toolbar holdActionToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (holdActionToolbar == null) {
        break missingId;
      }

      id = R.id.main_collapsing_toolbar;
      FrameLayout mainCollapsingToolbar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainCollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.mentions_area;
      MentionArea mentionsArea = (MentionArea) ViewBindings.findChildViewById(rootView, id);
      if (mentionsArea == null) {
        break missingId;
      }

      id = R.id.messages_list;
      RecyclerView messagesList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (messagesList == null) {
        break missingId;
      }

      id = R.id.partial_toolbar;
      View partialToolbar = ViewBindings.findChildViewById(rootView, id);
      if (partialToolbar == null) {
        break missingId;
      }
      // Nested binds run at their place in the sequence, so a failure in TypingToolbarBinding.bind
      // aborts before reply_area and topsnack are checked.
      TypingToolbarBinding partialToolbarBinding = TypingToolbarBinding.bind(partialToolbar);

      id = R.id.reply_area;
      ReplyArea replyArea = (ReplyArea) ViewBindings.findChildViewById(rootView, id);
      if (replyArea == null) {
        break missingId;
      }

      id = R.id.topsnack;
      View topsnack = ViewBindings.findChildViewById(rootView, id);
      if (topsnack == null) {
        break missingId;
      }
      SnackbarTopBinding topsnackBinding = SnackbarTopBinding.bind(topsnack);

      return new ConversationFragmentBinding((CoordinatorLayout) rootView, appBar, background,
          coordinator, editMessageToolbar, errorPartialBinding, holdActionToolbar,
          mainCollapsingToolbar, mentionsArea, messagesList, partialToolbarBinding, replyArea,
          topsnackBinding);
    }
    // id holds the last value assigned before the break. For example, a missing messages_list
    // leaves id at R.id.messages_list, and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
