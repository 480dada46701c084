/*
 * Binds the callout list-item layout, whose root is itself the Callout, so no child lookups are
 * done and bind never fails on a missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.ui.Callout;

public final class ItemCalloutBinding implements ViewBinding {
  @NonNull
  private final Callout rootView;

  @NonNull
  public final Callout callout;

  private ItemCalloutBinding(@NonNull Callout rootView, @NonNull Callout callout) {
    this.rootView = rootView;
    this.callout = callout;
  }

  @Override
  @NonNull
  public Callout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalloutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_callout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalloutBinding bind(@NonNull View rootView) {
    // Rejects a null view, using the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Callout throws ClassCastException. callout and the root end up as the
    // same object.
    Callout callout = (Callout) rootView;

    return new ItemCalloutBinding((Callout) rootView, callout);
  }
}
