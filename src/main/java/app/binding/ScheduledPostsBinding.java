/*
 * Binds the scheduled-posts screen under a CoordinatorLayout root: an app bar, a toolbar, a feed
 * container, a recycler view, a spinner and a swipe-to-refresh layout. inflate builds the layout
 * detached and optionally adds it to parent before calling bind. bind checks six ids in order and
 * treats the root itself as the coordinator once the app bar is found. It throws, naming the first
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.welleno.android.calderstewart.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScheduledPostsBinding implements ViewBinding {
    private final CoordinatorLayout rootView;

    public final AppBarLayout appbar;

    /**
     * Same object as rootView, obtained by casting rather than by lookup.
     */
    public final CoordinatorLayout coordinator;

    public final RelativeLayout feedContainer;

    public final RecyclerView postPlannerRecycler;

    public final ProgressBar spinner;

    public final SwipeRefreshLayout swipeToRefresh;

    public final Toolbar toolbar;

    private ScheduledPostsBinding(CoordinatorLayout rootView, AppBarLayout appbar,
            CoordinatorLayout coordinator, RelativeLayout feedContainer,
            RecyclerView postPlannerRecycler, ProgressBar spinner,
            SwipeRefreshLayout swipeToRefresh, Toolbar toolbar) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.coordinator = coordinator;
        this.feedContainer = feedContainer;
        this.postPlannerRecycler = postPlannerRecycler;
        this.spinner = spinner;
        this.swipeToRefresh = swipeToRefresh;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ScheduledPostsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_scheduled_posts, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ScheduledPostsBinding bind(View rootView) {
        // id holds the last id tried, so the exception at the end names the view that was missing.
        int id;
        id = R.ViewIds.appbar;
        AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
        if (appbar != null) {
            // The cast comes after the appbar check but before the other lookups, so a
            // non-coordinator root that has an appbar fails here with ClassCastException.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
            id = R.ViewIds.feed_container;
            RelativeLayout feedContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (feedContainer != null) {
                id = R.ViewIds.post_planner_recycler;
                RecyclerView postPlannerRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (postPlannerRecycler != null) {
                    id = R.ViewIds.spinner;
                    ProgressBar spinner = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                    if (spinner != null) {
                        id = R.ViewIds.swipe_to_refresh;
                        SwipeRefreshLayout swipeToRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
                        if (swipeToRefresh != null) {
                            id = R.ViewIds.toolbar;
                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                            if (toolbar != null) {
                                // Reached only when all six lookups succeeded.
                                return new ScheduledPostsBinding((CoordinatorLayout) rootView, appbar, coordinator, feedContainer, postPlannerRecycler, spinner, swipeToRefresh, toolbar);
                            }
                        }
                    }
                }
            }
        }
        // For example, if only the toolbar is absent, id is R.ViewIds.toolbar and the message
        // carries its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
