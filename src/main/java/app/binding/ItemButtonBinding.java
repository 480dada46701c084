/*
 * Binds an item layout made of a single Button, which serves as both the root and the public
 * button field. inflate creates it and optionally attaches it to parent, and bind wraps it after a
 * null check and a cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.ui.Button;

public final class ItemButtonBinding implements ViewBinding {
    public final Button button;
    private final Button rootView;

    private ItemButtonBinding(Button rootView, Button button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    public Button getRoot() {
        return this.rootView;
    }

    public static ItemButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemButtonBinding bind(View rootView) {
        if (rootView != null) {
            // No id lookup is made, since the root is the button itself. A root of any other type
            // throws ClassCastException.
            Button button = (Button) rootView;
            return new ItemButtonBinding(button, button);
        }
        throw new NullPointerException("rootView");
    }
}
