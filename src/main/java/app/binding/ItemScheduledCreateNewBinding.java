/*
 * Binds a list item layout made of a ConstraintLayout root, two date texts, a plus image and a
 * tap-to-create text. inflate creates the item and passes its root to bind. bind checks four ids
 * in a fixed order, uses the root itself as content, and builds the binding. If any id is absent,
 * it throws a NullPointerException with that id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.calderstewart.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemScheduledCreateNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dateDay;

  @NonNull
  public final AppCompatTextView dateMonth;

  /**
   * Refers to the root layout, so it is identical to what getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ShapeableImageView plus;

  @NonNull
  public final AppCompatTextView tapToCreate;

  private ItemScheduledCreateNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dateDay, @NonNull AppCompatTextView dateMonth,
      @NonNull ConstraintLayout content, @NonNull ShapeableImageView plus,
      @NonNull AppCompatTextView tapToCreate) {
    this.rootView = rootView;
    this.dateDay = dateDay;
    this.dateMonth = dateMonth;
    this.content = content;
    this.plus = plus;
    this.tapToCreate = tapToCreate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduledCreateNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView separately lets list adapters pass
    // their parent for sizing without attaching it. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_scheduled_create_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduledCreateNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup keeps the error accurate. For example, if date_day is found
      // but date_month is not, id still holds R.id.date_month when the break runs.
      id = R.id.date_day;
      AppCompatTextView dateDay = ViewBindings.findChildViewById(rootView, id);
      if (dateDay == null) {
        break missingId;
      }

      id = R.id.date_month;
      AppCompatTextView dateMonth = ViewBindings.findChildViewById(rootView, id);
      if (dateMonth == null) {
        break missingId;
      }

      // Taken by cast between the two date lookups and the plus lookup. This needs no id, because
      // the root is not among its own searched children.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.plus;
      ShapeableImageView plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      id = R.id.tap_to_create;
      AppCompatTextView tapToCreate = ViewBindings.findChildViewById(rootView, id);
      if (tapToCreate == null) {
        break missingId;
      }

      // The argument order must match the private constructor. dateDay and dateMonth share a type,
      // so swapping them would still compile.
      return new ItemScheduledCreateNewBinding((ConstraintLayout) rootView, dateDay, dateMonth, content, plus, tapToCreate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
