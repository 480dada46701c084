/*
 * Binds the view_translate_button layout. inflate builds the tree and hands its root to bind,
 * which finds three required descendants by ID and returns a binding rooted at the RelativeLayout.
 * A missing descendant makes bind throw with that view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.firebase.R;

public final class TranslateButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final AppCompatTextView translateButtonText;

  private TranslateButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull ProgressBar loadingBar,
      @NonNull AppCompatTextView translateButtonText) {
    this.rootView = rootView;
    this.icon = icon;
    this.loadingBar = loadingBar;
    this.translateButtonText = translateButtonText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslateButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R is imported from the Firebase library's R class, so the app's layout and IDs must be named
    // with their full package. Unattached inflation returns the layout root for bind, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(com.welleno.android.calderstewart.R.layout.view_translate_button,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranslateButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This bare R resolves to the imported Firebase R class, so icon is whichever descendant
      // carries that library ID.
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.welleno.android.calderstewart.R.id.loading_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = com.welleno.android.calderstewart.R.id.translate_button_text;
      AppCompatTextView translateButtonText = ViewBindings.findChildViewById(rootView, id);
      if (translateButtonText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a RelativeLayout.
      return new TranslateButtonBinding((RelativeLayout) rootView, icon, loadingBar,
          translateButtonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
