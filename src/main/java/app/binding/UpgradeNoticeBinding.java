/*
 * Binds the upgrade notice screen: an app bar with toolbar, an image, an error panel, title and
 * description texts, and an upgrade button under a LinearLayout root. inflate builds the tree
 * detached, optionally adds it to parent, and delegates to bind. bind checks seven children in
 * nested order and throws on the first absent one. A returned binding therefore never has a null
 * field, and its container is the root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.ui.PlainButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UpgradeNoticeBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final AppBarLayout appbar;

    public final ImageView caveman;

    /**
     * The same object as rootView, since bind takes it by casting the root.
     */
    public final LinearLayout container;

    public final RelativeLayout error;

    public final Toolbar toolbar;

    public final TextView updateDescription;

    public final TextView updateTitle;

    /**
     * Typed as the imported PlainButton, so a different button class at this ID makes bind throw
     * ClassCastException.
     */
    public final PlainButton upgradeButton;

    private UpgradeNoticeBinding(
        LinearLayout rootView,
        AppBarLayout appbar,
        ImageView caveman,
        LinearLayout container,
        RelativeLayout error,
        Toolbar toolbar,
        TextView updateDescription,
        TextView updateTitle,
        PlainButton upgradeButton
    ) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.caveman = caveman;
        this.container = container;
        this.error = error;
        this.toolbar = toolbar;
        this.updateDescription = updateDescription;
        this.updateTitle = updateTitle;
        this.upgradeButton = upgradeButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static UpgradeNoticeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so parent, when given, only sets layout parameters.
        View root = inflater.inflate(R.layout.fragment_upgrade_notice, parent, false);
        // A null parent combined with attachToParent true makes addView throw
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static UpgradeNoticeBinding bind(View rootView) {
        // Holds the ID of the current lookup, so the failure message after the nested checks names
        // the first missing view.
        int __viewId;
        __viewId = R.ViewIds.appbar;
        AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, __viewId);
        if (appbar != null) {
            __viewId = R.ViewIds.caveman;
            ImageView caveman = (ImageView) ViewBindings.findChildViewById(rootView, __viewId);
            if (caveman != null) {
                // The container is the root, which child lookups never return, so it is cast
                // directly. A root of another type throws ClassCastException before the remaining
                // lookups.
                final LinearLayout container = (LinearLayout) rootView;
                __viewId = R.ViewIds.error;
                RelativeLayout error = (RelativeLayout) ViewBindings.findChildViewById(rootView, __viewId);
                if (error != null) {
                    __viewId = R.ViewIds.toolbar;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, __viewId);
                    if (toolbar != null) {
                        __viewId = R.ViewIds.update_description;
                        TextView updateDescription = (TextView) ViewBindings.findChildViewById(rootView, __viewId);
                        if (updateDescription != null) {
                            __viewId = R.ViewIds.update_title;
                            TextView updateTitle = (TextView) ViewBindings.findChildViewById(rootView, __viewId);
                            if (updateTitle != null) {
                                __viewId = R.ViewIds.upgrade_button;
                                PlainButton upgradeButton = (PlainButton) ViewBindings.findChildViewById(rootView, __viewId);
                                if (upgradeButton != null) {
                                    return new UpgradeNoticeBinding(
                                        (LinearLayout) rootView,
                                        appbar,
                                        caveman,
                                        container,
                                        error,
                                        toolbar,
                                        updateDescription,
                                        updateTitle,
                                        upgradeButton
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a failed lookup. If appbar and caveman are found but error is not,
        // __viewId holds error's ID and the message names it.
        String missingId = rootView.getResources().getResourceName(__viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
