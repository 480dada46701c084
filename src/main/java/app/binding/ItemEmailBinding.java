/*
 * Binds the item_email layout into typed fields. inflate creates the view tree and passes its root
 * to bind. bind looks up each of the eight required child ids in order and throws, naming the
 * first id that is missing. Only when all eight are found does it cast the root to RelativeLayout
 * and build the binding, whose fields are view references and nothing else.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.inbox.chat.widget.MessagePreviewTextView;
import com.welleno.android.ui.inbox.chat.widget.TimePositionTextView;

/**
 * Built only through inflate or bind, so every public field is non-null once an instance exists.
 */
public final class ItemEmailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FlexboxLayout attachments;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView from;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView preview;

  @NonNull
  public final LinearLayout rightSide;

  @NonNull
  public final MessagePreviewTextView subject;

  @NonNull
  public final TimePositionTextView time;

  private ItemEmailBinding(@NonNull RelativeLayout rootView, @NonNull FlexboxLayout attachments,
      @NonNull LinearLayout content, @NonNull TextView from, @NonNull AppCompatImageView icon,
      @NonNull TextView preview, @NonNull LinearLayout rightSide,
      @NonNull MessagePreviewTextView subject, @NonNull TimePositionTextView time) {
    this.rootView = rootView;
    this.attachments = attachments;
    this.content = content;
    this.from = from;
    this.icon = icon;
    this.preview = preview;
    this.rightSide = rightSide;
    this.subject = subject;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the inflater returns the layout's root rather than parent. When
    // attachToParent is true, parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmailBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first view that is not found.
    int id;
    missingId: {
      id = R.id.attachments;
      FlexboxLayout attachments = ViewBindings.findChildViewById(rootView, id);
      if (attachments == null) {
        break missingId;
      }

      // Several ids here come from library R classes rather than the app's R. The lookup works on
      // the id value, so it succeeds only where a view in this layout carries that same id.
      id = com.google.android.material.R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.from;
      TextView from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      id = com.google.firebase.R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.preview;
      TextView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = com.google.firebase.R.id.right_side;
      LinearLayout rightSide = ViewBindings.findChildViewById(rootView, id);
      if (rightSide == null) {
        break missingId;
      }

      id = R.id.subject;
      MessagePreviewTextView subject = ViewBindings.findChildViewById(rootView, id);
      if (subject == null) {
        break missingId;
      }

      id = com.google.firebase.R.id.time;
      TimePositionTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root cast runs after all eight lookups. A root that is not a RelativeLayout, with
      // every child present, throws ClassCastException instead of the missing-view error.
      return new ItemEmailBinding((RelativeLayout) rootView, attachments, content, from, icon,
          preview, rightSide, subject, time);
    }
    // id holds the first id whose lookup returned null. It is reported by resource name, not by
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
