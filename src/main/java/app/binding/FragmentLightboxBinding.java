/*
 * Connects a full-screen lightbox layout to typed fields. It has a CoordinatorLayout root holding
 * an AppBarLayout, a Toolbar, a plain scrim View and a ViewPager2. inflate builds the tree and
 * passes it to bind. bind casts the root first, then resolves the four children in order, and
 * throws with the name of the first missing id. The root is exposed both through getRoot and as
 * rootLayout, which are the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.welleno.android.calderstewart.R;

public final class FragmentLightboxBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final View scrim;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ViewPager2 viewPager;

    private FragmentLightboxBinding(@NonNull CoordinatorLayout rootView,
            @NonNull CoordinatorLayout rootLayout, @NonNull AppBarLayout appBar,
            @NonNull Toolbar toolbar, @NonNull View scrim, @NonNull ViewPager2 viewPager) {
        this.root = rootView;
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.scrim = scrim;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentLightboxBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false but a real parent gives the root correct layout
        // params. The explicit addView happens only when attachToParent is true, and then parent
        // must be non-null.
        View root = inflater.inflate(R.layout.fragment_lightbox, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLightboxBinding bind(@NonNull View rootView) {
        // Leaving the block early reports the id of the view that was not found.
        int id;
        missingId: {
            // The cast happens before any lookup, so a root that is not a CoordinatorLayout throws
            // ClassCastException even when every child exists.
            CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

            id = R.id.lightbox_appbar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.lightbox_toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.scrim;
            // scrim is typed as plain View, so any view class carrying this id is accepted.
            View scrim = ViewBindings.findChildViewById(rootView, id);
            if (scrim == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // rootLayout and the first argument are the same view, so the root field and
            // rootLayout always refer to one object.
            return new FragmentLightboxBinding((CoordinatorLayout) rootView, rootLayout, appBar,
                    toolbar, scrim, viewPager);
        }
        // id still holds the last id assigned, which is the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
