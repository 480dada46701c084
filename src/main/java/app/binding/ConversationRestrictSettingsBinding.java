/*
 * Wraps the conversation restrict settings layout so callers reach its views through typed fields
 * instead of repeated lookups. inflate builds the view tree and hands its root to bind. bind looks
 * up each required child by id in a fixed order, stops at the first one that is absent, and throws
 * with that id's resource name. Otherwise it fills the private constructor. The header area is
 * exposed twice: as the AppBarLayout appbar, and as a ToolbarBinding built over the app_bar child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.widget.coreui.GenericListItemView;
import com.welleno.android.ui.widget.coreui.IlloExplainer;

public final class ConversationRestrictSettingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final GenericListItemView allMembers;

  /**
   * A nested binding that ToolbarBinding.bind builds over the view with id app_bar. It is separate
   * from the appbar field below, even though the two names differ only in case.
   */
  @NonNull
  public final ToolbarBinding appBar;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Holds the same object as rootView: bind casts the root to fill it rather than searching for
   * it.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final IlloExplainer explainer;

  @NonNull
  public final GenericListItemView onlyAdmins;

  private ConversationRestrictSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull GenericListItemView allMembers, @NonNull ToolbarBinding appBar,
      @NonNull AppBarLayout appbar, @NonNull CoordinatorLayout coordinator,
      @NonNull IlloExplainer explainer, @NonNull GenericListItemView onlyAdmins) {
    this.rootView = rootView;
    this.allMembers = allMembers;
    this.appBar = appBar;
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.explainer = explainer;
    this.onlyAdmins = onlyAdmins;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationRestrictSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent shape the root's layout params,
    // while the attach decision is left to the next step. When attachToParent is true, parent must
    // not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_conversation_restrict_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationRestrictSettingsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break, the error below then names exactly
    // the view that was absent.
    int id;
    missingId: {
      id = R.id.all_members;
      GenericListItemView allMembers = ViewBindings.findChildViewById(rootView, id);
      if (allMembers == null) {
        break missingId;
      }

      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // A failure inside the nested bind surfaces from that call, not from the missingId path
      // here.
      ToolbarBinding binding_appBar = ToolbarBinding.bind(appBar);

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.explainer;
      IlloExplainer explainer = ViewBindings.findChildViewById(rootView, id);
      if (explainer == null) {
        break missingId;
      }

      id = R.id.only_admins;
      GenericListItemView onlyAdmins = ViewBindings.findChildViewById(rootView, id);
      if (onlyAdmins == null) {
        break missingId;
      }

      return new ConversationRestrictSettingsBinding((CoordinatorLayout) rootView, allMembers, binding_appBar, appbar, coordinator, explainer, onlyAdmins);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
