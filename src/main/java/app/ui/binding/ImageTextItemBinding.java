/*
 * Looks up a status icon and a message text under a root view and keeps them in public fields.
 * bind checks the icon and then the text, and throws naming the first missing id. inflate attaches
 * the layout to a required parent and binds that parent as the root.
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

public final class ImageTextItemBinding implements ViewBinding {
    private final View rootView;

    public final AppCompatImageView pendingIcon;

    public final AppCompatTextView messageText;

    /**
     * Private, so instances come only from bind with both views present.
     */
    private ImageTextItemBinding(final View rootView, final AppCompatImageView pendingIcon,
            final AppCompatTextView messageText) {
        this.rootView = rootView;
        this.pendingIcon = pendingIcon;
        this.messageText = messageText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The icon is looked up first and the message text only if the icon exists. The id variable
     * holds the failing lookup for the error. For example, if the icon is missing, the text is
     * never searched and the message names the icon's resource. A view of another type fails with
     * ClassCastException.
     */
    public static ImageTextItemBinding bind(View view) {
        int id;
        id = ResourceIds.imageTextIcon;
        final AppCompatImageView pendingIcon = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
        if(pendingIcon != null) {
            id = ResourceIds.imageTextMessage;
            final AppCompatTextView messageText = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
            if(messageText != null) {
                return new ImageTextItemBinding(view,pendingIcon,messageText);
            }
        }
        // Reached only when a lookup returned null. The stored id is turned into its resource name
        // for the message.
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * A null parent throws. Otherwise the layout is attached to the parent and the parent is
     * bound.
     */
    public static ImageTextItemBinding inflate(final LayoutInflater inflater, final ViewGroup parent) {
        if(parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(ResourceLayouts.imageTextItem,parent);
        return bind(parent);
    }
}
