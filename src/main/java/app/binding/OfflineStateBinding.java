/*
 * Connects an offline-state view tree to typed fields: an ImageView, two TextView labels and an
 * AppCompatButton under a RelativeLayout root. The only factory is bind, which takes a tree the
 * caller has already built. bind casts the root, resolves the four children in order, and throws
 * with the first missing id's name. rootLayout and the private root behind getRoot are the same
 * object.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.calderstewart.R;

public final class OfflineStateBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView gandalfImage;

    @NonNull
    public final TextView offlineDescription;

    @NonNull
    public final TextView offlineTitle;

    @NonNull
    public final AppCompatButton retryButton;

    @NonNull
    public final RelativeLayout rootLayout;

    private OfflineStateBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rootLayout,
            @NonNull ImageView gandalfImage, @NonNull TextView offlineDescription,
            @NonNull TextView offlineTitle, @NonNull AppCompatButton retryButton) {
        this.root = rootView;
        this.rootLayout = rootLayout;
        this.gandalfImage = gandalfImage;
        this.offlineDescription = offlineDescription;
        this.offlineTitle = offlineTitle;
        this.retryButton = retryButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static OfflineStateBinding bind(@NonNull View rootView) {
        // Leaving the block early reports the id of the view that was not found.
        int id;
        missingId: {
            // The cast comes before any lookup, so a root of another type fails with
            // ClassCastException even when all children are present.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            // The layout id gandalf is exposed as the field gandalfImage. Renaming the id in the
            // layout without updating this constant makes the lookup return null and bind throw.
            id = R.id.gandalf;
            ImageView gandalfImage = ViewBindings.findChildViewById(rootView, id);
            if (gandalfImage == null) {
                break missingId;
            }

            id = R.id.offline_description;
            TextView offlineDescription = ViewBindings.findChildViewById(rootView, id);
            if (offlineDescription == null) {
                break missingId;
            }

            id = R.id.offline_title;
            TextView offlineTitle = ViewBindings.findChildViewById(rootView, id);
            if (offlineTitle == null) {
                break missingId;
            }

            id = R.id.retry;
            // The view with id retry must be an AppCompatButton or a subclass, or the assignment
            // throws ClassCastException.
            AppCompatButton retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            // rootLayout and the first argument are one view, so getRoot() returns rootLayout.
            return new OfflineStateBinding((RelativeLayout) rootView, rootLayout, gandalfImage,
                    offlineDescription, offlineTitle, retryButton);
        }
        // Reached only after a break, so id names the first child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
