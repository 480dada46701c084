/*
 * Binds the fragment_tls_upgrade_failed layout. inflate builds the tree and passes its root to
 * bind, which finds six required descendants by ID and passes them, with the root twice, to the
 * private constructor. The root CoordinatorLayout is both the private value behind getRoot and the
 * public main field. A missing descendant makes bind throw with its resource name instead of
 * returning a partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.calderstewart.R;

public final class TlsUpgradeFailedBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView caveman;

  /**
   * The same object as the root, assigned by cast in bind rather than looked up.
   */
  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final RelativeLayout error;

  @NonNull
  public final AppCompatButton retry;

  @NonNull
  public final TextView tlsUpgradeDescription;

  @NonNull
  public final TextView tlsUpgradeLink;

  @NonNull
  public final AppCompatTextView tlsUpgradeTitle;

  private TlsUpgradeFailedBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView caveman,
      @NonNull CoordinatorLayout main, @NonNull RelativeLayout error,
      @NonNull AppCompatButton retry, @NonNull TextView tlsUpgradeDescription,
      @NonNull TextView tlsUpgradeLink, @NonNull AppCompatTextView tlsUpgradeTitle) {
    this.rootView = rootView;
    this.caveman = caveman;
    this.main = main;
    this.error = error;
    this.retry = retry;
    this.tlsUpgradeDescription = tlsUpgradeDescription;
    this.tlsUpgradeLink = tlsUpgradeLink;
    this.tlsUpgradeTitle = tlsUpgradeTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TlsUpgradeFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout root itself for bind. Attaching by hand then needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tls_upgrade_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TlsUpgradeFailedBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the exception reports the first view not found in this order.
    int id;
    missingId: {
      id = R.id.caveman;
      ImageView caveman = ViewBindings.findChildViewById(rootView, id);
      if (caveman == null) {
        break missingId;
      }

      // findChildViewById could not return the root, so it is cast directly. The cast sits between
      // lookups, so a wrong root class throws ClassCastException only after caveman was found.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      id = R.id.error;
      RelativeLayout error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.retry;
      AppCompatButton retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.tls_upgrade_description;
      TextView tlsUpgradeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tlsUpgradeDescription == null) {
        break missingId;
      }

      // tlsUpgradeLink and tlsUpgradeDescription are both TextViews, so each ID must stay paired
      // with its own variable. Swapping them would still compile and would bind the wrong views.
      id = R.id.tls_upgrade_link;
      TextView tlsUpgradeLink = ViewBindings.findChildViewById(rootView, id);
      if (tlsUpgradeLink == null) {
        break missingId;
      }

      id = R.id.tls_upgrade_title;
      AppCompatTextView tlsUpgradeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tlsUpgradeTitle == null) {
        break missingId;
      }

      return new TlsUpgradeFailedBinding((CoordinatorLayout) rootView, caveman, main, error, retry,
          tlsUpgradeDescription, tlsUpgradeLink, tlsUpgradeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
