/*
 * Shows a paged feed limited to one filter id, with a group name as toolbar subtitle.
 * Factory.newInstance stores both values in fields and in the argument bundle; onViewCreated reads
 * them back, hands the id to the feed presenter, titles the toolbar by whether the id is a group
 * id, and registers for app bar offsets that slide the header view. A back handler is installed in
 * onResume and removed in onPause, and each view getter reads the binding registered in
 * onCreateView.
 */
package feed.filtered;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.shared.BindingHolder;
import app.ui.shared.BindingHolder;
import app.util.TextUtilsKt;

import com.google.android.material.appbar.AppBarLayout;
import com.welleno.android.core.ui.tab.FeedTabLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.binding.FilteredFeedPagerBinding;

import helpers.TextViewHelper;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

public final class FilteredFeedPagerFragment extends FeedHiltFragment implements AppBarLayout.OnOffsetChangedListener, BindingHolder<FilteredFeedPagerBinding> {
   public static final Factory FACTORY = new Factory(null);
   /**
    * Set to false in onViewCreated and returned by isPagerEnabled.
    */
   private boolean pagerEnabled;
   public static final String TAG = FilteredFeedPagerFragment.class.getName();
   private final String screenName = "FilteredFeedPagerFragment";
   private String filterId;
   private String groupName;
   private static final String ARG_FILTER_ID = "filterId";
   private static final String ARG_GROUP_NAME = "groupName";

