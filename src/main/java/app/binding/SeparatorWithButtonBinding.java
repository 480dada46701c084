/*
 * Wraps a list separator row, a ConstraintLayout with a divider, header text and link text, in
 * typed fields. inflate builds the row detached and optionally adds it to the parent. bind looks
 * up the three children and reports the first missing id in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welleno.android.calderstewart.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SeparatorWithButtonBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Refers to the root itself, exposed under a second name.
   */
  public final ConstraintLayout container;

  public final View divider;

  public final TextView header;

  public final TextView link;

  private SeparatorWithButtonBinding(ConstraintLayout rootView,
      ConstraintLayout container, View divider, TextView header,
      TextView link) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
    this.header = header;
    this.link = link;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Children are checked as divider, then header, then link. id always holds the id of the lookup
   * that just ran, so the failure message names the first one not found. The root is cast to
   * ConstraintLayout before any lookup, so a different root type throws ClassCastException before
   * any child is checked.
   */
  public static SeparatorWithButtonBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.link;
      TextView link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      return new SeparatorWithButtonBinding((ConstraintLayout) rootView, container, divider, header,
          link);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SeparatorWithButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_separator_with_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
