/*
 * Binds fragment_picker, a CoordinatorLayout screen that combines a toolbar and a progress
 * overlay, each wrapped in a nested binding, with a search field, a chip list, a toggle, a list
 * frame and plain views. inflate builds the layout detached, adds it to parent only when asked,
 * and delegates to bind. bind looks up nine children in a fixed order, wraps the two included
 * views as soon as they are found, and casts the root for container. It throws naming the first id
 * that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.ui.Toggle;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PickerFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A ToolbarBinding built from the view with id app_bar, not a Toolbar itself.
   */
  @NonNull
  public final ToolbarBinding appBar;

  @NonNull
  public final View border;

  @NonNull
  public final RecyclerView chipRecycler;

  /**
   * The root itself, so container and getRoot() return the same object.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final RelativeLayout innerContainer;

  @NonNull
  public final FrameLayout list;

  /**
   * A SharingProgressBinding built from the view with id progress_overlay; the raw overlay view is
   * not kept.
   */
  @NonNull
  public final SharingProgressBinding progressOverlay;

  @NonNull
  public final SearchView searchView;

  /**
   * Found under the id selected_list.
   */
  @NonNull
  public final TextView selectedListText;

  @NonNull
  public final Toggle toggleGroup;

  private PickerFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ToolbarBinding appBar, @NonNull View border, @NonNull RecyclerView chipRecycler,
      @NonNull CoordinatorLayout container, @NonNull RelativeLayout innerContainer,
      @NonNull FrameLayout list, @NonNull SharingProgressBinding progressOverlay,
      @NonNull SearchView searchView, @NonNull TextView selectedListText,
      @NonNull Toggle toggleGroup) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.border = border;
    this.chipRecycler = chipRecycler;
    this.container = container;
    this.innerContainer = innerContainer;
    this.list = list;
    this.progressOverlay = progressOverlay;
    this.searchView = searchView;
    this.selectedListText = selectedListText;
    this.toggleGroup = toggleGroup;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The included toolbar is wrapped right after it is found, before border is searched.
      ToolbarBinding binding_appBar = ToolbarBinding.bind(appBar);

      id = R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.chip_recycler;
      RecyclerView chipRecycler = ViewBindings.findChildViewById(rootView, id);
      if (chipRecycler == null) {
        break missingId;
      }

      // The cast comes after app_bar, border and chip_recycler are found, so a root of the wrong
      // type throws ClassCastException only once those three exist.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.inner_container;
      RelativeLayout innerContainer = ViewBindings.findChildViewById(rootView, id);
      if (innerContainer == null) {
        break missingId;
      }

      id = R.id.list;
      FrameLayout list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progress_overlay;
      View progressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (progressOverlay == null) {
        break missingId;
      }
      // As with the toolbar, the overlay is wrapped at once, so the nested binding exists before
      // search is looked up.
      SharingProgressBinding binding_progressOverlay = SharingProgressBinding.bind(progressOverlay);

      id = R.id.search;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.selected_list;
      TextView selectedListText = ViewBindings.findChildViewById(rootView, id);
      if (selectedListText == null) {
        break missingId;
      }

      id = R.id.toggle_group;
      Toggle toggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      // The root is passed twice, cast as rootView and again as container; the arguments must
      // follow the constructor's parameter order.
      return new PickerFragmentBinding((CoordinatorLayout) rootView, binding_appBar, border,
          chipRecycler, container, innerContainer, list, binding_progressOverlay, searchView,
          selectedListText, toggleGroup);
    }
    // For example, with every view present except toggle_group, id holds toggle_group here and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