   public FilteredFeedPagerFragment() {
      super();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      FilteredFeedPagerBinding binding = FilteredFeedPagerBinding.inflate(inflater, container, false);
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
      // Registered through BindingHolder.bindTag, the same holder that getBinding and
      // getBindingOrNull read from.
      FilteredFeedPagerBinding boundBinding = (FilteredFeedPagerBinding) this.bindViewBinding(binding);
      // Postponed here; onViewCreated calls startEnterTransition once the toolbar and header are
      // set up.
      this.postponeEnterTransition();
      CoordinatorLayout root = boundBinding.getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "binding.root");
      return root;
   }

   @Override
   public void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
      // A null layout falls back to a height of 1 so the division below still has a divisor.
      float totalHeight = layout != null ? (float) layout.getHeight() : 1.0F;

      // Ratio of header height to app bar height, e.g. a 300 px header in a 600 px app bar gives
      // 0.5.
      float pctScrolled = (float) this.getHeaderView().getMeasuredHeight() / totalHeight;
      // Most negative translation allowed: header height minus toolbar height minus header offset,
      // negated; with 300, 112 and 0 it is -188.
      float maxHeaderTranslation = (float) (-(this.getHeaderView().getMeasuredHeight() - this.getToolbar().getMeasuredHeight() - this.getHeaderOffset()));

      // Moves the header along with the app bar offset, clamped against the room left above the toolbar
      final float transY = RangesKt.coerceAtLeast(
         (float)((double) pctScrolled * verticalOffset) - 5,
         maxHeaderTranslation);
      // With those numbers, offset -200 gives 0.5 * -200 - 5 = -105 and is kept, while offset -500
      // gives -255 and is clamped to -188.
      this.setViewOffset(this.getHeaderView(), transY);
   }

   @Override
   public void onPause() {
      super.onPause();
      // Cleared on pause so the handler installed in onResume acts only while this fragment is
      // resumed.
      this.setBackHandler(null);
   }

   @Override
   public void onResume() {
      super.onResume();
      this.getBrandingStyler()
         .tintBackground(this.getBinding().largeToolbar,
         this.getBrandingStyler().getPrimaryDarkColor());
      // Installed on every resume, paired with the removal in onPause; the handler pops this
      // fragment off the parent back stack.
      this.setBackHandler(new Function0<Boolean>() {
         @Override
         public final Boolean invoke() {
            FilteredFeedPagerFragment.goBack(FilteredFeedPagerFragment.this);
            return Boolean.TRUE;
         }
      });
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      Bundle args = this.getArguments();
      if (args != null) {
         // The current field values serve as defaults, so a missing key leaves the field
         // unchanged.
         this.filterId = args.getString(ARG_FILTER_ID, this.filterId);
         this.groupName = args.getString(ARG_GROUP_NAME, this.groupName);
      }
      FilteredFeedPagerFragment fragment = this;
      this.getToolbar().setNavigationOnClickListener(clicked -> FilteredFeedPagerFragment.onNavigationClicked(fragment, clicked));
      this.getFeedPagerPresenter().attachFeed(this.filterId, this);
      this.pagerEnabled = false;
      // popBackStack only queues the pop, so the setup below still runs for this view with a null
      // id.
      if (this.filterId == null) {
         this.getParentFragmentManager().popBackStack();
      }

      this.getToolbar().setSubtitle(this.groupName);
      this.getAppBarLayout().addOnOffsetChangedListener(this);
      TextViewHelper.applyColor(this.getHeaderView(), this.getBrandingStyler().getPrimaryDarkColor());
      this.startEnterTransition();
      // Runs after filterId is read from the arguments, since the title depends on it.
      this.updateTitle();
      // Called last, once the id, listeners and title are in place.
      super.onViewCreated(view, savedInstanceState);
   }

   private static final void onNavigationClicked(FilteredFeedPagerFragment fragment, View view) {
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      fragment.popBackStack();
   }

   /**
    * Static entry used by the back handler installed in onResume.
    */
   public static final void goBack(FilteredFeedPagerFragment fragment) {
      fragment.popBackStack();
   }

   /**
    * These values are kept in fields and in fragment arguments, so a fragment rebuilt through
    * the no-arg constructor restores them in onViewCreated.
    */
   public static final void setFilterId(FilteredFeedPagerFragment fragment, String filterId) {
      fragment.filterId = filterId;
      argumentsOf(fragment).putString(ARG_FILTER_ID, filterId);
   }

   /**
    * Same dual storage as setFilterId, here for the toolbar subtitle.
    */
   public static final void setGroupName(FilteredFeedPagerFragment fragment, String groupName) {
      fragment.groupName = groupName;
      argumentsOf(fragment).putString(ARG_GROUP_NAME, groupName);
   }

   /**
    * Creates and attaches an empty Bundle when the fragment has none, so the setters can always
    * write into the arguments; Factory calls them right after constructing the fragment.
    */
   private static Bundle argumentsOf(FilteredFeedPagerFragment fragment) {
      Bundle args = fragment.getArguments();
      if (args == null) {
         args = new Bundle();
         fragment.setArguments(args);
      }
      return args;
   }

   public void popBackStack() {
      this.getParentFragmentManager().popBackStack();
   }

   private final void updateTitle() {
      // A null id, or one that TextUtilsKt.isGroupId rejects, gets posts_sent_by; a group id gets
      // posts_sent_to.
      this.getToolbar().setTitle((this.filterId != null && TextUtilsKt.isGroupId(this.filterId)) ? com.welleno.android.calderstewart.R.string.posts_sent_to : com.welleno.android.calderstewart.R.string.posts_sent_by);
   }

   public static final class Factory {
      private Factory() {
         super();
      }

      /**
       * The marker is ignored; FACTORY is built through this constructor with null.
       */
      public Factory(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Rejects null for either value before creating the fragment, so a fragment built here
       * always starts with both arguments set.
       */
      public final FilteredFeedPagerFragment newInstance(final String key, final String name) {
         Intrinsics.checkNotNullParameter(key, "filterId");
         Intrinsics.checkNotNullParameter(name, "groupName");

         final FilteredFeedPagerFragment fragment = new FilteredFeedPagerFragment();
         setFilterId(fragment, key);
         setGroupName(fragment, name);
         return fragment;
      }
   }

   @Override
   public ViewPager2 getViewPager() {
      ViewPager2 feedPager = this.getBinding().feedPager;
      Intrinsics.checkNotNullExpressionValue(feedPager, "binding.feedPager");
      return feedPager;
   }

   @Override
   public boolean isPagerEnabled() {
      return this.pagerEnabled;
   }

   @Override
   public FilteredFeedPagerBinding getBinding() {
      // The view getters in this class all go through this requireBinding path, while
      // getBindingOrNull reads the binding from the view.
      return BindingHolder.DefaultImpls.requireBinding(this);
   }

   @Override
   public FilteredFeedPagerBinding getBindingOrNull() {
      return BindingHolder.DefaultImpls.getBindingFromView(this);
   }

   public ViewBinding bindViewBinding(ViewBinding binding) {
      // The cast makes any binding other than FilteredFeedPagerBinding fail with
      // ClassCastException.
      return this.bindBinding((FilteredFeedPagerBinding) binding);
   }

   public FilteredFeedPagerBinding bindBinding(FilteredFeedPagerBinding binding) {
      return BindingHolder.DefaultImpls.bindTag(this, binding);
   }

   @Override
   public CoordinatorLayout getContainer() {
      CoordinatorLayout feedPagerContainer = this.getBinding().coordinator;
      Intrinsics.checkNotNullExpressionValue(feedPagerContainer, "binding.feedPagerContainer");
      return feedPagerContainer;
   }

   @Override
   public String getScreenName() {
      return this.screenName;
   }

   @Override
   public AppBarLayout getAppBarLayout() {
      AppBarLayout appBarLayout = this.getBinding().appBar;
      Intrinsics.checkNotNullExpressionValue(appBarLayout, "binding.appBarLayout");
      return appBarLayout;
   }

   @Override
   public View getHeaderView() {
      // The header moved by onOffsetChanged and tinted in onViewCreated is the binding's
      // background color view.
      View backgroundColorView = this.getBinding().backgroundColorView;
      Intrinsics.checkNotNullExpressionValue(backgroundColorView, "binding.backgroundColorView");
      return backgroundColorView;
   }

   @Override
   public FeedTabLayout getTabLayout() {
      FeedTabLayout feedTabLayout = this.getBinding().feedTabLayout;
      Intrinsics.checkNotNullExpressionValue(feedTabLayout, "binding.feedTabLayout");
      return feedTabLayout;
   }

   @Override
   public Toolbar getToolbar() {
      Toolbar toolbar = this.getBinding().toolbar;
      Intrinsics.checkNotNullExpressionValue(toolbar, "binding.toolbar");
      return toolbar;
   }
}
