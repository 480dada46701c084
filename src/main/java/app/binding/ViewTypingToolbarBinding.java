/*
 * Connects toolbar content to typed fields: an AvatarView, two MaterialTextView labels and their
 * LinearLayoutCompat container. inflateInto adds the layout straight into the caller's parent and
 * then binds parent itself. As a result, getRoot returns that parent, not a view created by this
 * layout. bind resolves the four children in order and throws with the name of the first missing
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.widget.image.AvatarView;

public final class ViewTypingToolbarBinding implements ViewBinding {
    @NonNull
    private final View root;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final MaterialTextView subtitle;

    @NonNull
    public final MaterialTextView title;

    @NonNull
    public final LinearLayoutCompat titles;

    private ViewTypingToolbarBinding(@NonNull View rootView, @NonNull AvatarView avatar,
            @NonNull MaterialTextView subtitle, @NonNull MaterialTextView title,
            @NonNull LinearLayoutCompat titles) {
        this.root = rootView;
        this.avatar = avatar;
        this.subtitle = subtitle;
        this.title = title;
        this.titles = titles;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ViewTypingToolbarBinding inflateInto(@NonNull LayoutInflater inflater,
                                                       @NonNull ViewGroup parent) {
        // parent is required because the layout is attached into it, and it also becomes the
        // binding's root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate with a non-null root attaches the inflated views to parent. Its
        // return value is not used, since bind searches from parent.
        inflater.inflate(R.layout.view_typing_toolbar, parent);
        return bind(parent);
    }

    /**
     * rootView is never cast, so any view whose descendants carry these four ids can be bound, and
     * it is stored as the root as is.
     */
    @NonNull
    public static ViewTypingToolbarBinding bind(@NonNull View rootView) {
        // Leaving the block early reports the id of the view that was not found.
        int id;
        missingId: {
            id = R.id.toolbar_avatar;
            AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.toolbar_subtitle;
            MaterialTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toolbar_titles;
            LinearLayoutCompat titles = ViewBindings.findChildViewById(rootView, id);
            if (titles == null) {
                break missingId;
            }

            return new ViewTypingToolbarBinding(rootView, avatar, subtitle, title, titles);
        }
        // id still holds the id whose lookup failed, so getResourceName gives that view's full
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
