/*
 * Binds a load-more item whose RelativeLayout root contains a progress bar and a text label. bind
 * finds both by id, the label through the text id of the com.google.firebase R class, and throws
 * naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.calderstewart.R;

public final class LoadMoreLozengeBinding implements ViewBinding {
    public final TextView label;
    public final ProgressBar progressBar;
    private final RelativeLayout rootView;

    /**
     * Takes progressBar before label, the reverse of the field order; bind passes them in this
     * constructor order.
     */
    private LoadMoreLozengeBinding(RelativeLayout rootView, ProgressBar progressBar, TextView label) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.label = label;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static LoadMoreLozengeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_load_more_lozenge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoadMoreLozengeBinding bind(View rootView) {
        int id = R.id.progress_bar;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress_bar);
        if (progressBar != null) {
            // The label's id comes from com.google.firebase.R rather than the app's own R, so the
            // layout must use that id. If the label is missing, the message names it under that
            // resource.
            id = com.google.firebase.R.id.text;
            TextView label = (TextView) ViewBindings.findChildViewById(rootView, com.google.firebase.R.id.text);
            if (label != null) {
                // The RelativeLayout cast runs last, after both children have been found.
                return new LoadMoreLozengeBinding((RelativeLayout) rootView, progressBar, label);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
