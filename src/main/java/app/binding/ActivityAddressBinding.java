/*
 * Wraps the views of the activity_address layout: a LinearLayout root holding an app bar, a send
 * button and a toolbar. The inflate methods create the view tree and pass it to bind. bind looks
 * up each child by id and either builds the binding or throws an exception naming the first id it
 * could not find. Callers then read the public fields and hand getRoot() to whatever hosts the
 * layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.welleno.android.calderstewart.R;

public final class ActivityAddressBinding implements ViewBinding {
    public final AppBarLayout appBar;
    public final MaterialButton sendButton;
    public final Toolbar toolbar;
    private final LinearLayout rootView;

    private ActivityAddressBinding(LinearLayout rootView, AppBarLayout appBar, MaterialButton sendButton, Toolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.sendButton = sendButton;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached.
     */
    public static ActivityAddressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAddressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView below keeps attachment in one place; when
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAddressBinding bind(View rootView) {
        // Before each lookup, id is set to the view being searched for, so when a lookup fails the
        // exception names that view.
        int id = R.id.appbar;
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.appbar);
        if (appBar != null) {
            id = R.id.send_button;
            MaterialButton sendButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.send_button);
            if (sendButton != null) {
                id = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                if (toolbar != null) {
                    // The cast assumes the layout root is a LinearLayout; a root of any other type
                    // fails with ClassCastException rather than the missing-view exception.
                    return new ActivityAddressBinding((LinearLayout) rootView, appBar, sendButton, toolbar);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
