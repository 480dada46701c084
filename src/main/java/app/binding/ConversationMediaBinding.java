/*
 * Holds typed references to the views of the conversation media screen: an app bar with title,
 * subtitle and back button, plus a tab strip and a pager. inflate builds the layout detached, adds
 * it to parent on request and then calls bind. bind checks the six looked-up children in order and
 * throws, naming the first one missing. coordinator is not looked up at all; it is the root view
 * itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.ui.tab.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConversationMediaBinding implements ViewBinding {
    private final CoordinatorLayout rootView;

    public final TextView appBarSubtitle;

    public final TextView appBarTitle;

    public final AppBarLayout appbar;

    public final ImageButton backButton;

    /**
     * Same object as rootView and getRoot(), kept as its own field so callers can use the root as
     * the coordinator directly.
     */
    public final CoordinatorLayout coordinator;

    public final TabLayout tabLayout;

    public final ViewPager tabViewPager;

    private ConversationMediaBinding(CoordinatorLayout rootView, TextView appBarSubtitle,
            TextView appBarTitle, AppBarLayout appbar, ImageButton backButton,
            CoordinatorLayout coordinator, TabLayout tabLayout, ViewPager tabViewPager) {
        this.rootView = rootView;
        this.appBarSubtitle = appBarSubtitle;
        this.appBarTitle = appBarTitle;
        this.appbar = appbar;
        this.backButton = backButton;
        this.coordinator = coordinator;
        this.tabLayout = tabLayout;
        this.tabViewPager = tabViewPager;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ConversationMediaBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_conversation_media, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ConversationMediaBinding bind(View rootView) {
        // id tracks the latest id looked up, so the error at the end names the first missing
        // child.
        int id;
        id = R.ViewIds.app_bar_subtitle;
        TextView appBarSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (appBarSubtitle != null) {
            id = R.ViewIds.app_bar_title;
            TextView appBarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (appBarTitle != null) {
                id = R.ViewIds.appbar;
                AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
                if (appbar != null) {
                    id = R.ViewIds.back_button;
                    ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                    if (backButton != null) {
                        // The root is cast here, not looked up, so id is unchanged. A root of the
                        // wrong type raises ClassCastException rather than the missing-view error.
                        CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
                        id = R.ViewIds.tab_layout;
                        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
                        if (tabLayout != null) {
                            id = R.ViewIds.tab_view_pager;
                            ViewPager tabViewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
                            if (tabViewPager != null) {
                                // Reached only once all six lookups have succeeded.
                                return new ConversationMediaBinding((CoordinatorLayout) rootView, appBarSubtitle, appBarTitle, appbar, backButton, coordinator, tabLayout, tabViewPager);
                            }
                        }
                    }
                }
            }
        }
        // Converts the value left in id into its resource name for the message; for example, the
        // tab_view_pager entry if only the pager was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
