/*
 * Binds one recent-contact item: an avatar image and a name text inside a LinearLayout root. bind
 * looks up the image, then the name, and builds the binding only when both exist. Otherwise it
 * throws, naming whichever id it stopped on.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.R;
import com.welleno.android.ui.widget.image.AvatarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecentContactBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Its id constant comes from com.google.android.material.R, while the name's comes from the
     * app's R.ViewIds.
     */
    public final AvatarView image;

    public final TextView name;

    private RecentContactBinding(LinearLayout rootView, AvatarView image, TextView name) {
        this.rootView = rootView;
        this.image = image;
        this.name = name;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RecentContactBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached, then added to parent only if attachToParent is true, which requires a
        // non-null parent.
        View root = inflater.inflate(com.welleno.android.calderstewart.R.layout.item_recent_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecentContactBinding bind(View rootView) {
        int id;
        id = R.id.image;
        AvatarView image = (AvatarView) ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            id = com.welleno.android.calderstewart.R.ViewIds.name;
            TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (name != null) {
                // The root is cast to LinearLayout only after both children are found.
                return new RecentContactBinding((LinearLayout) rootView, image, name);
            }
        }
        // If the image is found but the name is not, id holds the name id here, so the message
        // names name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
