/*
 * Connects a video player layout to typed fields. Its FrameLayout root holds a BlinkImageViewImpl
 * and a FrameLayout container. inflate builds the tree and passes it to bind. bind finds the two
 * children, then casts the root to serve as playerFrame, and throws with the first missing id's
 * name. The file's unqualified R is the Material library's resource class, so app resources are
 * written with their full name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.R;
import com.welleno.android.ui.widget.image.BlinkImageViewImpl;

public final class ViewVideoPlayerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final BlinkImageViewImpl blinkImage;

    @NonNull
    public final FrameLayout imageContainer;

    @NonNull
    public final FrameLayout playerFrame;

    private ViewVideoPlayerBinding(@NonNull FrameLayout rootView,
            @NonNull BlinkImageViewImpl blinkImage, @NonNull FrameLayout imageContainer,
            @NonNull FrameLayout playerFrame) {
        this.root = rootView;
        this.blinkImage = blinkImage;
        this.imageContainer = imageContainer;
        this.playerFrame = playerFrame;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is named through the fully qualified app R because the unqualified R here
        // refers to the Material library. It is inflated unattached and added only when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(com.welleno.android.calderstewart.R.layout.view_video_player,
                parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewVideoPlayerBinding bind(@NonNull View rootView) {
        // Leaving the block early reports the id of the view that was not found.
        int id;
        missingId: {
            // This lookup uses the Material library's image id, while image_container below uses
            // the app's id. The view found must be a BlinkImageViewImpl or the assignment throws
            // ClassCastException.
            id = R.id.image;
            BlinkImageViewImpl blinkImage = ViewBindings.findChildViewById(rootView, id);
            if (blinkImage == null) {
                break missingId;
            }

            id = com.welleno.android.calderstewart.R.id.image_container;
            FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
            if (imageContainer == null) {
                break missingId;
            }

            // playerFrame is the root itself, cast after both lookups. A root that is not a
            // FrameLayout throws ClassCastException here. playerFrame and the private root are the
            // same object.
            FrameLayout playerFrame = (FrameLayout) rootView;

            return new ViewVideoPlayerBinding((FrameLayout) rootView, blinkImage, imageContainer,
                    playerFrame);
        }
        // Reached only by a break, so id names the child whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
