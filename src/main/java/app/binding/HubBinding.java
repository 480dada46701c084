/*
 * Holds typed references to the views of the hub screen layout, so callers reach them through
 * fields instead of repeated id lookups. inflate builds the layout from its resource and passes
 * the new root to bind, and bind can also be used on a view tree that already exists. bind finds
 * each required child by id and throws at the first one that is missing, so a HubBinding never
 * holds a null field. The root CoordinatorLayout is exposed twice, through getRoot and through
 * container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.base.bottombanner.BottomBanner;
import com.welleno.android.ui.widget.image.BlinkImageViewImpl;

/**
 * Every field is final and set once, so the binding reflects the view tree as it was when bind
 * ran; views added or replaced later are not picked up.
 */
public final class HubBinding implements ViewBinding {
  private final CoordinatorLayout root;

  public final AppBarLayout appBar;

  public final BottomBanner bottomBanner;

  public final ImageView chatImage;

  public final RelativeLayout documentsError;

  public final RecyclerView folderRecycler;

  public final BlinkImageViewImpl logo;

  public final CollapsingToolbarLayout mainCollapsing;

  public final AppCompatButton retryButton;

  public final TextView subtitle;

  public final SwipeRefreshLayout swipeRefresh;

  public final TextView title;

  public final Toolbar toolbar;

  /**
   * Same object as root: it is cast from the view passed to bind, not looked up as a child.
   */
  public final CoordinatorLayout container;

  private HubBinding(CoordinatorLayout root, AppBarLayout appBar, BottomBanner bottomBanner,
      ImageView chatImage, RelativeLayout documentsError, RecyclerView folderRecycler,
      BlinkImageViewImpl logo, CollapsingToolbarLayout mainCollapsing, AppCompatButton retryButton,
      TextView subtitle, SwipeRefreshLayout swipeRefresh, TextView title, Toolbar toolbar,
      CoordinatorLayout container) {
    this.root = root;
    this.appBar = appBar;
    this.bottomBanner = bottomBanner;
    this.chatImage = chatImage;
    this.documentsError = documentsError;
    this.folderRecycler = folderRecycler;
    this.logo = logo;
    this.mainCollapsing = mainCollapsing;
    this.retryButton = retryButton;
    this.subtitle = subtitle;
    this.swipeRefresh = swipeRefresh;
    this.title = title;
    this.toolbar = toolbar;
    this.container = container;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * Lookups run in a fixed order and the first failure ends the method, so when several views are
   * missing the message names only the first in this order. view must be a CoordinatorLayout, but
   * the cast that checks this runs only after every child was found.
   */
  public static HubBinding bind(View view) {
    int id;
    AppBarLayout appBar = ViewBindings.findChildViewById(view, R.id.app_bar);
    if (appBar == null) {
      id = R.id.app_bar;
      // getResourceName turns the numeric id into its package:type/entry name so the message says
      // which view is absent; it throws Resources.NotFoundException if these resources do not know
      // the id.
      String idName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    BottomBanner bottomBanner = ViewBindings.findChildViewById(view, R.id.bottom_banner);
    if (bottomBanner == null) {
      id = R.id.bottom_banner;
      String idName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    ImageView chatImage = ViewBindings.findChildViewById(view, R.id.chat_img);
    if (chatImage == null) {
      id = R.id.chat_img;
      String idName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    RelativeLayout documentsError = ViewBindings.findChildViewById(view, R.id.documents_error);
    if (documentsError == null) {
      id = R.id.documents_error;
      String idName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    RecyclerView folderRecycler = ViewBindings.findChildViewById(view, R.id.folder_recycler);
    if (folderRecycler == null) {
      id = R.id.folder_recycler;
      String idName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    BlinkImageViewImpl logo = ViewBindings.findChildViewById(view, R.id.logo);
    if (logo == null) {
      id = R.id.logo;
      String idName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    CollapsingToolbarLayout mainCollapsing = ViewBindings.findChildViewById(view, R.id.main_collapsing);
    if (mainCollapsing == null) {
      id = R.id.main_collapsing;
      String idName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    AppCompatButton retryButton = ViewBindings.findChildViewById(view, R.id.retry);
    if (retryButton == null) {
      id = R.id.retry;
      String idName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    TextView subtitle = ViewBindings.findChildViewById(view, R.id.subtitle);
    if (subtitle == null) {
      id = R.id.subtitle;
      String idName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(view, R.id.swipe_to_refresh);
    if (swipeRefresh == null) {
      id = R.id.swipe_to_refresh;
      String idName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    // This id comes from a library R class rather than the app's own, but the lookup only compares
    // numeric values, so the layout must give the title view that same id.
    TextView title = ViewBindings.findChildViewById(view, com.google.firebase.R.id.title);
    if (title == null) {
      id = com.google.firebase.R.id.title;
      String idName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
    if (toolbar == null) {
      id = R.id.toolbar;
      String idName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    // Because this cast comes last, a root of the wrong type surfaces as ClassCastException only
    // when all twelve children were found.
    CoordinatorLayout container = (CoordinatorLayout) view;
    return new HubBinding((CoordinatorLayout) view, appBar, bottomBanner, chatImage, documentsError, folderRecycler, logo, mainCollapsing, retryButton, subtitle, swipeRefresh, title, toolbar, container);
  }

  /**
   * parent is passed with attachToRoot false, so the root gets layout params generated for parent
   * without being added to it yet. parent may be null only when attachToParent is false, because
   * addView on a null parent throws NullPointerException.
   */
  public static HubBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_hub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    // A layout lacking any required id fails here, after the root may already have been added to
    // parent.
    return bind(root);
  }
}
