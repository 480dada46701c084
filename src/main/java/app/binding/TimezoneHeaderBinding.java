/*
 * Binds a header row that exposes one title TextView under a LinearLayout root. bind looks up the
 * single title and casts the root. It throws with the title's resource name if the title is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TimezoneHeaderBinding implements ViewBinding {

    /**
     * Exposed through getRoot with the narrowed LinearLayout type.
     */
    private final LinearLayout rootView;

    public final TextView title;

    private TimezoneHeaderBinding(LinearLayout rootView, TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static TimezoneHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout ID uses a fully qualified R class, because the imported R is a different
        // resource class, the one the title ID in bind is taken from. Inflated detached so parent
        // only provides layout parameters.
        View root = inflater.inflate(com.welleno.android.calderstewart.R.layout.item_timezone_header, parent, false);
        // attachToParent true with a null parent throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TimezoneHeaderBinding bind(View rootView) {
        // With a single lookup the failing ID is known in advance, so one final variable replaces
        // the reassigned tracker.
        final int viewId = R.id.title;
        TextView title = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (title != null) {
            // A root that is not a LinearLayout throws ClassCastException here, after the title
            // was found.
            return new TimezoneHeaderBinding((LinearLayout) rootView, title);
        }

        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
