/*
 * Binds the first-time-post view: a container, a TextView, and two included layouts that are
 * wrapped in their own bindings. bind looks up each child in order. For each included layout it
 * finds the root view by id, passes it to that layout's own bind method, and keeps the returned
 * binding as the field. If any lookup returns null, it throws, naming the id it was on.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FirstTimePostBinding implements ViewBinding {
    private final CoordinatorLayout rootView;

    public final LinearLayout container;

    /**
     * Holds the binding built from the included view found under the feed id, not the raw view.
     */
    public final EmptyStateBinding feed;

    public final TextView later;

    public final ShareCardBinding shareBox;

    private FirstTimePostBinding(CoordinatorLayout rootView, LinearLayout container,
            EmptyStateBinding feed, TextView later, ShareCardBinding shareBox) {
        this.rootView = rootView;
        this.container = container;
        this.feed = feed;
        this.later = later;
        this.shareBox = shareBox;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FirstTimePostBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached and added to parent below only when attachToParent is true, which then
        // requires a non-null parent.
        View root = inflater.inflate(com.welleno.android.calderstewart.R.layout.view_post_first_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FirstTimePostBinding bind(View rootView) {
        int id;
        id = R.id.container;
        LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (container != null) {
            id = com.welleno.android.calderstewart.R.ViewIds.feed;
            View _feed = ViewBindings.findChildViewById(rootView, id);
            if (_feed != null) {
                // The included view is bound right after it is found and before the later lookup,
                // so any failure raised by EmptyStateBinding.bind surfaces before the remaining
                // views are checked.
                EmptyStateBinding feed = EmptyStateBinding.bind(_feed);
                id = com.welleno.android.calderstewart.R.ViewIds.later;
                TextView later = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (later != null) {
                    // The id is altefen, not shareBox, so an error for this view names altefen.
                    id = com.welleno.android.calderstewart.R.ViewIds.altefen;
                    View _shareBox = ViewBindings.findChildViewById(rootView, id);
                    if (_shareBox != null) {
                        ShareCardBinding shareBox = ShareCardBinding.bind(_shareBox);
                        // The root is cast to CoordinatorLayout only here, after every child was
                        // found.
                        return new FirstTimePostBinding((CoordinatorLayout) rootView, container, feed, later, shareBox);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
