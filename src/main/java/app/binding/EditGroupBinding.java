/*
 * Binds the group editing screen, whose root is a CoordinatorLayout holding an app bar, a
 * scrolling edit area, two text inputs and a save button. inflate creates the tree detached and
 * only adds it to parent when asked, then defers to bind. bind checks nine child views one after
 * another in nested order and stops at the first absent one. The exception it then throws names
 * that view's resource, so a returned binding has every field non-null. The root doubles as
 * container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.ui.EditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditGroupBinding implements ViewBinding {

    /**
     * Kept private and exposed through getRoot with the narrowed CoordinatorLayout type.
     */
    private final CoordinatorLayout rootView;

    public final TextView appBarTitle;

    public final AppBarLayout appbar;

    public final ImageButton backButton;

    public final CoordinatorLayout container;

    public final LinearLayout editContainer;

    /**
     * Typed as the custom EditText from the imports, not android.widget.EditText. A plain platform
     * EditText at this ID makes bind throw ClassCastException.
     */
    public final EditText groupName;

    public final EditText groupPurpose;

    public final MaterialButton save;

    public final NestedScrollView scrollView;

    private EditGroupBinding(
        CoordinatorLayout rootView,
        TextView appBarTitle,
        AppBarLayout appbar,
        ImageButton backButton,
        CoordinatorLayout container,
        LinearLayout editContainer,
        EditText groupName,
        EditText groupPurpose,
        MaterialButton save,
        NestedScrollView scrollView
    ) {
        this.rootView = rootView;
        this.appBarTitle = appBarTitle;
        this.appbar = appbar;
        this.backButton = backButton;
        this.container = container;
        this.editContainer = editContainer;
        this.groupName = groupName;
        this.groupPurpose = groupPurpose;
        this.save = save;
        this.scrollView = scrollView;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static EditGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so parent only contributes layout parameters. Attaching is controlled
        // solely by attachToParent.
        View root = inflater.inflate(R.layout.fragment_edit_group, parent, false);
        // attachToParent true with a null parent throws a NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EditGroupBinding bind(View rootView) {
        // Tracks the ID being looked up. The failure path after the nested checks relies on it
        // still holding the first missing ID.
        int __viewId;
        __viewId = R.ViewIds.app_bar_title;
        TextView appBarTitle = (TextView) ViewBindings.findChildViewById(rootView, __viewId);
        if (appBarTitle != null) {
            __viewId = R.ViewIds.appbar;
            AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, __viewId);
            if (appbar != null) {
                __viewId = R.ViewIds.back_button;
                ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, __viewId);
                if (backButton != null) {
                    // container is the root view cast to CoordinatorLayout, because lookups only
                    // search below the root. A root of another type throws ClassCastException
                    // before the remaining checks run.
                    final CoordinatorLayout container = (CoordinatorLayout) rootView;
                    __viewId = R.ViewIds.edit_container;
                    LinearLayout editContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, __viewId);
                    if (editContainer != null) {
                        __viewId = R.ViewIds.group_name;
                        EditText groupName = (EditText) ViewBindings.findChildViewById(rootView, __viewId);
                        if (groupName != null) {
                            __viewId = R.ViewIds.group_purpose;
                            EditText groupPurpose = (EditText) ViewBindings.findChildViewById(rootView, __viewId);
                            if (groupPurpose != null) {
                                __viewId = R.ViewIds.save;
                                // Each cast assumes the layout declares that exact widget type. A
                                // mismatched type fails with ClassCastException, not with the
                                // missing-view message.
                                MaterialButton save = (MaterialButton) ViewBindings.findChildViewById(rootView, __viewId);
                                if (save != null) {
                                    __viewId = R.ViewIds.scroll_view;
                                    NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, __viewId);
                                    if (scrollView != null) {
                                        return new EditGroupBinding(
                                            (CoordinatorLayout) rootView,
                                            appBarTitle,
                                            appbar,
                                            backButton,
                                            container,
                                            editContainer,
                                            groupName,
                                            groupPurpose,
                                            save,
                                            scrollView
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null. For example, if appBarTitle and appbar exist
        // but back_button does not, __viewId still holds back_button's ID and the message names
        // it.
        String missingId = rootView.getResources().getResourceName(__viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
