/*
 * Wraps the views of one connected-service list item so callers reach them through typed final
 * fields instead of repeated lookups. inflate creates the item layout without attaching it, adds
 * it to the parent if asked, then hands the root to bind. bind looks up all eleven child views in
 * a fixed order and builds the binding only if every one is present. Otherwise it throws, naming
 * the first id it could not find. Each field is set once in the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.firebase.R;
import com.welleno.android.ui.widget.image.AvatarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConnectedServiceBinding implements ViewBinding {
    /**
     * bind casts the view it receives to LinearLayout, so the item layout's root must be a
     * LinearLayout.
     */
    private final LinearLayout rootView;

    /**
     * Typed as a plain View, so any view class with this id is accepted without a cast.
     */
    public final View bottom;

    public final TextView description;

    public final RelativeLayout errorContainer;

    public final AvatarView icon;

    public final RelativeLayout notifyContainer;

    public final AppCompatButton reAuthorise;

    public final AppCompatButton revoke;

    public final TextView subtitle;

    public final TextView title;

    public final RelativeLayout topContainer;

    public final AppCompatButton yes;

    /**
     * Private, so instances come only from bind, which passes views it has already checked for
     * null.
     */
    private ConnectedServiceBinding(LinearLayout rootView, View bottom,
            TextView description, RelativeLayout errorContainer, AvatarView icon,
            RelativeLayout notifyContainer, AppCompatButton reAuthorise,
            AppCompatButton revoke, TextView subtitle, TextView title,
            RelativeLayout topContainer, AppCompatButton yes) {
        this.rootView = rootView;
        this.bottom = bottom;
        this.description = description;
        this.errorContainer = errorContainer;
        this.icon = icon;
        this.notifyContainer = notifyContainer;
        this.reAuthorise = reAuthorise;
        this.revoke = revoke;
        this.subtitle = subtitle;
        this.title = title;
        this.topContainer = topContainer;
        this.yes = yes;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ConnectedServiceBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false still lets the inflater use parent to build layout
        // params for the root, while the add happens separately below.
        View root = inflater.inflate(com.welleno.android.calderstewart.R.layout.item_connected_service, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null; otherwise addView is called on
            // null.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ConnectedServiceBinding bind(View rootView) {
        // id always holds the id of the most recent lookup, so when a check fails it identifies
        // the missing view. For example, if bottom and description are found but error_container
        // is not, id still holds error_container's id when control reaches the throw.
        int id;
        // This lookup, like the icon and title ones, takes its id constant from
        // com.google.firebase.R rather than the app's own R class.
        id = R.id.bottom;
        View bottom = ViewBindings.findChildViewById(rootView, id);
        if (bottom != null) {
            id = com.welleno.android.calderstewart.R.ViewIds.description;
            TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (description != null) {
                id = com.welleno.android.calderstewart.R.ViewIds.error_container;
                RelativeLayout errorContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                if (errorContainer != null) {
                    id = R.id.icon;
                    AvatarView icon = (AvatarView) ViewBindings.findChildViewById(rootView, id);
                    if (icon != null) {
                        id = com.welleno.android.calderstewart.R.ViewIds.notify_container;
                        RelativeLayout notifyContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                        if (notifyContainer != null) {
                            id = com.welleno.android.calderstewart.R.ViewIds.re_authorise;
                            AppCompatButton reAuthorise = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
                            if (reAuthorise != null) {
                                id = com.welleno.android.calderstewart.R.ViewIds.revoke;
                                AppCompatButton revoke = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
                                if (revoke != null) {
                                    id = com.welleno.android.calderstewart.R.ViewIds.subtitle;
                                    TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (subtitle != null) {
                                        id = R.id.title;
                                        TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (title != null) {
                                            id = com.welleno.android.calderstewart.R.ViewIds.top_container;
                                            RelativeLayout topContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (topContainer != null) {
                                                id = com.welleno.android.calderstewart.R.ViewIds.yes;
                                                AppCompatButton yes = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
                                                if (yes != null) {
                                                    // Reached only when all eleven lookups returned
                                                    // non-null. The cast to LinearLayout throws
                                                    // ClassCastException for any other root type.
                                                    return new ConnectedServiceBinding((LinearLayout) rootView, bottom, description, errorContainer, icon, notifyContainer, reAuthorise, revoke, subtitle, title, topContainer, yes);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // names the view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly bound item.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
