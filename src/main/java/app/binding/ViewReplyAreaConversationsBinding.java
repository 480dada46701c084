/*
 * Gives typed access to the views of an inflated reply-area layout whose root is a scroll view:
 * invitation buttons and text, a join-chat row, a forward or reply preview, a nested reply bar and
 * a user status row with avatar, divider and message. inflate creates the root and calls bind,
 * which can also take an existing root. bind finds every required view in a fixed order and wraps
 * the reply_partial view in its own ReplyBarBinding, so that part of the layout is reached through
 * a nested binding rather than a plain view. If any lookup returns null, bind throws and names the
 * first missing id; the root itself also fills the contentScroll field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.base.reply.gif.SybeZa;
import com.welleno.android.ui.conversation.quote.QuoteView;
import com.welleno.android.ui.widget.image.AvatarView;

public final class ViewReplyAreaConversationsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same object in contentScroll.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton accept;

  @NonNull
  public final RelativeLayout acceptInvitation;

  @NonNull
  public final TextView acceptRequest;

  /**
   * Typed only as View, so whatever view carries this id is accepted; the typed fields below
   * instead throw ClassCastException when the view at their id has a different type.
   */
  @NonNull
  public final View border;

  @NonNull
  public final LinearLayout bottomOverlay;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatButton deny;

  @NonNull
  public final SybeZa gifSearch;

  @NonNull
  public final AppCompatButton joinChat;

  @NonNull
  public final RelativeLayout joinChatContainer;

  @NonNull
  public final TextView joinChatText;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final QuoteView replyAreaForwardReply;

  @NonNull
  public final RelativeLayout replyForwardContainer;

  @NonNull
  public final View replyForwardLine;

  /**
   * Holds a nested binding rather than a view; bind builds it from the view found at
   * reply_partial, and its own fields give access to the reply bar's children.
   */
  @NonNull
  public final ReplyBarBinding replyPartial;

  /**
   * Same object as rootView, since bind fills it by casting the root instead of searching for it.
   */
  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final LinearLayout userStatus;

  @NonNull
  public final AvatarView userStatusAvatar;

  @NonNull
  public final View userStatusDivider;

  @NonNull
  public final MaterialTextView userStatusMessage;

  /**
   * Only bind calls this, after each searched view has been checked for null and the nested
   * binding has been built.
   */
  private ViewReplyAreaConversationsBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton accept, @NonNull RelativeLayout acceptInvitation,
      @NonNull TextView acceptRequest, @NonNull View border, @NonNull LinearLayout bottomOverlay,
      @NonNull FrameLayout container, @NonNull AppCompatButton deny,
      @NonNull SybeZa gifSearch, @NonNull AppCompatButton joinChat,
      @NonNull RelativeLayout joinChatContainer, @NonNull TextView joinChatText,
      @NonNull LinearLayout mainContainer, @NonNull QuoteView replyAreaForwardReply,
      @NonNull RelativeLayout replyForwardContainer, @NonNull View replyForwardLine,
      @NonNull ReplyBarBinding replyPartial, @NonNull NestedScrollView contentScroll,
      @NonNull LinearLayout userStatus, @NonNull AvatarView userStatusAvatar,
      @NonNull View userStatusDivider, @NonNull MaterialTextView userStatusMessage) {
    this.rootView = rootView;
    this.accept = accept;
    this.acceptInvitation = acceptInvitation;
    this.acceptRequest = acceptRequest;
    this.border = border;
    this.bottomOverlay = bottomOverlay;
    this.container = container;
    this.deny = deny;
    this.gifSearch = gifSearch;
    this.joinChat = joinChat;
    this.joinChatContainer = joinChatContainer;
    this.joinChatText = joinChatText;
    this.mainContainer = mainContainer;
    this.replyAreaForwardReply = replyAreaForwardReply;
    this.replyForwardContainer = replyForwardContainer;
    this.replyForwardLine = replyForwardLine;
    this.replyPartial = replyPartial;
    this.contentScroll = contentScroll;
    this.userStatus = userStatus;
    this.userStatusAvatar = userStatusAvatar;
    this.userStatusDivider = userStatusDivider;
    this.userStatusMessage = userStatusMessage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReplyAreaConversationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the layout's own root, the view bind needs;
    // attachToParent true then requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.view_reply_area_conversations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReplyAreaConversationsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves id holding the lookup that failed, so the message names the first missing
    // view; if accept is found but accept_invitation is not, for example, the other nineteen
    // lookups never run.
    missingId: {
      id = R.ViewIds.accept;
      AppCompatButton accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.ViewIds.accept_invitation;
      RelativeLayout acceptInvitation = ViewBindings.findChildViewById(rootView, id);
      if (acceptInvitation == null) {
        break missingId;
      }

      id = R.ViewIds.accept_request;
      TextView acceptRequest = ViewBindings.findChildViewById(rootView, id);
      if (acceptRequest == null) {
        break missingId;
      }

      id = R.ViewIds.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.ViewIds.bottom_overlay;
      LinearLayout bottomOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bottomOverlay == null) {
        break missingId;
      }

      // The container id is taken from the com.google.android.material package; the search
      // compares only its integer value with the ids in this layout.
      id = com.google.android.material.R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.ViewIds.deny;
      AppCompatButton deny = ViewBindings.findChildViewById(rootView, id);
      if (deny == null) {
        break missingId;
      }

      id = R.ViewIds.gif_search;
      SybeZa gifSearch = ViewBindings.findChildViewById(rootView, id);
      if (gifSearch == null) {
        break missingId;
      }

      id = R.ViewIds.join_chat;
      AppCompatButton joinChat = ViewBindings.findChildViewById(rootView, id);
      if (joinChat == null) {
        break missingId;
      }

      id = R.ViewIds.join_chat_container;
      RelativeLayout joinChatContainer = ViewBindings.findChildViewById(rootView, id);
      if (joinChatContainer == null) {
        break missingId;
      }

      id = R.ViewIds.join_chat_text;
      TextView joinChatText = ViewBindings.findChildViewById(rootView, id);
      if (joinChatText == null) {
        break missingId;
      }

      id = R.ViewIds.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.ViewIds.reply_area_forward_reply;
      QuoteView replyAreaForwardReply = ViewBindings.findChildViewById(rootView, id);
      if (replyAreaForwardReply == null) {
        break missingId;
      }

      id = R.ViewIds.reply_forward_container;
      RelativeLayout replyForwardContainer = ViewBindings.findChildViewById(rootView, id);
      if (replyForwardContainer == null) {
        break missingId;
      }

      id = R.ViewIds.reply_forward_line;
      View replyForwardLine = ViewBindings.findChildViewById(rootView, id);
      if (replyForwardLine == null) {
        break missingId;
      }

      // Looked up as a plain View because only the nested binding below needs its concrete type.
      id = R.ViewIds.reply_partial;
      View replyPartial = ViewBindings.findChildViewById(rootView, id);
      if (replyPartial == null) {
        break missingId;
      }
      // Any exception ReplyBarBinding.bind throws propagates from here directly; the labelled
      // block catches only the null results of this method's own lookups.
      ReplyBarBinding binding_replyPartial = ReplyBarBinding.bind(replyPartial);

      // The root is used as contentScroll rather than searched for; a root that is not a
      // NestedScrollView throws ClassCastException here.
      NestedScrollView contentScroll = (NestedScrollView) rootView;

      // Lookups continue in the same block after the nested bind, so a missing user status view is
      // still reported by name below.
      id = R.ViewIds.user_status;
      LinearLayout userStatus = ViewBindings.findChildViewById(rootView, id);
      if (userStatus == null) {
        break missingId;
      }

      id = R.ViewIds.user_status_avatar;
      AvatarView userStatusAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userStatusAvatar == null) {
        break missingId;
      }

      id = R.ViewIds.user_status_divider;
      View userStatusDivider = ViewBindings.findChildViewById(rootView, id);
      if (userStatusDivider == null) {
        break missingId;
      }

      id = R.ViewIds.user_status_message;
      MaterialTextView userStatusMessage = ViewBindings.findChildViewById(rootView, id);
      if (userStatusMessage == null) {
        break missingId;
      }

      // Every lookup succeeded, so all arguments are non-null, and the nested binding is passed in
      // place of the raw reply_partial view.
      return new ViewReplyAreaConversationsBinding((NestedScrollView) rootView, accept,
          acceptInvitation, acceptRequest, border, bottomOverlay, container, deny, gifSearch,
          joinChat, joinChatContainer, joinChatText, mainContainer, replyAreaForwardReply,
          replyForwardContainer, replyForwardLine, binding_replyPartial, contentScroll, userStatus,
          userStatusAvatar, userStatusDivider, userStatusMessage);
    }
    // getResourceName turns the id left by the failed lookup into its full resource name and
    // throws Resources.NotFoundException if these resources do not know it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
