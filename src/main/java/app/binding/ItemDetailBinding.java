/*
 * Binds the views of one detail row, rooted at a RelativeLayout, to typed fields. inflate creates
 * the row from its layout resource and passes the root to bind. bind looks up eight required
 * children and throws NullPointerException naming the first missing id. Only when all eight are
 * found does it cast the root and build the binding, so every field is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.calderstewart.R;

/**
 * Instances are immutable; each field points at the view found when bind ran.
 */
public final class ItemDetailBinding implements ViewBinding {
  private final RelativeLayout root;

  public final ImageView chevron;

  public final TextView detailSubtitle;

  public final TextView detailTitle;

  public final AppCompatImageButton icon;

  public final LinearLayout iconContainer;

  /**
   * Declared as plain View, so any view class carrying this id satisfies bind.
   */
  public final View separator;

  public final TextView subtext;

  public final SwitchCompat toggle;

  private ItemDetailBinding(RelativeLayout root, ImageView chevron, TextView detailSubtitle,
      TextView detailTitle, AppCompatImageButton icon, LinearLayout iconContainer, View separator,
      TextView subtext, SwitchCompat toggle) {
    this.root = root;
    this.chevron = chevron;
    this.detailSubtitle = detailSubtitle;
    this.detailTitle = detailTitle;
    this.icon = icon;
    this.iconContainer = iconContainer;
    this.separator = separator;
    this.subtext = subtext;
    this.toggle = toggle;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * ViewBindings searches only below view, so the root itself never matches a child id, and a view
   * that is not a ViewGroup finds nothing. A root that is not a RelativeLayout fails with
   * ClassCastException at the final cast, after every lookup succeeded.
   */
  public static ItemDetailBinding bind(View view) {
    int id;
    ImageView chevron = ViewBindings.findChildViewById(view, R.id.chevron);
    if (chevron == null) {
      id = R.id.chevron;
      String idName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    TextView detailSubtitle = ViewBindings.findChildViewById(view, R.id.detail_subtitle);
    if (detailSubtitle == null) {
      id = R.id.detail_subtitle;
      String idName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    TextView detailTitle = ViewBindings.findChildViewById(view, R.id.detail_title);
    if (detailTitle == null) {
      id = R.id.detail_title;
      String idName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    // The icon id belongs to a library R class. Matching is by numeric value only, so the layout
    // must use that exact id.
    AppCompatImageButton icon = ViewBindings.findChildViewById(view, com.google.firebase.R.id.icon);
    if (icon == null) {
      id = com.google.firebase.R.id.icon;
      String idName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    LinearLayout iconContainer = ViewBindings.findChildViewById(view, R.id.icon_container);
    if (iconContainer == null) {
      id = R.id.icon_container;
      String idName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    View separator = ViewBindings.findChildViewById(view, R.id.separator);
    if (separator == null) {
      id = R.id.separator;
      String idName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    TextView subtext = ViewBindings.findChildViewById(view, R.id.subtext);
    if (subtext == null) {
      id = R.id.subtext;
      String idName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    SwitchCompat toggle = ViewBindings.findChildViewById(view, R.id.toggle);
    if (toggle == null) {
      id = R.id.toggle;
      String idName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    return new ItemDetailBinding((RelativeLayout) view, chevron, detailSubtitle, detailTitle, icon, iconContainer, separator, subtext, toggle);
  }

  /**
   * parent lends layout params to the inflated row without attaching it. With attachToParent true
   * it is added through addView, which needs a non-null parent.
   */
  public static ItemDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    // Fails fast exactly as bind does; if attachToParent was true, the row is already in parent at
    // that point.
    return bind(root);
  }
}
