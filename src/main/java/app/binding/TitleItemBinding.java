/*
 * Wraps a layout whose root is a single AppCompatTextView, exposing it both as the root and as
 * title. inflate builds it detached, optionally attaches it, and binds the root with no child
 * lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.welleno.android.calderstewart.R;
import androidx.viewbinding.ViewBinding;

public final class TitleItemBinding implements ViewBinding {
  private final AppCompatTextView rootView;

  public final AppCompatTextView title;

  private TitleItemBinding(AppCompatTextView rootView, AppCompatTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  public AppCompatTextView getRoot() {
    return rootView;
  }

  public static TitleItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_title_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TitleItemBinding bind(View rootView) {
    // With no id lookups to fail, a null root is rejected here; a root of another type fails at
    // the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatTextView title = (AppCompatTextView) rootView;

    return new TitleItemBinding((AppCompatTextView) rootView, title);
  }
}
