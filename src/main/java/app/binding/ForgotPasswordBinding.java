/*
 * Gives typed access to the forgot-password screen: an email field, a continue button, a progress
 * bar, the texts and layouts around them, and an included toolbar wrapped in its own binding. A
 * one-argument inflate creates the layout with no parent. bind first takes the root as the
 * coordinator, then checks nine child ids in turn and binds the included toolbar through its own
 * bind method. It throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.ui.Button;
import com.welleno.android.core.ui.EditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ForgotPasswordBinding implements ViewBinding {
    private final CoordinatorLayout rootView;

    /**
     * Same object as rootView; bind obtains it by casting the root rather than by id lookup.
     */
    public final CoordinatorLayout coordinator;

    public final Button continueButton;

    public final EditText emailInput;

    public final Guideline guideline;

    public final ConstraintLayout mainLayout;

    public final ProgressBar progressBar;

    public final NestedScrollView scrollView;

    /**
     * Binding of the included toolbar layout found under the top id, not the raw view.
     */
    public final PasswordResetToolbarBinding top;

    public final TextView welcomeSubtitle;

    public final TextView welcomeTitle;

    private ForgotPasswordBinding(CoordinatorLayout rootView, CoordinatorLayout coordinator,
            Button continueButton, EditText emailInput, Guideline guideline,
            ConstraintLayout mainLayout, ProgressBar progressBar,
            NestedScrollView scrollView, PasswordResetToolbarBinding top,
            TextView welcomeSubtitle, TextView welcomeTitle) {
        this.rootView = rootView;
        this.coordinator = coordinator;
        this.continueButton = continueButton;
        this.emailInput = emailInput;
        this.guideline = guideline;
        this.mainLayout = mainLayout;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.top = top;
        this.welcomeSubtitle = welcomeSubtitle;
        this.welcomeTitle = welcomeTitle;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent and attachToParent false, the layout is built detached and its root gets
     * no layout params from a parent, so the caller decides where it goes.
     */
    public static ForgotPasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ForgotPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ForgotPasswordBinding bind(View rootView) {
        int id;
        // The cast happens before any lookup, so a root that is not a CoordinatorLayout fails here
        // with ClassCastException, before id has been assigned.
        CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
        id = R.ViewIds.continue_button;
        Button continueButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (continueButton != null) {
            id = R.ViewIds.email_input;
            EditText emailInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (emailInput != null) {
                id = R.ViewIds.guideline;
                Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
                if (guideline != null) {
                    // The ConstraintLayout field is named mainLayout but its id is main, so an
                    // error for it names main.
                    id = R.ViewIds.main;
                    ConstraintLayout mainLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (mainLayout != null) {
                        id = R.ViewIds.progress_bar;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                        if (progressBar != null) {
                            // scrollView and top use id constants from the material and firebase R
                            // classes, while the other lookups use the app's R.ViewIds.
                            id = com.google.android.material.R.id.scrollView;
                            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
                            if (scrollView != null) {
                                id = com.google.firebase.R.id.top;
                                View _top = ViewBindings.findChildViewById(rootView, id);
                                if (_top != null) {
                                    // The found view is wrapped by
                                    // PasswordResetToolbarBinding.bind before the two welcome
                                    // texts are checked.
                                    PasswordResetToolbarBinding top = PasswordResetToolbarBinding.bind(_top);
                                    id = R.ViewIds.welcome_subtitle;
                                    TextView welcomeSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (welcomeSubtitle != null) {
                                        id = R.ViewIds.welcome_title;
                                        TextView welcomeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (welcomeTitle != null) {
                                            return new ForgotPasswordBinding((CoordinatorLayout) rootView, coordinator, continueButton, emailInput, guideline, mainLayout, progressBar, scrollView, top, welcomeSubtitle, welcomeTitle);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the id of the failed lookup; for example, welcome_title when only that
        // text is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
