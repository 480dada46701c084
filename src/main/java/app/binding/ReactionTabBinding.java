/*
 * Binds the reaction tab content: two text views and an icon. Its inflate adds the layout straight
 * into a required parent, and the parent itself becomes the binding's root. bind then looks up the
 * three children below whatever root it receives and throws on the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.welleno.android.calderstewart.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReactionTabBinding implements ViewBinding {

    /**
     * Typed as plain View because the root is the parent passed to inflate, or whatever view bind
     * receives.
     */
    private final View rootView;

    public final AppCompatTextView allText;

    public final AppCompatTextView count;

    public final AppCompatImageView icon;

    private ReactionTabBinding(
        View rootView,
        AppCompatTextView allText,
        AppCompatTextView count,
        AppCompatImageView icon
    ) {
        this.rootView = rootView;
        this.allText = allText;
        this.count = count;
        this.icon = icon;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ReactionTabBinding inflate(LayoutInflater inflater,
        ViewGroup parent) {
        // The layout is added directly into parent and bound against it, so a parent is mandatory.
        // A null one fails early with a NullPointerException carrying "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }

        // Inflating with a non-null root attaches the layout's views to parent. Each call
        // therefore adds another set of these views to the same parent.
        inflater.inflate(R.layout.tab_reaction, parent);
        // Binds the parent, not the inflated layout, so getRoot returns parent.
        return bind(parent);
    }

    public static ReactionTabBinding bind(View rootView) {
        int __viewId;
        __viewId = R.ViewIds.all_text;
        AppCompatTextView allText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, __viewId);
        if (allText != null) {
            __viewId = R.ViewIds.count;
            AppCompatTextView count = (AppCompatTextView) ViewBindings.findChildViewById(rootView, __viewId);
            if (count != null) {
                __viewId = com.google.firebase.R.id.icon;
                AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, __viewId);
                if (icon != null) {
                    return new ReactionTabBinding(
                        rootView,
                        allText,
                        count,
                        icon
                    );
                }
            }
        }
        // Only runs after a null lookup. __viewId then holds the ID of the first absent child, and
        // getResourceName turns it into a readable name.
        String missingId = rootView.getResources().getResourceName(__viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
