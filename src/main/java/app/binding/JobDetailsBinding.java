/*
 * Binds fragment_job_details. inflate creates the tree, and bind finds the included toolbar, the
 * title, the name field and the continue button in that order, failing on the first absent id. The
 * constructor stores the root both as rootView and as coordinator, so those two fields always
 * refer to the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.ui.Button;
import com.welleno.android.core.ui.EditText;

/**
 * Holds typed references to the views of fragment_job_details, the registration step that greets
 * the user and asks for the business name.
 */
public final class JobDetailsBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final CoordinatorLayout coordinator;

  public final RegistrationToolbarBinding partialToolbar;

  public final TextView nameTitle;

  public final EditText companyName;

  public final Button continueButton;

  private JobDetailsBinding(CoordinatorLayout rootView, RegistrationToolbarBinding partialToolbar,
      TextView nameTitle, EditText companyName, Button continueButton) {
    this.rootView = rootView;
    // coordinator has no constructor parameter of its own and is set to the root itself.
    this.coordinator = rootView;
    this.partialToolbar = partialToolbar;
    this.nameTitle = nameTitle;
    this.companyName = companyName;
    this.continueButton = continueButton;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static JobDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Unattached inflation, so the manual add needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_job_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static JobDetailsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.partial_toolbar;
      View partialToolbar = ViewBindings.findChildViewById(rootView, id);
      if (partialToolbar == null) {
        break missingId;
      }
      // The included toolbar is bound right away, so anything RegistrationToolbarBinding.bind
      // throws surfaces before name_title and the later views are checked.
      RegistrationToolbarBinding bindingPartialToolbar = RegistrationToolbarBinding.bind(partialToolbar);

      id = R.id.name_title;
      TextView nameTitle = ViewBindings.findChildViewById(rootView, id);
      if (nameTitle == null) {
        break missingId;
      }

      id = R.id.company_name;
      // EditText and Button here are the imported app widget types, not the android.widget ones,
      // so a view of another type under this id fails the assignment's cast.
      EditText companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout throws ClassCastException here, only after all four
      // lookups pass.
      return new JobDetailsBinding((CoordinatorLayout) rootView, bindingPartialToolbar, nameTitle,
          companyName, continueButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
