/*
 * Gives typed access to the notification settings screen: two list items for all messages or
 * mentions only, an explainer, the app bar and an included toolbar. inflate builds
 * R.layout.fragment_conversation_notification_settings and hands the root to bind. bind looks up
 * children in a fixed order and stops at the first missing one, and it wraps the included toolbar
 * root in a nested ToolbarBinding. The root CoordinatorLayout is exposed twice, as getRoot and as
 * coordinator.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.widget.coreui.GenericListItemView;
import com.welleno.android.ui.widget.coreui.IlloExplainer;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConversationNotificationSettingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final GenericListItemView allMessages;

  /**
   * A nested binding for the included layout whose root has id app_bar; its own child views are
   * reached through this object, not through fields here.
   */
  @NonNull
  public final ToolbarBinding appBarBinding;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * The same object as rootView, filled by casting the root rather than by an id lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final IlloExplainer explainer;

  @NonNull
  public final GenericListItemView mentionsOnly;

  private ConversationNotificationSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull GenericListItemView allMessages, @NonNull ToolbarBinding appBarBinding,
      @NonNull AppBarLayout appbar, @NonNull CoordinatorLayout coordinator,
      @NonNull IlloExplainer explainer, @NonNull GenericListItemView mentionsOnly) {
    this.rootView = rootView;
    this.allMessages = allMessages;
    this.appBarBinding = appBarBinding;
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.explainer = explainer;
    this.mentionsOnly = mentionsOnly;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params only; attaching is done by the addView call
    // below when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_conversation_notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationNotificationSettingsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.all_messages;
      GenericListItemView allMessages = ViewBindings.findChildViewById(rootView, id);
      if (allMessages == null) {
        break missingId;
      }

      id = R.id.app_bar;
      // Looked up as a plain View because it is only the root of the included layout; its
      // existence is checked here, and ToolbarBinding.bind then builds the nested binding from it.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      ToolbarBinding appBarBinding = ToolbarBinding.bind(appBar);

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // Placed between lookups without touching id, so a root of the wrong type raises
      // ClassCastException instead of a missing-view error.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.explainer;
      IlloExplainer explainer = ViewBindings.findChildViewById(rootView, id);
      if (explainer == null) {
        break missingId;
      }

      id = R.id.mentions_only;
      GenericListItemView mentionsOnly = ViewBindings.findChildViewById(rootView, id);
      if (mentionsOnly == null) {
        break missingId;
      }

      return new ConversationNotificationSettingsBinding((CoordinatorLayout) rootView, allMessages,
          appBarBinding, appbar, coordinator, explainer, mentionsOnly);
    }
    // id still holds the last id tried, which is the one that came back null, so the message names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
