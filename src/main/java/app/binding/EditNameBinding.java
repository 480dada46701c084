/*
 * Binds the name-entry screen, rooted at a CoordinatorLayout, to typed fields for its two name
 * inputs, continue button, titles, progress bar, scroll view and layout parts. inflate creates the
 * layout detached, optionally attaches it, and calls bind. bind casts the root, then checks ten
 * ids in a fixed order, wrapping the toolbar view in its own RegistrationToolbarBinding. It throws
 * a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.ui.Button;
import com.welleno.android.core.ui.EditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditNameBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView; the coordinator is the layout's root rather than a child.
   */
  public final CoordinatorLayout coordinator;

  public final Button continueButton;

  public final EditText firstName;

  public final Guideline guideline;

  public final EditText lastName;

  public final ConstraintLayout mainLayout;

  public final TextView nameSubtitle;

  public final TextView nameTitle;

  /**
   * Binding for the toolbar, built from the view with id partial_toolbar rather than kept as a
   * plain view reference.
   */
  public final RegistrationToolbarBinding partialToolbar;

  public final ProgressBar progressBar;

  public final NestedScrollView scrollView;

  private EditNameBinding(CoordinatorLayout rootView,
      CoordinatorLayout coordinator, Button continueButton,
      EditText firstName, Guideline guideline, EditText lastName,
      ConstraintLayout mainLayout, TextView nameSubtitle,
      TextView nameTitle, RegistrationToolbarBinding partialToolbar,
      ProgressBar progressBar, NestedScrollView scrollView) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.continueButton = continueButton;
    this.firstName = firstName;
    this.guideline = guideline;
    this.lastName = lastName;
    this.mainLayout = mainLayout;
    this.nameSubtitle = nameSubtitle;
    this.nameTitle = nameTitle;
    this.partialToolbar = partialToolbar;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static EditNameBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the returned root is the layout's own CoordinatorLayout; a
    // null parent works only with attachToParent false.
    View root = inflater.inflate(R.layout.fragment_edit_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EditNameBinding bind(View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another layout type fails with
      // ClassCastException even when every child is present.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // Checks stop at the first miss: if first_name and last_name were both absent, the message
      // would name only first_name, since that lookup comes first.
      id = R.id.first_name;
      EditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.last_name;
      EditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.main;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.name_subtitle;
      TextView nameSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (nameSubtitle == null) {
        break missingId;
      }

      id = R.id.name_title;
      TextView nameTitle = ViewBindings.findChildViewById(rootView, id);
      if (nameTitle == null) {
        break missingId;
      }

      id = R.id.partial_toolbar;
      View partialToolbar = ViewBindings.findChildViewById(rootView, id);
      if (partialToolbar == null) {
        break missingId;
      }
      // Child ids inside the toolbar are resolved by that binding's own bind, which runs only
      // after every earlier check here has passed.
      RegistrationToolbarBinding bindingPartialToolbar = RegistrationToolbarBinding.bind(partialToolbar);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This id comes from the Material library's R class, not the app's, so the layout must use
      // that library's scrollView id.
      id = com.google.android.material.R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new EditNameBinding((CoordinatorLayout) rootView, coordinator, continueButton,
          firstName, guideline, lastName, mainLayout, nameSubtitle, nameTitle,
          bindingPartialToolbar, progressBar, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
