/*
 * Binds fragment_survey_pager, whose root is a CoordinatorLayout. bind finds seven required
 * children in a fixed order: back, counter, fragment_container, loading, next, pager and toolbar.
 * It builds the binding once all of them are present. inflate creates the view tree and passes its
 * root to bind. A missing child exits the labelled block to a shared path that throws a
 * NullPointerException naming that child's id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.welleno.android.calderstewart.R;

/**
 * Binds fragment_survey_pager. coordinator is the root CoordinatorLayout; getRoot returns the same
 * object.
 */
public final class SurveyPagerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton back;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final AppCompatTextView counter;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout loading;

  @NonNull
  public final MaterialButton next;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final Toolbar toolbar;

  private SurveyPagerBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton back,
      @NonNull AppCompatTextView counter, @NonNull FrameLayout fragmentContainer,
      @NonNull FrameLayout loading, @NonNull MaterialButton next, @NonNull ViewPager2 pager,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.back = back;
    // This comes from rootView rather than a lookup, because findChildViewById searches only the
    // root's descendants and never returns the root itself.
    this.coordinator = rootView;
    this.counter = counter;
    this.fragmentContainer = fragmentContainer;
    this.loading = loading;
    this.next = next;
    this.pager = pager;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurveyPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root. When attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_survey_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurveyPagerBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Any break skips the constructor call and lands on the throw below. For example, if loading
    // is absent, the lookups for next, pager and toolbar never run and the message names
    // R.id.loading.
    missingId: {
      id = R.id.back;
      MaterialButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.counter;
      AppCompatTextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.loading;
      FrameLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.next;
      MaterialButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast runs last, so a wrong root type is reported as ClassCastException only when
      // all seven children were found.
      return new SurveyPagerBinding((CoordinatorLayout) rootView, back, counter, fragmentContainer,
          loading, next, pager, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
