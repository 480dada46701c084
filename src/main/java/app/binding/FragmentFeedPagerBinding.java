/*
 * Binds the feed pager layout, rooted at a CoordinatorLayout, to typed fields for its app bar,
 * collapsing toolbar layout, background color and image views, bottom banner, feed tab strip and
 * ViewPager2. inflate produces the tree, and bind resolves each child by id in order, then binds
 * the included toolbar as a ToolbarLogoBinding. A missing child ends bind with an exception naming
 * it, so a returned instance has all fields set. root and coordinatorLayout are the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.ui.tab.FeedTabLayout;
import com.welleno.android.ui.base.bottombanner.BottomBanner;
import com.welleno.android.ui.widget.image.BlinkImageViewImpl;

/**
 * Binding for fragment_feed_pager.xml [CoordinatorLayout].
 */
public final class FragmentFeedPagerBinding implements ViewBinding {
    /**
     * Set from the same cast value as coordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout root;

    /**
     * Looked up under the app_bar_layout id, even though the field is named appBar.
     */
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final View backgroundColorView;

    @NonNull
    public final BlinkImageViewImpl backgroundImageView;

    @NonNull
    public final BottomBanner bottomBanner;

    @NonNull
    public final CollapsingToolbarLayout collapsingAppBarLayout;

    @NonNull
    public final ViewPager2 feedPager;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final FeedTabLayout feedTabLayout;

    /**
     * Nested binding built from the view found under the toolbar id, not the view itself.
     */
    @NonNull
    public final ToolbarLogoBinding toolbar;

    private FragmentFeedPagerBinding(
            @NonNull CoordinatorLayout root,
            @NonNull AppBarLayout appBar,
            @NonNull View backgroundColorView,
            @NonNull BlinkImageViewImpl backgroundImageView,
            @NonNull BottomBanner bottomBanner,
            @NonNull CollapsingToolbarLayout collapsingAppBarLayout,
            @NonNull ViewPager2 feedPager,
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull FeedTabLayout feedTabLayout,
            @NonNull ToolbarLogoBinding toolbar) {
        this.root = root;
        this.appBar = appBar;
        this.backgroundColorView = backgroundColorView;
        this.backgroundImageView = backgroundImageView;
        this.bottomBanner = bottomBanner;
        this.collapsingAppBarLayout = collapsingAppBarLayout;
        this.feedPager = feedPager;
        this.coordinatorLayout = coordinatorLayout;
        this.feedTabLayout = feedTabLayout;
        this.toolbar = toolbar;
    }

    /**
     * Each check writes the next id into id before searching, so a failed check leaves id holding
     * that view's id for the message. For instance, if feed_pager is present but feed_tab_layout
     * is not, the root cast has already run and the exception names feed_tab_layout.
     */
    @NonNull
    public static FragmentFeedPagerBinding bind(@NonNull View view) {
        int id = R.id.app_bar_layout;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, id);
        if (appBarLayout != null) {
            id = R.id.background_color_view;
            View bkgColorView = ViewBindings.findChildViewById(view, id);
            if (bkgColorView != null) {
                id = R.id.background_image_view;
                BlinkImageViewImpl bkgImageView = ViewBindings.findChildViewById(view, id);
                if (bkgImageView != null) {
                    id = R.id.bottom_banner;
                    BottomBanner bottomBanner = ViewBindings.findChildViewById(view, id);
                    if (bottomBanner != null) {
                        id = R.id.collapsing_app_bar_layout;
                        CollapsingToolbarLayout collapsingToolbarLayout =
                                ViewBindings.findChildViewById(view, id);
                        if (collapsingToolbarLayout != null) {
                            id = R.id.feed_pager;
                            ViewPager2 feedPager = ViewBindings.findChildViewById(view, id);
                            if (feedPager != null) {

                                // Cast only after the first six children are found. A wrong root
                                // type therefore shows up as ClassCastException only when those
                                // lookups succeed.
                                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;

                                id = R.id.feed_tab_layout;
                                FeedTabLayout feedTabLayout = ViewBindings.findChildViewById(view, id);
                                if (feedTabLayout != null) {

                                    id = R.id.toolbar;
                                    View toolbarLayout = ViewBindings.findChildViewById(view, id);
                                    if (toolbarLayout != null) {

                                        // This is the last step, so the toolbar binding is built
                                        // only when every other child exists. An exception from it
                                        // propagates unchanged.
                                        ToolbarLogoBinding toolbarBinding =
                                                ToolbarLogoBinding.bind(toolbarLayout);

                                        return new FragmentFeedPagerBinding(
                                                coordinatorLayout,
                                                appBarLayout,
                                                bkgColorView,
                                                bkgImageView,
                                                bottomBanner,
                                                collapsingToolbarLayout,
                                                feedPager,
                                                coordinatorLayout,
                                                feedTabLayout,
                                                toolbarBinding);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName expands the numeric id into its package:type/entry name for the message.
        String resName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    /**
     * Always inflates with attachToRoot false so the parent only provides layout parameters, and
     * adds the view to viewGroup by hand only when attachToParent is true.
     */
    @NonNull
    public static FragmentFeedPagerBinding inflate(
            @NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.fragment_feed_pager, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
