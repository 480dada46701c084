/*
 * Wraps an already inflated view whose root is an AspectRatioFrameLayout, exposing that single
 * view both as the binding root and as content.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import androidx.viewbinding.ViewBinding;

public final class AspectRatioFrameBinding implements ViewBinding {
  @NonNull
  private final AspectRatioFrameLayout root;

  @NonNull
  public final AspectRatioFrameLayout content;

  private AspectRatioFrameBinding(@NonNull final AspectRatioFrameLayout root,
      @NonNull final AspectRatioFrameLayout content) {
    this.root = root;
    this.content = content;
  }

  @Override
  @NonNull
  public AspectRatioFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static AspectRatioFrameBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // root and content end up as the same object; a root of any other type fails this cast with a
    // ClassCastException.
    AspectRatioFrameLayout content = (AspectRatioFrameLayout) rootView;

    return new AspectRatioFrameBinding((AspectRatioFrameLayout) rootView, content);
  }
}
