/*
 * Binds the notification settings layout to typed fields: two list items, an explainer, the app
 * bar layout and a nested binding for an included toolbar view. inflate creates the layout and
 * passes its root to bind. bind looks up each child by id in order and stops at the first one
 * missing, throwing a NullPointerException that names it. The container field is the root itself,
 * not a child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.widget.coreui.GenericListItemView;
import com.welleno.android.ui.widget.coreui.IlloExplainer;

public final class NotificationSettingsBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final GenericListItemView allMessages;

  /**
   * A nested binding built from the view found under R.id.app_bar, rather than a direct view
   * reference.
   */
  public final ToolbarBinding appBarInclude;

  public final AppBarLayout appBarLayout;

  public final CoordinatorLayout container;

  public final IlloExplainer explainer;

  public final GenericListItemView mentionsOnly;

  private NotificationSettingsBinding(CoordinatorLayout rootView, GenericListItemView allMessages,
      ToolbarBinding appBarInclude, AppBarLayout appBarLayout, CoordinatorLayout container,
      IlloExplainer explainer, GenericListItemView mentionsOnly) {
    this.rootView = rootView;
    this.allMessages = allMessages;
    this.appBarInclude = appBarInclude;
    this.appBarLayout = appBarLayout;
    this.container = container;
    this.explainer = explainer;
    this.mentionsOnly = mentionsOnly;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it;
   * inflation itself never attaches, so bind always receives the layout's own root.
   */
  public static NotificationSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NotificationSettingsBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.all_messages;
      GenericListItemView allMessages = ViewBindings.findChildViewById(rootView, id);
      if (allMessages == null) {
        break missingId;
      }

      id = R.id.app_bar;
      // Looked up as a plain View because it is handed to ToolbarBinding.bind instead of being
      // stored directly.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Only a null app_bar view takes the missing-id path; the binding returned here is stored
      // without any further check in this method.
      ToolbarBinding appBarInclude = ToolbarBinding.bind(appBar);

      // appbar is a different id from app_bar above: that one names the included view, this one
      // the AppBarLayout.
      id = R.id.appbar;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      CoordinatorLayout container = (CoordinatorLayout) rootView;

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

      return new NotificationSettingsBinding((CoordinatorLayout) rootView, allMessages,
          appBarInclude, appBarLayout, container, explainer, mentionsOnly);
    }
    // id still holds the last id tried; for example, if explainer is absent after all_messages,
    // app_bar and appbar succeed, id is R.id.explainer and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
