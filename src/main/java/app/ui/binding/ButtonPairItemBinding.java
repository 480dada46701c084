/*
 * Looks up a divider and two image buttons under a root view and holds them for direct access.
 * bind checks each view in a fixed order and fails on the first one missing. inflate adds the
 * layout into the given parent and then binds that parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.support.ResourceIds;
import app.ui.support.ResourceLayouts;

public final class ButtonPairItemBinding implements ViewBinding {
    private final View rootView;

    /**
     * Public so callers can reach the divider directly without another lookup.
     */
    public final View divider;

    public final AppCompatImageButton leftButton;

    public final AppCompatImageButton rightButton;

    /**
     * Private, so every binding is built through bind and holds all three views.
     */
    private ButtonPairItemBinding(final View rootView, final View divider,
            final AppCompatImageButton leftButton, final AppCompatImageButton rightButton) {
        this.rootView = rootView;
        this.divider = divider;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The id variable always holds the last id looked up, so the error names the first missing
     * view. For example, if the divider is found but the left button is not, the message names the
     * left button's resource. A view with the right id but the wrong type throws
     * ClassCastException instead.
     */
    public static ButtonPairItemBinding bind(View view) {
        int id;
        id = ResourceIds.buttonPairDivider;
        final View divider = ViewBindings.findChildViewById(view, id);
        if(divider != null) {
            id = ResourceIds.buttonPairLeft;
            final AppCompatImageButton leftButton = (AppCompatImageButton)ViewBindings.findChildViewById(view, id);
            if(leftButton != null) {
                id = ResourceIds.buttonPairRight;
                final AppCompatImageButton rightButton = (AppCompatImageButton)ViewBindings.findChildViewById(view, id);
                if(rightButton != null) {
                    return new ButtonPairItemBinding(view,divider,leftButton,rightButton);
                }
            }
        }
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * A null parent is rejected. The layout is inflated into the parent and attached, and the
     * parent becomes the binding's root.
     */
    public static ButtonPairItemBinding inflate(final LayoutInflater inflater, final ViewGroup parent) {
        if(parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(ResourceLayouts.buttonPairItem,parent);
        return bind(parent);
    }
}
