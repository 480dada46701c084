/*
 * Binds a waiting-list screen with a CoordinatorLayout root holding a scroll view, a
 * ConstraintLayout, title, subtitle and email text views, two buttons, a progress bar and a
 * toolbar included from another layout. inflate creates the tree and calls bind. bind looks up
 * each required child by id in a fixed order and wraps the included toolbar in its own binding. It
 * builds this binding only when all lookups succeed; the first missing id ends the search in a
 * NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.ui.Button;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentWaitingListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button blogButton;

  /**
   * The root itself: bind passes the cast root for both rootView and content.
   */
  @NonNull
  public final CoordinatorLayout content;

  /**
   * Guideline is a ConstraintLayout helper view; bind only checks that it exists under the root.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Button linkedinButton;

  @NonNull
  public final ConstraintLayout main;

  /**
   * A nested binding built from the view with id partial_toolbar, so the toolbar's own children
   * are reached through it rather than through fields here.
   */
  @NonNull
  public final RegistrationToolbarBinding partialToolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView waitingListEmailInput;

  @NonNull
  public final TextView waitingListSubtitle;

  @NonNull
  public final TextView waitingListTitle;

  private FragmentWaitingListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button blogButton, @NonNull CoordinatorLayout content, @NonNull Guideline guideline,
      @NonNull Button linkedinButton, @NonNull ConstraintLayout main,
      @NonNull RegistrationToolbarBinding partialToolbar, @NonNull ProgressBar progressBar,
      @NonNull NestedScrollView scrollView, @NonNull TextView waitingListEmailInput,
      @NonNull TextView waitingListSubtitle, @NonNull TextView waitingListTitle) {
    this.rootView = rootView;
    this.blogButton = blogButton;
    this.content = content;
    this.guideline = guideline;
    this.linkedinButton = linkedinButton;
    this.main = main;
    this.partialToolbar = partialToolbar;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.waitingListEmailInput = waitingListEmailInput;
    this.waitingListSubtitle = waitingListSubtitle;
    this.waitingListTitle = waitingListTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaitingListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflater only uses parent for layout params; addView below runs only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_waiting_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaitingListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.blog_button;
      Button blogButton = ViewBindings.findChildViewById(rootView, id);
      if (blogButton == null) {
        break missingId;
      }

      // The cast comes after the blog button lookup, so a root of another type that contains a
      // blog button fails here with ClassCastException.
      CoordinatorLayout content = (CoordinatorLayout) rootView;

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.linkedin_button;
      Button linkedinButton = ViewBindings.findChildViewById(rootView, id);
      if (linkedinButton == null) {
        break missingId;
      }

      id = R.id.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.partial_toolbar;
      // Kept as a plain View because the nested binding's bind, not this class, works with its
      // type.
      View partialToolbar = ViewBindings.findChildViewById(rootView, id);
      if (partialToolbar == null) {
        break missingId;
      }
      // Runs before the progress_bar and later lookups, so any exception raised inside the nested
      // bind surfaces ahead of a missing progress bar; the null check above keeps it from
      // receiving null.
      RegistrationToolbarBinding binding_partialToolbar = RegistrationToolbarBinding.bind(partialToolbar);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The scroll view id is read from the Material library's R class rather than the app's; the
      // lookup uses that integer like the rest.
      id = com.google.android.material.R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.waiting_list_email_input;
      // Typed as TextView, so this field exposes only TextView methods even if the layout uses a
      // subclass under this id.
      TextView waitingListEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (waitingListEmailInput == null) {
        break missingId;
      }

      id = R.id.waiting_list_subtitle;
      TextView waitingListSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (waitingListSubtitle == null) {
        break missingId;
      }

      id = R.id.waiting_list_title;
      TextView waitingListTitle = ViewBindings.findChildViewById(rootView, id);
      if (waitingListTitle == null) {
        break missingId;
      }

      return new FragmentWaitingListBinding((CoordinatorLayout) rootView, blogButton, content,
          guideline, linkedinButton, main, binding_partialToolbar, progressBar, scrollView,
          waitingListEmailInput, waitingListSubtitle, waitingListTitle);
    }
    // Example: if only waiting_list_title is absent, every earlier lookup and the nested bind
    // succeed, and the message ends with "id/waiting_list_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
