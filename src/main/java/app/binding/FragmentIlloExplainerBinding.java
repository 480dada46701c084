/*
 * Binds a layout whose ConstraintLayout root holds a single IlloExplainer. inflate builds the view
 * and passes it to bind. bind requires the child with id illo_explainer and throws with that id's
 * resource name if it is not present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.widget.coreui.IlloExplainer;

public final class FragmentIlloExplainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IlloExplainer explainer;

  private FragmentIlloExplainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull IlloExplainer explainer) {
    this.rootView = rootView;
    this.explainer = explainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIlloExplainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the root is added to parent after inflation, so parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.fragment_illo_explainer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIlloExplainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field is named explainer, but the lookup uses the illo_explainer id. The layout must
      // carry that exact id, or bind throws.
      id = R.id.illo_explainer;
      IlloExplainer explainer = ViewBindings.findChildViewById(rootView, id);
      if (explainer == null) {
        break missingId;
      }

      // The root is cast without a check, so the layout's root must be a ConstraintLayout.
      return new FragmentIlloExplainerBinding((ConstraintLayout) rootView, explainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
