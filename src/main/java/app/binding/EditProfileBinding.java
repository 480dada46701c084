/*
 * Binds the edit-profile screen's inflated layout to typed fields, one per view the screen uses,
 * so callers reach each view without repeated lookups. A caller either goes through inflate, which
 * creates the layout and hands its root to bind, or passes an already inflated root straight to
 * bind. bind looks up every required child by id in a fixed order and builds the binding only when
 * all of them are present. The first absent id ends the lookups and is reported by its resource
 * name in a NullPointerException. The finished object holds only final references, so it never
 * changes after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.ui.EditText;
import com.welleno.android.core.ui.ListSeparator;
import com.welleno.android.ui.widget.coreui.GenericListItemView;
import com.welleno.android.ui.widget.image.AvatarView;

/**
 * The private constructor assigns every field exactly once, and only bind calls it, so each view
 * field is non-null in any instance that exists.
 */
public final class EditProfileBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private and handed out through getRoot with its concrete
   * CoordinatorLayout type.
   */
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  public final TextView appBarTitle;

  public final ImageButton backButton;

  public final FloatingActionButton cameraFab;

  public final EditText company;

  /**
   * Same object as rootView, cast in bind; it is not a separate child view, so no id lookup is
   * made for it.
   */
  public final CoordinatorLayout container;

  public final EditText department;

  public final EditText description;

  public final EditText firstName;

  public final EditText jobTitle;

  public final EditText lastName;

  public final EditText lineManager;

  public final EditText location;

  public final EditText mobileNumber;

  public final ListSeparator privacyOptions;

  public final GenericListItemView privateDetails;

  public final AvatarView profileImage;

  public final ProgressBar progressBar;

  public final MaterialButton saveButton;

  public final NestedScrollView scrollView;

  public final EditText skypeUsername;

  public final EditText workEmail;

  public final EditText workNumber;

  /**
   * Receives views that bind has already found and null-checked; it only copies the references and
   * does no checking of its own.
   */
  private EditProfileBinding(CoordinatorLayout rootView, AppBarLayout appBar, TextView appBarTitle,
      ImageButton backButton, FloatingActionButton cameraFab, EditText company,
      CoordinatorLayout container, EditText department, EditText description, EditText firstName,
      EditText jobTitle, EditText lastName, EditText lineManager, EditText location,
      EditText mobileNumber, ListSeparator privacyOptions, GenericListItemView privateDetails,
      AvatarView profileImage, ProgressBar progressBar, MaterialButton saveButton,
      NestedScrollView scrollView, EditText skypeUsername, EditText workEmail,
      EditText workNumber) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.appBarTitle = appBarTitle;
    this.backButton = backButton;
    this.cameraFab = cameraFab;
    this.company = company;
    this.container = container;
    this.department = department;
    this.description = description;
    this.firstName = firstName;
    this.jobTitle = jobTitle;
    this.lastName = lastName;
    this.lineManager = lineManager;
    this.location = location;
    this.mobileNumber = mobileNumber;
    this.privacyOptions = privacyOptions;
    this.privateDetails = privateDetails;
    this.profileImage = profileImage;
    this.progressBar = progressBar;
    this.saveButton = saveButton;
    this.scrollView = scrollView;
    this.skypeUsername = skypeUsername;
    this.workEmail = workEmail;
    this.workNumber = workNumber;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout, so callers need no cast.
   */
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it; when it
   * is false, parent may be used during inflation only to supply layout parameters.
   */
  public static EditProfileBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than parent, which
    // is what bind needs; attaching, when asked for, is done separately below.
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a CoordinatorLayout root that contains every listed id. A root of another type throws a
   * ClassCastException at the cast, and a missing child throws a NullPointerException naming the
   * first id not found.
   */
  public static EditProfileBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Labeled block: any break skips the constructor call and falls through to the error path
    // after the block, with id still holding the id whose lookup failed.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById returns null when no child view carries the id, and that null is the
      // only case that takes the missing-id path.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.app_bar_title;
      TextView appBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (appBarTitle == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.camera_fab;
      FloatingActionButton cameraFab = ViewBindings.findChildViewById(rootView, id);
      if (cameraFab == null) {
        break missingId;
      }

      id = R.id.company;
      EditText company = ViewBindings.findChildViewById(rootView, id);
      if (company == null) {
        break missingId;
      }

      // The root itself fills the container field, so no lookup is made and id keeps its previous
      // value; a root that is not a CoordinatorLayout fails here with a ClassCastException.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.department;
      EditText department = ViewBindings.findChildViewById(rootView, id);
      if (department == null) {
        break missingId;
      }

      id = R.id.description;
      EditText description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.first_name;
      EditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.job_title;
      EditText jobTitle = ViewBindings.findChildViewById(rootView, id);
      if (jobTitle == null) {
        break missingId;
      }

      id = R.id.last_name;
      EditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.line_manager;
      EditText lineManager = ViewBindings.findChildViewById(rootView, id);
      if (lineManager == null) {
        break missingId;
      }

      id = R.id.location;
      EditText location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.mobile_number;
      EditText mobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumber == null) {
        break missingId;
      }

      id = R.id.privacy_options;
      // Each result is assigned to the view's declared type, so an id found on a view of a
      // different class fails with a ClassCastException instead of taking the missing-id path.
      ListSeparator privacyOptions = ViewBindings.findChildViewById(rootView, id);
      if (privacyOptions == null) {
        break missingId;
      }

      id = R.id.private_details;
      GenericListItemView privateDetails = ViewBindings.findChildViewById(rootView, id);
      if (privateDetails == null) {
        break missingId;
      }

      id = R.id.profile_image;
      AvatarView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.skype_username;
      EditText skypeUsername = ViewBindings.findChildViewById(rootView, id);
      if (skypeUsername == null) {
        break missingId;
      }

      id = R.id.work_email;
      EditText workEmail = ViewBindings.findChildViewById(rootView, id);
      if (workEmail == null) {
        break missingId;
      }

      id = R.id.work_number;
      EditText workNumber = ViewBindings.findChildViewById(rootView, id);
      if (workNumber == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeed; the root is passed twice, once as
      // rootView and once as container.
      return new EditProfileBinding((CoordinatorLayout) rootView, appBar, appBarTitle, backButton,
          cameraFab, company, container, department, description, firstName, jobTitle, lastName,
          lineManager, location, mobileNumber, privacyOptions, privateDetails, profileImage,
          progressBar, saveButton, scrollView, skypeUsername, workEmail, workNumber);
    }
    // Worked case: if first_name is absent, the lookups from app_bar through description succeed,
    // id holds R.id.first_name at the break, and the message ends with that id's full resource
    // name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported; later lookups never run, so other absent ids stay
    // unreported until this one is present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
