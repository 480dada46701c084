/*
 * Binds a fragment layout whose ConstraintLayout root contains one required IlloExplainer. inflate
 * builds the tree, and bind finds the explainer by id. The resulting binding uses the same view
 * for its private root and its public rootLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.widget.coreui.IlloExplainer;

public final class FullScreenNoticeBinding implements ViewBinding {
    public final IlloExplainer fullScreenExplainer;
    public final ConstraintLayout rootLayout;
    private final ConstraintLayout rootView;

    private FullScreenNoticeBinding(ConstraintLayout rootView, IlloExplainer fullScreenExplainer, ConstraintLayout rootLayout) {
        this.rootView = rootView;
        this.fullScreenExplainer = fullScreenExplainer;
        this.rootLayout = rootLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FullScreenNoticeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_full_screen_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FullScreenNoticeBinding bind(View rootView) {
        // With only one lookup, no id variable is needed: the error path names
        // full_screen_explainer directly.
        IlloExplainer fullScreenExplainer = (IlloExplainer) ViewBindings.findChildViewById(rootView, R.id.full_screen_explainer);
        if (fullScreenExplainer != null) {
            // The root is cast only after the explainer is found, so a missing explainer is
            // reported before any ClassCastException from a wrong root type.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            return new FullScreenNoticeBinding(rootLayout, fullScreenExplainer, rootLayout);
        }
        String missingId = rootView.getResources().getResourceName(R.id.full_screen_explainer);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
