/*
 * Binds the conversation detail screen. inflate builds fragment_conversation_detail and hands the
 * root CoordinatorLayout to bind, which checks eight child views and one included app bar in
 * order. The view at R.id.detail is bound in turn by DetailAppBarBinding.bind, so this binding
 * holds a nested binding rather than a plain view there. Any missing view stops bind with a
 * NullPointerException naming its resource, and no partial binding is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.widget.coreui.GenericListItemView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConversationDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final GenericListItemView deleteChat;

  /**
   * A nested binding built from the view found at R.id.detail, not that view itself.
   */
  @NonNull
  public final DetailAppBarBinding detail;

  @NonNull
  public final GenericListItemView favourites;

  @NonNull
  public final GenericListItemView leaveChat;

  @NonNull
  public final NestedScrollView mainView;

  @NonNull
  public final GenericListItemView mediaAndDocs;

  @NonNull
  public final GenericListItemView members;

  @NonNull
  public final GenericListItemView notifications;

  @NonNull
  public final GenericListItemView restrictMessaging;

  private ConversationDetailBinding(@NonNull final CoordinatorLayout root,
      @NonNull final CoordinatorLayout coordinatorLayout,
      @NonNull final GenericListItemView deleteChat, @NonNull final DetailAppBarBinding detail,
      @NonNull final GenericListItemView favourites, @NonNull final GenericListItemView leaveChat,
      @NonNull final NestedScrollView mainView, @NonNull final GenericListItemView mediaAndDocs,
      @NonNull final GenericListItemView members, @NonNull final GenericListItemView notifications,
      @NonNull final GenericListItemView restrictMessaging) {
    this.root = root;
    this.coordinatorLayout = coordinatorLayout;
    this.deleteChat = deleteChat;
    this.detail = detail;
    this.favourites = favourites;
    this.leaveChat = leaveChat;
    this.mainView = mainView;
    this.mediaAndDocs = mediaAndDocs;
    this.members = members;
    this.notifications = notifications;
    this.restrictMessaging = restrictMessaging;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ConversationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned View is the layout root for bind; attachment happens via
    // addView when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_conversation_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Every lookup assigns id first, so a break leaves id pointing at the absent view; the first
    // absent one in this order is the one reported.
    missingId: {
      // The root is cast, not searched for; a root that is not a CoordinatorLayout throws
      // ClassCastException before any lookup.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.delete_chat;
      // findChildViewById searches rootView's descendants only; a found view of another class
      // fails the cast instead of breaking out.
      GenericListItemView deleteChat = (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
      if (deleteChat == null) {
        break missingId;
      }

      id = R.id.detail;
      // Left as a plain View because it is passed to DetailAppBarBinding.bind rather than cast.
      View detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so a problem inside the included layout surfaces from
      // the nested bind even if later views are also missing.
      DetailAppBarBinding binding_detail = DetailAppBarBinding.bind(detail);

      id = R.id.favourites;
      GenericListItemView favourites = (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
      if (favourites == null) {
        break missingId;
      }

      id = R.id.leave_chat;
      GenericListItemView leaveChat = (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
      if (leaveChat == null) {
        break missingId;
      }

      id = R.id.main_view;
      NestedScrollView mainView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.media_and_docs;
      GenericListItemView mediaAndDocs =
          (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
      if (mediaAndDocs == null) {
        break missingId;
      }

      id = R.id.members;
      GenericListItemView members = (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
      if (members == null) {
        break missingId;
      }

      id = R.id.notifications;
      GenericListItemView notifications =
          (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
      if (notifications == null) {
        break missingId;
      }

      id = R.id.restrict_messaging;
      GenericListItemView restrictMessaging =
          (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
      if (restrictMessaging == null) {
        break missingId;
      }

      return new ConversationDetailBinding((CoordinatorLayout) rootView, coordinatorLayout,
          deleteChat, binding_detail, favourites, leaveChat, mainView, mediaAndDocs, members,
          notifications, restrictMessaging);
    }
    // Converts the int id into its package:type/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
