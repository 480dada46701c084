/*
 * Connects a CoordinatorLayout screen to typed fields for its AppBarLayout, title TextView,
 * ImageButton, FloatingActionButton, NestedScrollView and two inputs of the core.ui EditText
 * class. inflate builds the tree and passes it to bind. bind resolves seven children in a fixed
 * order and stops at the first absent one, throwing with its resource name. coordinatorLayout and
 * the private root are the same object, taken from rootView, so getRoot() and coordinatorLayout
 * always agree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.ui.EditText;

public final class FragmentEditConversationBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final TextView appBarTitle;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final NestedScrollView inviteList;

    @NonNull
    public final EditText nameInput;

    @NonNull
    public final EditText purposeInput;

    private FragmentEditConversationBinding(@NonNull CoordinatorLayout rootView,
            @NonNull TextView appBarTitle, @NonNull AppBarLayout appBar,
            @NonNull ImageButton backButton, @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull FloatingActionButton fab, @NonNull NestedScrollView inviteList,
            @NonNull EditText nameInput, @NonNull EditText purposeInput) {
        this.root = rootView;
        this.appBarTitle = appBarTitle;
        this.appBar = appBar;
        this.backButton = backButton;
        this.coordinatorLayout = coordinatorLayout;
        this.fab = fab;
        this.inviteList = inviteList;
        this.nameInput = nameInput;
        this.purposeInput = purposeInput;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentEditConversationBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // The layout is inflated unattached so layout params come from parent without adding it.
        // The view is added only when attachToParent is true, which then requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_edit_conversation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEditConversationBinding bind(@NonNull View rootView) {
        // Leaving the block early reports the id of the view that was not found.
        int id;
        // Each lookup assigns id before it searches, so after a break, id still holds the id that
        // failed. For example, if back_button is absent, app_bar_title and appbar were found, and
        // the exception names back_button.
        missingId: {
            id = R.id.app_bar_title;
            // findChildViewById searches the descendants of rootView and casts the match to the
            // declared type. A view with this id but an unrelated class makes the assignment throw
            // ClassCastException instead of breaking out.
            TextView appBarTitle = ViewBindings.findChildViewById(rootView, id);
            if (appBarTitle == null) {
                break missingId;
            }

            id = R.id.appbar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.back_button;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            // No lookup is needed here because the root is the CoordinatorLayout itself. A root of
            // another type throws ClassCastException at this point, after three children have
            // already been found.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            id = R.id.fab;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = R.id.invite_list;
            NestedScrollView inviteList = ViewBindings.findChildViewById(rootView, id);
            if (inviteList == null) {
                break missingId;
            }

            id = R.id.name;
            // The layout ids name and purpose are exposed as nameInput and purposeInput. Both
            // views must be the imported core.ui EditText class, not the platform EditText.
            EditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = R.id.purpose;
            EditText purposeInput = ViewBindings.findChildViewById(rootView, id);
            if (purposeInput == null) {
                break missingId;
            }

            return new FragmentEditConversationBinding((CoordinatorLayout) rootView, appBarTitle,
                    appBar, backButton, coordinatorLayout, fab, inviteList, nameInput,
                    purposeInput);
        }
        // Reached only through a break, so id is always the id of the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
