/*
 * Binds fragment_time_zone, whose root is a RelativeLayout. bind looks up seven required children
 * in a fixed order and wraps the progress child in a nested ProgressIndicatorBinding. It
 * constructs the binding only when all of them are found. inflate creates the tree and passes its
 * root to bind. A missing child breaks out of the labelled block to one throw that names the id
 * assigned last.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.welleno.android.calderstewart.R;

/**
 * Holds the views of fragment_time_zone: the app bar with back button, search field, search and
 * clear buttons, the loading bar and the time zone list.
 */
public final class TimeZoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton close;

  @NonNull
  public final AppBarLayout dndAppbar;

  @NonNull
  public final AppCompatImageButton dndBackButton;

  /**
   * This is a binding over the progress child, not a view. Its bar is reached as
   * progress.progressIndicator.
   */
  @NonNull
  public final ProgressIndicatorBinding progress;

  @NonNull
  public final EditText search;

  @NonNull
  public final AppCompatImageButton searchIcon;

  @NonNull
  public final RecyclerView timeZoneList;

  private TimeZoneBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageButton close,
      @NonNull AppBarLayout dndAppbar, @NonNull AppCompatImageButton dndBackButton,
      @NonNull ProgressIndicatorBinding progress, @NonNull EditText search,
      @NonNull AppCompatImageButton searchIcon, @NonNull RecyclerView timeZoneList) {
    this.rootView = rootView;
    this.close = close;
    this.dndAppbar = dndAppbar;
    this.dndBackButton = dndBackButton;
    this.progress = progress;
    this.search = search;
    this.searchIcon = searchIcon;
    this.timeZoneList = timeZoneList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand after inflation, so bind receives the layout root. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_time_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeZoneBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.close;
      AppCompatImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.dnd_appbar;
      AppBarLayout dndAppbar = ViewBindings.findChildViewById(rootView, id);
      if (dndAppbar == null) {
        break missingId;
      }

      id = R.id.dnd_back_button;
      AppCompatImageButton dndBackButton = ViewBindings.findChildViewById(rootView, id);
      if (dndBackButton == null) {
        break missingId;
      }

      id = R.id.progress;
      // Looked up as a plain View because only the nested bind needs its type. That bind casts it
      // to FrameLayout.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // A failure inside this nested bind propagates directly and skips the missingId path. If the
      // bar is missing, the message names the inner progress_indicator id, not R.id.progress. The
      // failure also happens before search is checked.
      ProgressIndicatorBinding binding_progress = ProgressIndicatorBinding.bind(progress);

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_icon;
      AppCompatImageButton searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.time_zone_list;
      RecyclerView timeZoneList = ViewBindings.findChildViewById(rootView, id);
      if (timeZoneList == null) {
        break missingId;
      }

      // The RelativeLayout cast happens after all lookups. A wrong root type therefore throws
      // ClassCastException only when every child was found.
      return new TimeZoneBinding((RelativeLayout) rootView, close, dndAppbar, dndBackButton,
          binding_progress, search, searchIcon, timeZoneList);
    }
    // id holds the id of the lookup that failed. For example, it is R.id.time_zone_list when only
    // the list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
