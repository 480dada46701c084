/*
 * Binds a fragment layout made of a lone RecyclerView, which is both the root and the public
 * recyclerView field. The no-parent inflate delegates to the three-argument form, which feeds
 * bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welleno.android.calderstewart.R;

public final class RecyclerViewBinding implements ViewBinding {
    public final RecyclerView recyclerView;
    private final RecyclerView rootView;

    private RecyclerViewBinding(RecyclerView rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView getRoot() {
        return this.rootView;
    }

    public static RecyclerViewBinding inflate(LayoutInflater inflater) {
        // With no parent, the RecyclerView is created detached and without layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    public static RecyclerViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_recyclerview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecyclerViewBinding bind(View rootView) {
        if (rootView != null) {
            // The root is the list itself, so no id lookup is made. A root of any other type
            // throws ClassCastException.
            RecyclerView recyclerView = (RecyclerView) rootView;
            return new RecyclerViewBinding(recyclerView, recyclerView);
        }
        throw new NullPointerException("rootView");
    }
}
