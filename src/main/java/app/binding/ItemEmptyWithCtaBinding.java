/*
 * Turns an inflated item_empty_with_cta tree into a binding. inflate creates the views without
 * attaching them, and bind finds the button, image, subtitle and title by id in that order before
 * wrapping them with the LinearLayout root. The root is cast only after every child is found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.welleno.android.calderstewart.R;

/**
 * Holds the views of the item_empty_with_cta layout (an empty state with an action button). bind
 * throws if any of them is missing.
 */
public final class ItemEmptyWithCtaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ShapeableImageView chatImg;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ItemEmptyWithCtaBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button,
      @NonNull ShapeableImageView chatImg, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.chatImg = chatImg;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyWithCtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout's root. With attachToParent true, the
    // parent must be non-null for the manual add.
    View root = inflater.inflate(R.layout.item_empty_with_cta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyWithCtaBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.button;
      // The generic lookup is assigned straight to MaterialButton, so a view of another type under
      // this id throws ClassCastException here rather than yielding null.
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.chat_img;
      ShapeableImageView chatImg = ViewBindings.findChildViewById(rootView, id);
      if (chatImg == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException only here, after all four
      // lookups succeed.
      return new ItemEmptyWithCtaBinding((LinearLayout) rootView, button, chatImg, subtitle, title);
    }
    // id is the last one assigned before the break, for example chat_img when the button was found
    // but the image was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
