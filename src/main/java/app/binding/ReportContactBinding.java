/*
 * Binds a CoordinatorLayout layout with an included toolbar, an app bar layout, a list with its
 * separator title, help text, a message field, and a user row with its title. inflate builds the
 * tree and hands it to bind. bind looks up each child in order, binds the included toolbar through
 * ToolbarBinding.bind, and constructs the binding only when every view is found. The first missing
 * view stops binding with an exception naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.ui.EditText;
import com.welleno.android.core.ui.ListSeparator;
import com.welleno.android.ui.widget.coreui.GenericListItemView;

public final class ReportContactBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Binding for the view with id app_bar. It is distinct from appbar below, the AppBarLayout found
   * by the appbar id; the two ids differ only by an underscore.
   */
  @NonNull
  public final ToolbarBinding appBar;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RecyclerView complianceManagers;

  @NonNull
  public final ListSeparator complianceManagersTitle;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final AppCompatTextView helpText;

  @NonNull
  public final EditText reportMessage;

  @NonNull
  public final ListSeparator reportingTitle;

  @NonNull
  public final GenericListItemView reportingUser;

  private ReportContactBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ToolbarBinding appBar, @NonNull AppBarLayout appbar,
      @NonNull RecyclerView complianceManagers, @NonNull ListSeparator complianceManagersTitle,
      @NonNull CoordinatorLayout container, @NonNull AppCompatTextView helpText,
      @NonNull EditText reportMessage, @NonNull ListSeparator reportingTitle,
      @NonNull GenericListItemView reportingUser) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.appbar = appbar;
    this.complianceManagers = complianceManagers;
    this.complianceManagersTitle = complianceManagersTitle;
    this.container = container;
    this.helpText = helpText;
    this.reportMessage = reportMessage;
    this.reportingTitle = reportingTitle;
    this.reportingUser = reportingUser;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_report_contact, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportContactBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name it.
    int id;
    // id is set before each search, so a break carries the id of the first view not found to the
    // error below.
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The included view is passed as root to ToolbarBinding.bind. Any exception it throws
      // propagates uncaught from this method.
      ToolbarBinding binding_appBar = ToolbarBinding.bind(appBar);

      // This id is separate from app_bar, and both must exist in the layout for binding to
      // succeed.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.compliance_managers;
      RecyclerView complianceManagers = ViewBindings.findChildViewById(rootView, id);
      if (complianceManagers == null) {
        break missingId;
      }

      id = R.id.compliance_managers_title;
      ListSeparator complianceManagersTitle = ViewBindings.findChildViewById(rootView, id);
      if (complianceManagersTitle == null) {
        break missingId;
      }

      // The root serves as container and as getRoot's value. The cast runs after four lookups, so
      // a wrong root type surfaces only once those views are found.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.help_text;
      AppCompatTextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.report_message;
      EditText reportMessage = ViewBindings.findChildViewById(rootView, id);
      if (reportMessage == null) {
        break missingId;
      }

      id = R.id.reporting_title;
      ListSeparator reportingTitle = ViewBindings.findChildViewById(rootView, id);
      if (reportingTitle == null) {
        break missingId;
      }

      id = R.id.reporting_user;
      GenericListItemView reportingUser = ViewBindings.findChildViewById(rootView, id);
      if (reportingUser == null) {
        break missingId;
      }

      return new ReportContactBinding((CoordinatorLayout) rootView, binding_appBar, appbar,
          complianceManagers, complianceManagersTitle, container, helpText, reportMessage,
          reportingTitle, reportingUser);
    }
    // Example: with every view present except reporting_user, control reaches here with id equal
    // to R.id.reporting_user, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
