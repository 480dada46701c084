/*
 * Binds an AppBarLayout root and its Toolbar child, working only from a view that already exists.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.welleno.android.calderstewart.R;

/**
 * AppBarLayout root
 * ----------
 * @id/toolbar Toolbar
 */
public final class PasswordResetToolbarBinding implements ViewBinding {

    @NonNull
    private final AppBarLayout root;

    /**
     * Same object as root; bind passes the one cast view for both fields.
     */
    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final Toolbar toolbar;

    private PasswordResetToolbarBinding(@NonNull AppBarLayout root, @NonNull AppBarLayout appBarLayout,
            @NonNull Toolbar toolbar) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
    }

    /**
     * The cast to AppBarLayout runs before the toolbar lookup, so a root of another type fails
     * with ClassCastException before any search. A missing toolbar instead produces the
     * missing-view message naming the toolbar id.
     */
    @NonNull
    public static PasswordResetToolbarBinding bind(@NonNull View root) {
        int id;
        AppBarLayout appBarLayout = (AppBarLayout) root;
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(root, id);
        if (toolbar != null) {
            return new PasswordResetToolbarBinding(appBarLayout, appBarLayout, toolbar);
        }
        String resName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @NonNull
    @Override
    public AppBarLayout getRoot() {
        return root;
    }
}
