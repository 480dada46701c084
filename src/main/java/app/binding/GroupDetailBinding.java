/*
 * Binds the group detail screen. inflate creates the CoordinatorLayout root detached and
 * optionally attaches it; bind then collects the list item views, callout, separator and scroll
 * view. The view with id detail is handed to DetailAppBarBinding.bind, so detail is a nested
 * binding whose own views are found inside that sub-tree. Any missing id makes bind throw a
 * NullPointerException naming it; a problem inside the nested app bar is reported by
 * DetailAppBarBinding instead.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.ui.Callout;
import com.welleno.android.core.ui.ListSeparator;
import com.welleno.android.ui.widget.coreui.GenericListItemView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GroupDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final GenericListItemView channels;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * Nested binding over the app bar; its root is the view with id detail.
   */
  @NonNull
  public final DetailAppBarBinding detail;

  @NonNull
  public final Callout editingRestrictedCallout;

  @NonNull
  public final ListSeparator editingRestrictedTopSeparator;

  @NonNull
  public final GenericListItemView filteredFeed;

  @NonNull
  public final NestedScrollView mainView;

  @NonNull
  public final GenericListItemView restrictPosting;

  @NonNull
  public final GenericListItemView teamMembers;

  private GroupDetailBinding(@NonNull CoordinatorLayout root,
      @NonNull GenericListItemView channels, @NonNull CoordinatorLayout coordinator,
      @NonNull DetailAppBarBinding detail, @NonNull Callout editingRestrictedCallout,
      @NonNull ListSeparator editingRestrictedTopSeparator,
      @NonNull GenericListItemView filteredFeed, @NonNull NestedScrollView mainView,
      @NonNull GenericListItemView restrictPosting, @NonNull GenericListItemView teamMembers) {
    this.root = root;
    this.channels = channels;
    this.coordinator = coordinator;
    this.detail = detail;
    this.editingRestrictedCallout = editingRestrictedCallout;
    this.editingRestrictedTopSeparator = editingRestrictedTopSeparator;
    this.filteredFeed = filteredFeed;
    this.mainView = mainView;
    this.restrictPosting = restrictPosting;
    this.teamMembers = teamMembers;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static GroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root instead of the parent; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_group_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookups run in field order, and channels is checked before the root cast. A missing channels
    // therefore reports its id even when the root is also of the wrong type.
    missingId: {
      id = R.id.channels;
      GenericListItemView channels = (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
      if (channels == null) {
        break missingId;
      }

      // Cast rather than found, since the lookup helper never matches rootView itself.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.detail;
      View detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }
      // The detail view must be an AppBarLayout, because DetailAppBarBinding.bind casts it. Its
      // children are then searched only within that view, not the whole screen.
      DetailAppBarBinding detailBinding = DetailAppBarBinding.bind(detail);

      id = R.id.editing_restricted_callout;
      Callout editingRestrictedCallout = (Callout) ViewBindings.findChildViewById(rootView, id);
      if (editingRestrictedCallout == null) {
        break missingId;
      }

      id = R.id.editing_restricted_top_separator;
      ListSeparator editingRestrictedTopSeparator = (ListSeparator) ViewBindings.findChildViewById(rootView, id);
      if (editingRestrictedTopSeparator == null) {
        break missingId;
      }

      id = R.id.filtered_feed;
      GenericListItemView filteredFeed = (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
      if (filteredFeed == null) {
        break missingId;
      }

      id = R.id.main_view;
      NestedScrollView mainView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.restrict_posting;
      GenericListItemView restrictPosting = (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
      if (restrictPosting == null) {
        break missingId;
      }

      id = R.id.team_members;
      GenericListItemView teamMembers = (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
      if (teamMembers == null) {
        break missingId;
      }

      // root and coordinator are the same cast rootView.
      return new GroupDetailBinding((CoordinatorLayout) rootView, channels, coordinator, detailBinding,
          editingRestrictedCallout, editingRestrictedTopSeparator, filteredFeed, mainView,
          restrictPosting, teamMembers);
    }
    // Only reached via a break, where id names the first lookup that returned null, for example
    // R.id.main_view if the scroll view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
