/*
 * Binds view_altefen_dropdown, a layout merged into a parent the caller supplies instead of having
 * its own root. inflate adds its children to parent, and bind then finds the icon and title inside
 * it. The parent becomes the binding's root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.calderstewart.R;

/**
 * The dropdown card's icon and title. The layout is merged into the card, which serves as the root.
 */
public final class ViewAltefenDropdownBinding implements ViewBinding {
    private final View root;

    public final AppCompatImageView icon;

    public final TextView title;

    private ViewAltefenDropdownBinding(View root, AppCompatImageView icon, TextView title) {
        this.root = root;
        this.icon = icon;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * id is updated before each lookup, so the thrown message names icon when the icon is missing.
     * It names title only when the icon was found but the title was not.
     */
    public static ViewAltefenDropdownBinding bind(View view) {
        int id = R.id.icon;
        AppCompatImageView icon = ViewBindings.findChildViewById(view, id);
        if (icon != null) {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(view, id);
            if (title != null) {
                return new ViewAltefenDropdownBinding(view, icon, title);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ViewAltefenDropdownBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) throw new NullPointerException("parent");
        // Passing a parent with no attach flag adds the inflated views to parent. bind therefore
        // searches parent, because no separate root exists.
        inflater.inflate(R.layout.view_altefen_dropdown, parent);
        return bind(parent);
    }
}
