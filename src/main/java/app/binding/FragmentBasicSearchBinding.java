/*
 * Binds the search screen layout, rooted at a CoordinatorLayout, to typed fields for its app bar,
 * collapsing toolbar, search app bar, result view, empty-state views, progress bar, tabs and
 * pager. inflate creates the view tree and passes it to bind. bind resolves each required child by
 * id in sequence and builds the nested ToolbarLogoBinding for the logo toolbar along the way. The
 * first missing child ends the sequence with an exception naming that id, so a returned binding
 * never has an unset field. root and coordinatorLayout hold the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.ui.tab.TabLayout;
import com.welleno.android.ui.search.SearchAppBarLayout;
import com.welleno.android.ui.search.recent.SearchResultsView;

/**
 * Binding for fragment_basic_search.xml [CoordinatorLayout].
 */
public final class FragmentBasicSearchBinding implements ViewBinding {

    /**
     * Same object as coordinatorLayout; both come from the single cast in bind.
     */
    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    /**
     * A binding of the included logo toolbar, not the toolbar view itself. The toolbar's child
     * views are reached through this object.
     */
    @NonNull
    public final ToolbarLogoBinding logoToolbar;

    @NonNull
    public final CollapsingToolbarLayout mainCollapsing;

    @NonNull
    public final RelativeLayout mainContainer;

    @NonNull
    public final LinearLayout noResults;

    @NonNull
    public final TextView noSearchTitle;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final SearchAppBarLayout searchAppBar;

    @NonNull
    public final SearchResultsView searchResultsView;

    @NonNull
    public final View shadow;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Private, so instances come only from bind after every lookup has succeeded.
     */
    private FragmentBasicSearchBinding(
            @NonNull CoordinatorLayout root,
            @NonNull AppBarLayout appBar,
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull ToolbarLogoBinding logoToolbar,
            @NonNull CollapsingToolbarLayout mainCollapsing,
            @NonNull RelativeLayout mainContainer,
            @NonNull LinearLayout noResults,
            @NonNull TextView noSearchTitle,
            @NonNull ProgressBar progressBar,
            @NonNull SearchAppBarLayout searchAppBar,
            @NonNull SearchResultsView searchResultsView,
            @NonNull View shadow,
            @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager) {
        this.root = root;
        this.appBar = appBar;
        this.coordinatorLayout = coordinatorLayout;
        this.logoToolbar = logoToolbar;
        this.mainCollapsing = mainCollapsing;
        this.mainContainer = mainContainer;
        this.noResults = noResults;
        this.noSearchTitle = noSearchTitle;
        this.progressBar = progressBar;
        this.searchAppBar = searchAppBar;
        this.searchResultsView = searchResultsView;
        this.shadow = shadow;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * Each step writes the id it is about to look up into id before searching, so when any check
     * fails, the id left behind is the one that was missing. For example, with app_bar,
     * logo_toolbar and main_collapsing present but main_container absent, the chain exits holding
     * the main_container id and the message names it.
     */
    @NonNull
    public static FragmentBasicSearchBinding bind(@NonNull View view) {
        int id = R.id.app_bar;
        AppBarLayout appBar = ViewBindings.findChildViewById(view, id);
        if (appBar != null) {
            // The root cast comes right after the app bar is found and before the other lookups. A
            // root that is not a CoordinatorLayout therefore fails here with ClassCastException,
            // even when later children are missing.
            CoordinatorLayout root = (CoordinatorLayout) view;
            id = R.id.logo_toolbar;
            View logoToolbarLayout = ViewBindings.findChildViewById(view, id);
            if (logoToolbarLayout != null) {
                // Bound as soon as the logo toolbar view is found, before main_collapsing is
                // checked. An exception from this nested bind propagates out unchanged and skips
                // the missing-view message below.
                ToolbarLogoBinding logoToolbarBinding = ToolbarLogoBinding.bind(logoToolbarLayout);
                id = R.id.main_collapsing;
                CollapsingToolbarLayout mainCollapsing = ViewBindings.findChildViewById(view, id);
                if (mainCollapsing != null) {
                    id = R.id.main_container;
                    RelativeLayout mainContainer = ViewBindings.findChildViewById(view, id);
                    if (mainContainer != null) {
                        id = R.id.no_results;
                        LinearLayout noResults = ViewBindings.findChildViewById(view, id);
                        if (noResults != null) {
                            id = R.id.no_search_title;
                            TextView noSearchTitle = ViewBindings.findChildViewById(view, id);
                            if (noSearchTitle != null) {
                                id = R.id.progress_bar;
                                ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
                                if (progressBar != null) {
                                    id = R.id.search_app_bar;
                                    SearchAppBarLayout searchAppBar = ViewBindings.findChildViewById(view, id);
                                    if (searchAppBar != null) {
                                        id = R.id.search_results_view;
                                        SearchResultsView searchResultsView =
                                                ViewBindings.findChildViewById(view, id);
                                        if (searchResultsView != null) {
                                            id = R.id.shadow;
                                            View shadow = ViewBindings.findChildViewById(view, id);
                                            if (shadow != null) {
                                                id = R.id.tab_layout;
                                                TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
                                                if (tabLayout != null) {
                                                    id = R.id.view_pager;
                                                    ViewPager2 viewPager = ViewBindings.findChildViewById(view, id);
                                                    if (viewPager != null) {
                                                        // root is passed twice: once as the binding root and
                                                        // once as coordinatorLayout.
                                                        return new FragmentBasicSearchBinding(
                                                                root,
                                                                appBar,
                                                                root,
                                                                logoToolbarBinding,
                                                                mainCollapsing,
                                                                mainContainer,
                                                                noResults,
                                                                noSearchTitle,
                                                                progressBar,
                                                                searchAppBar,
                                                                searchResultsView,
                                                                shadow,
                                                                tabLayout,
                                                                viewPager);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. getResourceName gives the id's full package:type/entry
        // name, and it throws NotFoundException of its own if the id is not a resource.
        String resName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    /**
     * Inflating with attachToRoot false lets viewGroup supply layout parameters without adding the
     * view. The view is added explicitly when attachToParent is true, before bind checks the
     * children.
     */
    @NonNull
    public static FragmentBasicSearchBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.fragment_basic_search, viewGroup, false);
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
