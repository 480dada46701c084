/*
 * Looks up an icon and a label under a root view. bind checks the icon first and then the label,
 * and throws NullPointerException naming whichever id is missing first. inflate attaches the
 * layout to a non-null parent and binds that parent, so the parent is the binding's root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.support.ResourceIds;
import app.ui.support.ResourceLayouts;

public final class IconTextItemBinding implements ViewBinding {
    private final View rootView;

    public final AppCompatImageView iconView;

    public final AppCompatTextView labelText;

    /**
     * Private, so a binding always holds both views.
     */
    private IconTextItemBinding(final View rootView, final AppCompatImageView iconView,
            final AppCompatTextView labelText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.labelText = labelText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The id variable keeps the last id tried. If the icon is found but the label is not, the
     * message names the label's resource. A view with the right id but the wrong type throws
     * ClassCastException at the cast.
     */
    public static IconTextItemBinding bind(View view) {
        int id;
        id = ResourceIds.iconTextIcon;
        final AppCompatImageView iconView = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
        if(iconView != null) {
            id = ResourceIds.iconTextLabel;
            final AppCompatTextView labelText = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
            if(labelText != null) {
                return new IconTextItemBinding(view,iconView,labelText);
            }
        }
        // Reached only when a lookup returned null.
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * A null parent throws before inflating. The two-argument inflate attaches the layout to the
     * parent.
     */
    public static IconTextItemBinding inflate(final LayoutInflater inflater, final ViewGroup parent) {
        if(parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(ResourceLayouts.iconTextItem,parent);
        return bind(parent);
    }
}
