/*
 * Binds the contacts fragment layout, a CoordinatorLayout root that contains a swipe-to-refresh
 * container and a RecyclerView. inflate creates the tree, and bind collects the two children by
 * id, throwing with the resource name of the first one missing. The root itself becomes both the
 * private root and the public coordinator field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.calderstewart.R;

public final class ContactsBinding implements ViewBinding {
    /**
     * Same object as rootView, exposed publicly, because bind passes the root for both.
     */
    public final CoordinatorLayout coordinator;
    public final RecyclerView recyclerView;
    private final CoordinatorLayout rootView;
    public final SwipeRefreshLayout swipeToRefresh;

    private ContactsBinding(CoordinatorLayout rootView, CoordinatorLayout coordinator, RecyclerView recyclerView, SwipeRefreshLayout swipeToRefresh) {
        this.rootView = rootView;
        this.coordinator = coordinator;
        this.recyclerView = recyclerView;
        this.swipeToRefresh = swipeToRefresh;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    public static ContactsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_contacts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ContactsBinding bind(View rootView) {
        // The root is cast rather than looked up, since findChildViewById only searches below it.
        // A root that is not a CoordinatorLayout throws ClassCastException before any lookup is
        // made.
        CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
        // Holds the id under lookup, so the final throw names whichever of the two views was not
        // found.
        int id = R.id.recycler_view;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view);
        if (recyclerView != null) {
            id = R.id.swipe_to_refresh;
            SwipeRefreshLayout swipeToRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.swipe_to_refresh);
            if (swipeToRefresh != null) {
                return new ContactsBinding(coordinator, coordinator, recyclerView, swipeToRefresh);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
