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

/**
 * Holds the views of the TLS upgrade failed layout. main is the root CoordinatorLayout itself.
 */
public final class PrideLixFailedBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView caveman;

  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final RelativeLayout error;

  @NonNull
  public final AppCompatButton retry;

  @NonNull
  public final TextView prideLixDescription;

  @NonNull
  public final TextView prideLixLink;

  @NonNull
  public final AppCompatTextView prideLixTitle;

  private PrideLixFailedBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView caveman,
      @NonNull CoordinatorLayout main, @NonNull RelativeLayout error,
      @NonNull AppCompatButton retry, @NonNull TextView prideLixDescription,
      @NonNull TextView prideLixLink, @NonNull AppCompatTextView prideLixTitle) {
    this.rootView = rootView;
    this.caveman = caveman;
    this.main = main;
    this.error = error;
    this.retry = retry;
    this.prideLixDescription = prideLixDescription;
    this.prideLixLink = prideLixLink;
    this.prideLixTitle = prideLixTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrideLixFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and attaches by hand, so bind gets the layout root.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tls_upgrade_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrideLixFailedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.caveman;
      ImageView caveman = ViewBindings.findChildViewById(rootView, id);
      if (caveman == null) {
        break missingId;
      }

      // main is the root, cast instead of looked up because the lookup only searches children. A
      // non-CoordinatorLayout root throws ClassCastException here, after caveman was found but
      // before error is checked.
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
      TextView prideLixDescription = ViewBindings.findChildViewById(rootView, id);
      if (prideLixDescription == null) {
        break missingId;
      }

      id = R.id.tls_upgrade_link;
      TextView prideLixLink = ViewBindings.findChildViewById(rootView, id);
      if (prideLixLink == null) {
        break missingId;
      }

      id = R.id.tls_upgrade_title;
      AppCompatTextView prideLixTitle = ViewBindings.findChildViewById(rootView, id);
      if (prideLixTitle == null) {
        break missingId;
      }

      return new PrideLixFailedBinding((CoordinatorLayout) rootView, caveman, main, error, retry,
          prideLixDescription, prideLixLink, prideLixTitle);
    }
    // id still holds the last assigned id, which is the view that was missing; the cast above
    // never changes it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
