/*
 * Binds the welcome screen: background views, a title and subtitle, an image, two text buttons and
 * a QR image button under a ConstraintLayout root. Callers either inflate with or without a
 * parent, both routes ending in bind, or bind an existing tree. bind checks eight children in
 * nested order and throws with the first missing view's resource name. A returned binding has
 * every field set, and container is the root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.ui.Button;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WelcomeBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final View bottomBackground;

    /**
     * The same object as rootView, taken by casting the root inside bind.
     */
    public final ConstraintLayout container;

    public final View gradient;

    /**
     * Typed as the imported Button class, not android.widget.Button. A platform button at this ID
     * makes bind throw ClassCastException.
     */
    public final Button hasAccountText;

    public final Button joinColleaguesButton;

    public final ShapeableImageView qrButton;

    public final TextView subtitle;

    public final AppCompatImageView welcomeImage;

    public final TextView welcomeTitle;

    private WelcomeBinding(
        ConstraintLayout rootView,
        View bottomBackground,
        ConstraintLayout container,
        View gradient,
        Button hasAccountText,
        Button joinColleaguesButton,
        ShapeableImageView qrButton,
        TextView subtitle,
        AppCompatImageView welcomeImage,
        TextView welcomeTitle
    ) {
        this.rootView = rootView;
        this.bottomBackground = bottomBackground;
        this.container = container;
        this.gradient = gradient;
        this.hasAccountText = hasAccountText;
        this.joinColleaguesButton = joinColleaguesButton;
        this.qrButton = qrButton;
        this.subtitle = subtitle;
        this.welcomeImage = welcomeImage;
        this.welcomeTitle = welcomeTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static WelcomeBinding inflate(LayoutInflater inflater) {
        // Passes a null parent with attachToParent false. The layout is inflated without parent
        // layout parameters and is never attached, so the null parent never reaches addView.
        return inflate(inflater, null, false);
    }

    public static WelcomeBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // Detached inflation keeps attaching under the explicit flag. A non-null parent only
        // supplies layout parameters.
        View root = inflater.inflate(R.layout.activity_welcome, parent, false);
        // attachToParent true with a null parent throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WelcomeBinding bind(View rootView) {
        // Records each ID before its lookup, so after a failed nested check it names the first
        // view that returned null.
        int __viewId;
        __viewId = R.ViewIds.bottom_background;
        View bottomBackground = ViewBindings.findChildViewById(rootView, __viewId);
        if (bottomBackground != null) {
            // The container is the root, which child lookups do not return, so it is cast. A root
            // that is not a ConstraintLayout throws ClassCastException here, after only
            // bottom_background was checked.
            final ConstraintLayout container = (ConstraintLayout) rootView;
            __viewId = R.ViewIds.gradient;
            View gradient = ViewBindings.findChildViewById(rootView, __viewId);
            if (gradient != null) {
                __viewId = R.ViewIds.has_account_text;
                Button hasAccountText = (Button) ViewBindings.findChildViewById(rootView, __viewId);
                if (hasAccountText != null) {
                    __viewId = R.ViewIds.join_colleagues_button;
                    Button joinColleaguesButton = (Button) ViewBindings.findChildViewById(rootView, __viewId);
                    if (joinColleaguesButton != null) {
                        __viewId = R.ViewIds.qr_button;
                        ShapeableImageView qrButton = (ShapeableImageView) ViewBindings.findChildViewById(rootView, __viewId);
                        if (qrButton != null) {
                            __viewId = R.ViewIds.subtitle;
                            TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, __viewId);
                            if (subtitle != null) {
                                __viewId = R.ViewIds.welcome_image;
                                AppCompatImageView welcomeImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, __viewId);
                                if (welcomeImage != null) {
                                    __viewId = R.ViewIds.welcome_title;
                                    TextView welcomeTitle = (TextView) ViewBindings.findChildViewById(rootView, __viewId);
                                    if (welcomeTitle != null) {
                                        return new WelcomeBinding(
                                            (ConstraintLayout) rootView,
                                            bottomBackground,
                                            container,
                                            gradient,
                                            hasAccountText,
                                            joinColleaguesButton,
                                            qrButton,
                                            subtitle,
                                            welcomeImage,
                                            welcomeTitle
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached on a null lookup. For example, if everything up to qr_button exists but
        // subtitle does not, the message names subtitle's ID.
        String missingId = rootView.getResources().getResourceName(__viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
