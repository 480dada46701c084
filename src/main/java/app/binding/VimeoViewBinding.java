/*
 * Binds a video view made of an aspect ratio image, a click overlay and a WebView. inflate adds
 * the layout straight into a required parent and binds the parent, so the parent becomes the root.
 * bind looks up the three children below its root and throws on the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.widget.image.aspectratioimageview.AspectRatioImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VimeoViewBinding implements ViewBinding {

    /**
     * Plain View because the root is the parent given to inflate, or any view passed to bind.
     */
    private final View rootView;

    public final AspectRatioImageView aspectView;

    /**
     * Kept as an untyped View. Only its presence is checked, not its widget class.
     */
    public final View clickOverlay;

    public final WebView webview;

    private VimeoViewBinding(
        View rootView,
        AspectRatioImageView aspectView,
        View clickOverlay,
        WebView webview
    ) {
        this.rootView = rootView;
        this.aspectView = aspectView;
        this.clickOverlay = clickOverlay;
        this.webview = webview;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static VimeoViewBinding inflate(LayoutInflater inflater,
        ViewGroup parent) {
        // The layout is attached to parent and bound through it, so a null parent is rejected up
        // front with a NullPointerException carrying "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }

        // With a non-null root this inflate attaches the views to parent. Repeated calls add
        // repeated copies.
        inflater.inflate(R.layout.view_vimeo, parent);
        // Binding the parent makes getRoot return parent, not a separate layout root.
        return bind(parent);
    }

    public static VimeoViewBinding bind(View rootView) {
        int __viewId;
        __viewId = R.ViewIds.aspect_view;
        AspectRatioImageView aspectView = (AspectRatioImageView) ViewBindings.findChildViewById(rootView, __viewId);
        if (aspectView != null) {
            __viewId = R.ViewIds.click_overlay;
            View clickOverlay = ViewBindings.findChildViewById(rootView, __viewId);
            if (clickOverlay != null) {
                __viewId = R.ViewIds.webview;
                WebView webview = (WebView) ViewBindings.findChildViewById(rootView, __viewId);
                if (webview != null) {
                    return new VimeoViewBinding(
                        rootView,
                        aspectView,
                        clickOverlay,
                        webview
                    );
                }
            }
        }
        // Runs only when a lookup returned null. __viewId still holds that view's ID for the
        // message.
        String missingId = rootView.getResources().getResourceName(__viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
