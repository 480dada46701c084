/*
 * Wraps the feed title item layout, whose root is itself the only bound view, so bind makes no
 * child lookups and textView and the root are the same AppCompatTextView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.welleno.android.calderstewart.R;

public final class FeedTitleBinding implements ViewBinding {
  private final AppCompatTextView rootView;

  public final AppCompatTextView textView;

  private FeedTitleBinding(AppCompatTextView rootView, AppCompatTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public AppCompatTextView getRoot() {
    return rootView;
  }

  public static FeedTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feed_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FeedTitleBinding bind(View rootView) {
    // A null root is rejected explicitly here, while a root that is not an AppCompatTextView fails
    // at the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatTextView textView = (AppCompatTextView) rootView;

    return new FeedTitleBinding((AppCompatTextView) rootView, textView);
  }
}
