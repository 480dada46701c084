/*
 * Binds a reaction picker: a card, six reaction icons and a Flow helper. Unlike the other inflate
 * methods in this package, inflate adds the layout's contents directly into the caller's parent
 * and binds that parent, so the binding's root is the caller's view rather than one created for
 * it. bind looks up eight required children and throws NullPointerException naming the first id it
 * cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.welleno.android.calderstewart.R;

/**
 * Typed as plain View because bind stores the given view with no cast; after inflate it is the
 * caller's parent.
 */
public final class ReactionsBinding implements ViewBinding {
  private final View root;

  public final MaterialCardView card;

  public final AppCompatImageView reactCare;

  public final AppCompatImageView reactCelebrate;

  public final AppCompatImageView reactLaugh;

  public final AppCompatImageView reactLike;

  public final AppCompatImageView reactLove;

  public final AppCompatImageView reactUnsure;

  public final Flow reactionsFlow;

  private ReactionsBinding(View root, MaterialCardView card, AppCompatImageView reactCare,
      AppCompatImageView reactCelebrate, AppCompatImageView reactLaugh, AppCompatImageView reactLike,
      AppCompatImageView reactLove, AppCompatImageView reactUnsure, Flow reactionsFlow) {
    this.root = root;
    this.card = card;
    this.reactCare = reactCare;
    this.reactCelebrate = reactCelebrate;
    this.reactLaugh = reactLaugh;
    this.reactLike = reactLike;
    this.reactLove = reactLove;
    this.reactUnsure = reactUnsure;
    this.reactionsFlow = reactionsFlow;
  }

  @Override
  public View getRoot() {
    return root;
  }

  /**
   * There is no root cast, so any view works as long as all eight ids are found below it. Missing
   * ids are reported one at a time, in the order card, care, celebrate, laugh, like, love, unsure,
   * flow.
   */
  public static ReactionsBinding bind(View view) {
    int id;
    MaterialCardView card = ViewBindings.findChildViewById(view, R.id.card);
    if (card == null) {
      id = R.id.card;
      String idName = view.getResources().getResourceName(id);
      // The resource name in the message identifies which id was absent. getResourceName itself
      // throws Resources.NotFoundException for an id these resources do not define.
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    AppCompatImageView reactCare = ViewBindings.findChildViewById(view, R.id.react_care);
    if (reactCare == null) {
      id = R.id.react_care;
      String idName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    AppCompatImageView reactCelebrate = ViewBindings.findChildViewById(view, R.id.react_celebrate);
    if (reactCelebrate == null) {
      id = R.id.react_celebrate;
      String idName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    AppCompatImageView reactLaugh = ViewBindings.findChildViewById(view, R.id.react_laugh);
    if (reactLaugh == null) {
      id = R.id.react_laugh;
      String idName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    AppCompatImageView reactLike = ViewBindings.findChildViewById(view, R.id.react_like);
    if (reactLike == null) {
      id = R.id.react_like;
      String idName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    AppCompatImageView reactLove = ViewBindings.findChildViewById(view, R.id.react_love);
    if (reactLove == null) {
      id = R.id.react_love;
      String idName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    AppCompatImageView reactUnsure = ViewBindings.findChildViewById(view, R.id.react_unsure);
    if (reactUnsure == null) {
      id = R.id.react_unsure;
      String idName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    Flow reactionsFlow = ViewBindings.findChildViewById(view, R.id.reactions_flow);
    if (reactionsFlow == null) {
      id = R.id.reactions_flow;
      String idName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    return new ReactionsBinding(view, card, reactCare, reactCelebrate, reactLaugh, reactLike, reactLove, reactUnsure, reactionsFlow);
  }

  /**
   * parent is required because the layout has no root of its own to return. The explicit check
   * throws NullPointerException with the message parent before any inflation.
   */
  public static ReactionsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) throw new NullPointerException("parent");
    // The layout is inflated straight into parent, which then serves as the binding root.
    inflater.inflate(R.layout.view_reactions, parent);
    // The lookups scan the whole parent. If parent already held other views with any of these ids,
    // the match found first is the one bound.
    return bind(parent);
  }
}
