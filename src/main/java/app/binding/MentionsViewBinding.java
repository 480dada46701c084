/*
 * Binds the mentions view layout, whose root is a RelativeLayout. inflate builds view_mentions and
 * bind looks up three children, background, mentions and mentionsArea, stopping with a
 * NullPointerException that names the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.calderstewart.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MentionsViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Plain View: no cast is applied, so any view class with this id is accepted.
   */
  @NonNull
  public final View background;

  /**
   * The root itself, assigned from rootView in bind just like root.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RecyclerView mentions;

  @NonNull
  public final LinearLayout mentionsArea;

  private MentionsViewBinding(@NonNull final RelativeLayout root, @NonNull final View background,
      @NonNull final RelativeLayout relativeLayout, @NonNull final RecyclerView mentions,
      @NonNull final LinearLayout mentionsArea) {
    this.root = root;
    this.background = background;
    this.relativeLayout = relativeLayout;
    this.mentions = mentions;
    this.mentionsArea = mentionsArea;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static MentionsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the result is the layout root; when attachToParent is true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.view_mentions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MentionsViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each id is recorded before its lookup, so a break leaves id naming the missing view; the
    // root is cast, not searched.
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      id = R.id.mentions;
      // A found view that is not a RecyclerView throws ClassCastException rather than breaking
      // out.
      RecyclerView mentions = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mentions == null) {
        break missingId;
      }

      id = R.id.mentions_area;
      LinearLayout mentionsArea = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mentionsArea == null) {
        break missingId;
      }

      return new MentionsViewBinding((RelativeLayout) rootView, background, relativeLayout,
          mentions, mentionsArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
