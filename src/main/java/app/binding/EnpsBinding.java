/*
 * Binds the eNPS layout: inflate creates the tree, and bind checks that the flow child exists
 * before exposing the root as both rootView and container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.calderstewart.R;

/**
 * Holds typed references to the eNPS answer row: the container the score buttons are added to and
 * the flow that lays them out.
 */
public final class EnpsBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout container;

    public final Flow flow;

    private EnpsBinding(ConstraintLayout rootView, ConstraintLayout container, Flow flow) {
        this.rootView = rootView;
        this.container = container;
        this.flow = flow;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static EnpsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching lets it supply layout params, and the add below then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.enps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EnpsBinding bind(View rootView) {
        // Flow is the only child looked up, so it is the only id that can appear in the error
        // message.
        Flow flow = ViewBindings.findChildViewById(rootView, R.id.flow);
        if (flow == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.flow)));
        }
        // This cast runs after the flow check, so a missing flow is reported before a wrong root
        // type would raise ClassCastException.
        ConstraintLayout container = (ConstraintLayout) rootView;
        return new EnpsBinding(container, container, flow);
    }
}
