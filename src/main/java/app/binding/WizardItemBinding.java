/*
 * Binds one wizard page layout: a FrameLayout root around a single explainer view. inflate creates
 * the page, and bind fetches the explainer, throwing with its resource name when it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.widget.coreui.IlloExplainer;

public final class WizardItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IlloExplainer explainer;

  private WizardItemBinding(@NonNull FrameLayout rootView, @NonNull IlloExplainer explainer) {
    this.rootView = rootView;
    this.explainer = explainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WizardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with the parent for layout params but not attached. It joins the parent
    // only if attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_wizard_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.explainer;
      IlloExplainer explainer = ViewBindings.findChildViewById(rootView, id);
      if (explainer == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a missing explainer is reported before a wrong
      // root type would raise ClassCastException.
      return new WizardItemBinding((FrameLayout) rootView, explainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
