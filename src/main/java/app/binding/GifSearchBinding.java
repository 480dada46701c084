/*
 * Binds the GIF-search view, whose layout is inflated straight into a parent supplied by the
 * caller rather than standing as a root of its own. inflate inflates the layout into that parent
 * and then binds the parent, so getRoot() returns the container the caller gave. bind finds a
 * divider, a back button, an edit text and a recycler by id, and throws naming the first one that
 * is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.calderstewart.R;

public final class GifSearchBinding implements ViewBinding {
    /**
     * Typed as a plain View, so any view with the divider id satisfies bind.
     */
    public final View divider;
    public final AppCompatImageView backButton;
    public final AppCompatEditText searchEditText;
    public final RecyclerView searchRecycler;
    private final View rootView;

    private GifSearchBinding(View rootView, View divider, AppCompatImageView backButton, AppCompatEditText searchEditText, RecyclerView searchRecycler) {
        this.rootView = rootView;
        this.divider = divider;
        this.backButton = backButton;
        this.searchEditText = searchEditText;
        this.searchRecycler = searchRecycler;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * There is no attachToParent flag, because the two-argument inflate attaches to a non-null
     * parent. That is why a null parent is rejected up front.
     */
    public static GifSearchBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The returned view is ignored and bind is given parent. Every lookup therefore searches
        // all of the parent's descendants, not only the views just inflated.
        inflater.inflate(R.layout.view_gif_search, parent);
        return bind(parent);
    }

    /**
     * Unlike the other bind methods, the root is never cast, so any View can serve as the root.
     */
    public static GifSearchBinding bind(View rootView) {
        int id = R.id.divider;
        View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
        if (divider != null) {
            id = R.id.gif_search_back_button;
            AppCompatImageView backButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.gif_search_back_button);
            if (backButton != null) {
                id = R.id.gif_search_edit_text;
                AppCompatEditText searchEditText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, R.id.gif_search_edit_text);
                if (searchEditText != null) {
                    id = R.id.gif_search_recycler;
                    RecyclerView searchRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.gif_search_recycler);
                    if (searchRecycler != null) {
                        return new GifSearchBinding(rootView, divider, backButton, searchEditText, searchRecycler);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
