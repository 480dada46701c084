/*
 * Binds the carousel item layout. inflate creates the root detached and optionally adds it to
 * parent; bind then finds the recycler, icon and title under it. bind throws a
 * NullPointerException with the resource name of the first one missing. The root is cast to
 * ConstraintLayout and doubles as coordinator.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.welleno.android.calderstewart.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Unlike some sibling bindings there is no one-argument inflate, so callers always supply a
 * parent, which may be null, and the attach flag.
 */
public final class CarouselItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RecyclerView carouselRecycler;

  @NonNull
  public final ConstraintLayout coordinator;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final AppCompatTextView title;

  private CarouselItemBinding(@NonNull ConstraintLayout root,
      @NonNull RecyclerView carouselRecycler, @NonNull ConstraintLayout coordinator,
      @NonNull ShapeableImageView icon, @NonNull AppCompatTextView title) {
    this.root = root;
    this.carouselRecycler = carouselRecycler;
    this.coordinator = coordinator;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here; a non-null parent is required when
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.item_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.carousel_recycler;
      RecyclerView carouselRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (carouselRecycler == null) {
        break missingId;
      }

      // Cast, not looked up, because the root is not among the views findChildViewById searches.
      ConstraintLayout coordinator = (ConstraintLayout) rootView;

      // The icon and title ids are read from com.google.firebase.R, so the views in the inflated
      // layout must carry those same integer ids for the lookups to succeed.
      id = com.google.firebase.R.id.icon;
      ShapeableImageView icon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.google.firebase.R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CarouselItemBinding((ConstraintLayout) rootView, carouselRecycler, coordinator,
          icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
