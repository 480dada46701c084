/*
 * Connects the share screen's layout to typed fields. inflate builds the view tree and passes its
 * root to bind. bind looks up the one required child by id and either returns a binding or throws
 * with the name of the missing id. The root FrameLayout is stored twice: as the private root
 * behind getRoot, and as rootLayout.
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

import com.welleno.android.calderstewart.R;

public final class ActivityShareBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final FrameLayout rootLayout;

    private ActivityShareBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootLayout,
            @NonNull FrameLayout contentContainer) {
        this.root = rootView;
        this.rootLayout = rootLayout;
        this.contentContainer = contentContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is not
        // added anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // without adding the view. When attachToParent is true, parent must be non-null, or
        // addView throws.
        View root = inflater.inflate(R.layout.activity_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityShareBinding bind(@NonNull View rootView) {
        // Leaving the block early reports the id of the view that was not found.
        int id;
        missingId: {
            // The root must itself be a FrameLayout. Any other type fails this cast with
            // ClassCastException before content_container is searched for.
            FrameLayout rootLayout = (FrameLayout) rootView;

            id = R.id.content_container;
            FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            return new ActivityShareBinding((FrameLayout) rootView, rootLayout, contentContainer);
        }
        // getResourceName turns the id last assigned into its full package:type/entry name, so the
        // message names the exact view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
