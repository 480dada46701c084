/*
 * Binds the group privacy screen: inflate creates fragment_group_privacy and bind resolves its
 * children from the CoordinatorLayout root. Five child views are looked up and cast directly, and
 * the included view found at R.id.app_bar is wrapped in an AppBarBinding from app.ui.binding. bind
 * returns a binding only when every lookup succeeds; otherwise it throws a NullPointerException
 * naming the first missing resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import app.ui.binding.AppBarBinding;
import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.widget.coreui.GenericListItemView;
import com.welleno.android.ui.widget.coreui.IlloExplainer;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GroupPrivacyBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final GenericListItemView admins;

  /**
   * Nested binding for the included app bar, built by AppBarBinding.bind on the found view.
   */
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final IlloExplainer explainer;

  @NonNull
  public final NestedScrollView mainView;

  @NonNull
  public final GenericListItemView members;

  @NonNull
  public final GenericListItemView openTeam;

  private GroupPrivacyBinding(@NonNull final CoordinatorLayout root,
      @NonNull final GenericListItemView admins, @NonNull final AppBarBinding appBar,
      @NonNull final CoordinatorLayout coordinatorLayout, @NonNull final IlloExplainer explainer,
      @NonNull final NestedScrollView mainView, @NonNull final GenericListItemView members,
      @NonNull final GenericListItemView openTeam) {
    this.root = root;
    this.admins = admins;
    this.appBar = appBar;
    this.coordinatorLayout = coordinatorLayout;
    this.explainer = explainer;
    this.mainView = mainView;
    this.members = members;
    this.openTeam = openTeam;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static GroupPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind gets the layout root; parent must be non-null when
    // attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_group_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupPrivacyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // id is set before each search, so after a break it identifies the missing view; lookups stop
    // at the first miss.
    missingId: {
      id = R.id.admins;
      GenericListItemView admins = (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
      if (admins == null) {
        break missingId;
      }

      id = R.id.app_bar;
      // Kept as a View since it is handed to AppBarBinding.bind, which runs before the remaining
      // lookups.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      // Not looked up: the root is cast, so a root of another type throws ClassCastException
      // rather than the missing-view error.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.explainer;
      IlloExplainer explainer = (IlloExplainer) ViewBindings.findChildViewById(rootView, id);
      if (explainer == null) {
        break missingId;
      }

      id = R.id.main_view;
      NestedScrollView mainView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.members;
      GenericListItemView members = (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
      if (members == null) {
        break missingId;
      }

      id = R.id.open_team;
      GenericListItemView openTeam = (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
      if (openTeam == null) {
        break missingId;
      }

      return new GroupPrivacyBinding((CoordinatorLayout) rootView, admins, binding_appBar,
          coordinatorLayout, explainer, mainView, members, openTeam);
    }
    // getResourceName yields the package:type/name form of id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
