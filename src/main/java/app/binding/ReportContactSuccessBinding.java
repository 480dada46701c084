/*
 * Binds the report-contact success screen: inflate builds fragment_report_contact_success and bind
 * resolves its children from the CoordinatorLayout root. The view at R.id.app_bar becomes a nested
 * ToolbarBinding, while the separate id R.id.appbar is cast to an AppBarLayout; these are two
 * distinct lookups. A missing child throws a NullPointerException naming it.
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
import com.welleno.android.ui.widget.coreui.IlloExplainer;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReportContactSuccessBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  /**
   * Nested binding built by ToolbarBinding.bind from the app_bar view; not the same view as appbar
   * below.
   */
  @NonNull
  public final ToolbarBinding appBar;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final IlloExplainer explainer;

  private ReportContactSuccessBinding(@NonNull final CoordinatorLayout root,
      @NonNull final ToolbarBinding appBar, @NonNull final AppBarLayout appbar,
      @NonNull final CoordinatorLayout coordinatorLayout, @NonNull final IlloExplainer explainer) {
    this.root = root;
    this.appBar = appBar;
    this.appbar = appbar;
    this.coordinatorLayout = coordinatorLayout;
    this.explainer = explainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ReportContactSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_report_contact_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportContactSuccessBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // id is set before each search, so after a break it names the absent view.
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Runs before appbar and explainer are checked, so failures inside the nested bind come
      // first.
      ToolbarBinding binding_appBar = ToolbarBinding.bind(appBar);

      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // Cast, not searched; a root of another type throws ClassCastException.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.explainer;
      IlloExplainer explainer = (IlloExplainer) ViewBindings.findChildViewById(rootView, id);
      if (explainer == null) {
        break missingId;
      }

      return new ReportContactSuccessBinding((CoordinatorLayout) rootView, binding_appBar,
          appbar, coordinatorLayout, explainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
