/*
 * Binds the file preview layout, rooted at a FrameLayout, to typed fields: an app bar and toolbar,
 * a CoordinatorLayout container, a PDFView, a preview layout, an icon, title and subtitle text,
 * open and retry buttons, and a progress bar. inflate creates the tree, and bind looks up every
 * child by id in a fixed sequence, throwing on the first one missing. No nested binding is built;
 * every field except root holds a view found by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.appbar.AppBarLayout;
import com.welleno.android.calderstewart.R;

/**
 * Binding for fragment_preview.xml [FrameLayout].
 */
public final class FragmentPreviewBinding implements ViewBinding {
    /**
     * The cast root view. Unlike the other fields, it is not looked up by id.
     */
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * A CoordinatorLayout found by id beneath the FrameLayout root; it is a different object from
     * root.
     */
    @NonNull
    public final CoordinatorLayout container;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final AppCompatButton open;

    @NonNull
    public final PDFView pdfView;

    @NonNull
    public final RelativeLayout previewLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatButton retry;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Called only from bind, once all twelve views are present.
     */
    private FragmentPreviewBinding(
            @NonNull FrameLayout root,
            @NonNull AppBarLayout appBar,
            @NonNull CoordinatorLayout container,
            @NonNull ImageView icon,
            @NonNull AppCompatButton open,
            @NonNull PDFView pdfView,
            @NonNull RelativeLayout previewLayout,
            @NonNull ProgressBar progressBar,
            @NonNull AppCompatButton retry,
            @NonNull TextView subtitle,
            @NonNull TextView title,
            @NonNull Toolbar toolbar) {
        this.root = root;
        this.appBar = appBar;
        this.container = container;
        this.icon = icon;
        this.open = open;
        this.pdfView = pdfView;
        this.previewLayout = previewLayout;
        this.progressBar = progressBar;
        this.retry = retry;
        this.subtitle = subtitle;
        this.title = title;
        this.toolbar = toolbar;
    }

    /**
     * id always holds the id currently being searched, so when a check fails it names that view.
     * For example, with appbar, container, icon, open and pdf_view found but preview_layout
     * missing, the chain exits holding the preview_layout id.
     */
    @NonNull
    public static FragmentPreviewBinding bind(@NonNull View view) {
        int id = R.id.appbar;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, id);
        if (appBarLayout != null) {
            id = com.google.android.material.R.id.container;
            CoordinatorLayout container = ViewBindings.findChildViewById(view, id);
            if (container != null) {
                id = com.google.firebase.R.id.icon;
                ImageView icon = ViewBindings.findChildViewById(view, id);
                if (icon != null) {
                    id = R.id.open;
                    AppCompatButton open = ViewBindings.findChildViewById(view, id);
                    if (open != null) {
                        id = R.id.pdf_view;
                        PDFView pdfView = ViewBindings.findChildViewById(view, id);
                        if (pdfView != null) {
                            id = R.id.preview_layout;
                            RelativeLayout previewytLayout = ViewBindings.findChildViewById(view, id);
                            if (previewytLayout != null) {
                                id = R.id.progress_bar;
                                ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
                                if (progressBar != null) {
                                    id = R.id.retry;
                                    AppCompatButton retry = ViewBindings.findChildViewById(view, id);
                                    if (retry != null) {
                                        id = R.id.subtitle;
                                        TextView subtitle = ViewBindings.findChildViewById(view, id);
                                        if (subtitle != null) {
                                            id = com.google.firebase.R.id.title;
                                            TextView title = ViewBindings.findChildViewById(view, id);
                                            if (title != null) {
                                                id = R.id.toolbar;
                                                Toolbar toolbar = ViewBindings.findChildViewById(view, id);
                                                if (toolbar != null) {
                                                    // The FrameLayout cast happens here, after every
                                                    // lookup. A root of another type is therefore
                                                    // reported as ClassCastException only when all
                                                    // children exist.
                                                    return new FragmentPreviewBinding(
                                                            (FrameLayout) view,
                                                            appBarLayout,
                                                            container,
                                                            icon,
                                                            open,
                                                            pdfView,
                                                            previewytLayout,
                                                            progressBar,
                                                            retry,
                                                            subtitle,
                                                            title,
                                                            toolbar);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Builds the message from the last id tried. getResourceName gives its package:type/entry
        // name, and it throws NotFoundException if the resources do not know the id.
        String resName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    /**
     * Inflates with attachToRoot false and adds the view to viewGroup only when attachToParent is
     * true, so the parent supplies layout parameters in either case.
     */
    @NonNull
    public static FragmentPreviewBinding inflate(
            @NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.fragment_preview, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
