/*
 * Looks up a divider and a title text under a root view. bind checks the divider and then the
 * title, and throws naming the first id not found. inflate attaches the layout to a required
 * parent and then binds that parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.support.ResourceIds;
import app.ui.support.ResourceLayouts;

public final class PlainItemBinding implements ViewBinding {
    private final View rootView;

    public final View divider;

    public final TextView titleText;

    /**
     * Private, so a binding always has both views.
     */
    private PlainItemBinding(final View rootView, final View divider, final TextView titleText) {
        this.rootView = rootView;
        this.divider = divider;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The title is looked up only after the divider is found, and the id variable holds whichever
     * lookup failed. A missing title gives a message naming the title's resource. A view of the
     * wrong type fails at the TextView cast.
     */
    public static PlainItemBinding bind(View view) {
        int id;
        id = ResourceIds.plainDivider;
        final View divider = ViewBindings.findChildViewById(view, id);
        if(divider != null) {
            id = ResourceIds.plainTitle;
            final TextView titleText = (TextView)ViewBindings.findChildViewById(view, id);
            if(titleText != null) {
                return new PlainItemBinding(view,divider,titleText);
            }
        }
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * A null parent throws before inflating. The parent receives the layout and is used as the
     * root.
     */
    public static PlainItemBinding inflate(final LayoutInflater inflater, final ViewGroup parent) {
        if(parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(ResourceLayouts.plainItem,parent);
        return bind(parent);
    }
}
