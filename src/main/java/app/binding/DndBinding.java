/*
 * Gives typed access to the views of the fragment_dnd layout. inflate builds the view tree and
 * hands its root to bind, which looks up eight required descendants by ID and passes them with the
 * root to the private constructor. Every public field is final and set once, so a binding only
 * ever exists fully populated; a missing view makes bind throw instead of returning a partial
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.ui.Chip;
import com.welleno.android.core.ui.Toggle;
import com.welleno.android.ui.widget.coreui.GenericListItemView;

public final class DndBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Chip dndFrom;

  @NonNull
  public final AppCompatTextView dndFromTitle;

  @NonNull
  public final Chip dndTo;

  @NonNull
  public final AppCompatTextView dndToTitle;

  @NonNull
  public final GenericListItemView timeZone;

  @NonNull
  public final Toggle toggle;

  @NonNull
  public final Toolbar toolbar;

  private DndBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull Chip dndFrom, @NonNull AppCompatTextView dndFromTitle, @NonNull Chip dndTo,
      @NonNull AppCompatTextView dndToTitle, @NonNull GenericListItemView timeZone,
      @NonNull Toggle toggle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.dndFrom = dndFrom;
    this.dndFromTitle = dndFromTitle;
    this.dndTo = dndTo;
    this.dndToTitle = dndToTitle;
    this.timeZone = timeZone;
    this.toggle = toggle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params, but it returns
    // the layout's own root rather than parent, and that root is what bind needs; attaching is
    // then done by hand. When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_dnd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DndBinding bind(@NonNull View rootView) {
    // id always holds the ID of the most recent lookup, so a break out of the labelled block
    // leaves the failing view's ID here for the message below. Lookups run in field order, so only
    // the first missing view is reported.
    int id;
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches rootView's descendants and returns null if none has the ID. A
      // match of another class fails the generic cast at assignment with ClassCastException rather
      // than yielding null.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.dnd_from;
      Chip dndFrom = ViewBindings.findChildViewById(rootView, id);
      if (dndFrom == null) {
        break missingId;
      }

      id = R.id.dnd_from_title;
      AppCompatTextView dndFromTitle = ViewBindings.findChildViewById(rootView, id);
      if (dndFromTitle == null) {
        break missingId;
      }

      id = R.id.dnd_to;
      Chip dndTo = ViewBindings.findChildViewById(rootView, id);
      if (dndTo == null) {
        break missingId;
      }

      id = R.id.dnd_to_title;
      AppCompatTextView dndToTitle = ViewBindings.findChildViewById(rootView, id);
      if (dndToTitle == null) {
        break missingId;
      }

      id = R.id.time_zone;
      GenericListItemView timeZone = ViewBindings.findChildViewById(rootView, id);
      if (timeZone == null) {
        break missingId;
      }

      id = R.id.toggle;
      Toggle toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast throws ClassCastException if the
      // inflated root is not a CoordinatorLayout.
      return new DndBinding((CoordinatorLayout) rootView, appbar, dndFrom, dndFromTitle, dndTo,
          dndToTitle, timeZone, toggle, toolbar);
    }
    // getResourceName yields the full package:type/entry form, so a missing toolbar gives a
    // message ending in :id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
