/*
 * Looks up a ConstraintLayout Flow helper, a label, an icon and a value text under a root view and
 * keeps them in public fields. bind searches for the four views in order and throws naming the
 * first missing id. inflate attaches the layout to a required parent and binds that parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.support.ResourceIds;
import app.ui.support.ResourceLayouts;

public final class FlowItemBinding implements ViewBinding {
    private final View rootView;

    /**
     * The Flow helper here is a ConstraintLayout helper, not a visible content view.
     */
    public final Flow tagFlow;

    public final AppCompatTextView labelText;

    public final AppCompatImageView iconView;

    /**
     * Typed as a plain TextView, unlike the AppCompat label, so any TextView subclass with this id
     * fits the cast.
     */
    public final TextView valueText;

    /**
     * Private, so instances come only from bind with all four views found.
     */
    private FlowItemBinding(final View rootView, final Flow tagFlow, final AppCompatTextView labelText,
            final AppCompatImageView iconView, final TextView valueText) {
        this.rootView = rootView;
        this.tagFlow = tagFlow;
        this.labelText = labelText;
        this.iconView = iconView;
        this.valueText = valueText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Each lookup runs only after the previous one succeeded, and id keeps the failing one for the
     * message. For example, if the icon is missing, the value text is never looked up and the
     * message names the icon. A wrong view type fails with ClassCastException at the cast instead.
     */
    public static FlowItemBinding bind(View view) {
        int id;
        id = ResourceIds.flowTags;
        final Flow tagFlow = (Flow)ViewBindings.findChildViewById(view, id);
        if(tagFlow != null) {
            id = ResourceIds.flowLabel;
            final AppCompatTextView labelText = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
            if(labelText != null) {
                id = ResourceIds.flowIcon;
                final AppCompatImageView iconView = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
                if(iconView != null) {
                    id = ResourceIds.flowValue;
                    final TextView valueText = (TextView)ViewBindings.findChildViewById(view, id);
                    if(valueText != null) {
                        return new FlowItemBinding(view,tagFlow,labelText,iconView,valueText);
                    }
                }
            }
        }
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * A null parent is rejected. The layout is attached to the parent, and the parent becomes the
     * root.
     */
    public static FlowItemBinding inflate(final LayoutInflater inflater, final ViewGroup parent) {
        if(parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(ResourceLayouts.flowItem,parent);
        return bind(parent);
    }
}
