/*
 * Binds the latest-search list item, a RelativeLayout holding a chevron image and a search text
 * view. The binding is made either after inflating the layout or from an existing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.calderstewart.R;

/**
 * item_latest_search.xml RelativeLayout
 * ----------
 * @id/chevron [ImageView]
 * @id/search [TextView]
 */
public final class ItemLatestSearchBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView chevron;

    /**
     * Holds the view with id search; the field name differs from the id.
     */
    @NonNull
    public final TextView searchText;

    private ItemLatestSearchBinding(
            @NonNull RelativeLayout root,
            @NonNull ImageView chevron,
            @NonNull TextView searchText) {
        this.root = root;
        this.chevron = chevron;
        this.searchText = searchText;
    }

    /**
     * Looks up chevron, then search, keeping the id being tried in id. When search is missing the
     * message names search, and when chevron is missing it names chevron without trying search.
     * The RelativeLayout cast runs only after both are found.
     */
    @NonNull
    public static ItemLatestSearchBinding bind(@NonNull View view) {
        int id = R.id.chevron;
        ImageView chevron = ViewBindings.findChildViewById(view, id);
        if (chevron != null) {
            id = R.id.search;
            TextView searchText = ViewBindings.findChildViewById(view, id);
            if (searchText != null) {
                return new ItemLatestSearchBinding((RelativeLayout) view, chevron, searchText);
            }
        }
        String resName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    /**
     * attachToRoot is always false. The view joins viewGroup only through the explicit addView
     * when attachToParent is true.
     */
    @NonNull
    public static ItemLatestSearchBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_latest_search, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
