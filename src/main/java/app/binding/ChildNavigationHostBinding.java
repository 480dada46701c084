/*
 * Wraps a FrameLayout inflated from fragment_child_navigation_host that has no required children;
 * the root itself is the only view exposed, once as the root and once as `container`.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.welleno.android.calderstewart.R;

public final class ChildNavigationHostBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * The same FrameLayout as the root; both references always point at one object.
   */
  public final FrameLayout container;

  private ChildNavigationHostBinding(final FrameLayout rootView, final FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ChildNavigationHostBinding bind(final View rootView) {
    // Casting null succeeds in Java, so without this check a null root would yield a holder whose
    // fields are all null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    FrameLayout container = (FrameLayout) rootView;
    return new ChildNavigationHostBinding((FrameLayout) rootView, container);
  }

  public static ChildNavigationHostBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // `parent` only supplies layout parameters here; attaching happens below so the returned root
    // stays the FrameLayout.
    View root = inflater.inflate(R.layout.fragment_child_navigation_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
