/*
 * Binds the small more-attachment layout, whose only tracked child is the text view under
 * more_text. inflate builds it detached, adds it to parent when asked, and calls bind. bind throws
 * with the id's resource name if that text view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welleno.android.calderstewart.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MoreAttachmentBinding implements ViewBinding {
    /**
     * bind casts the root to LinearLayout, so the layout's root must be one.
     */
    private final LinearLayout rootView;

    public final TextView moreText;

    private MoreAttachmentBinding(LinearLayout rootView, TextView moreText) {
        this.rootView = rootView;
        this.moreText = moreText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MoreAttachmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent must be non-null when attachToParent is true; the add happens separately after
        // inflating detached.
        View root = inflater.inflate(R.layout.partial_more_attachment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MoreAttachmentBinding bind(View rootView) {
        int id;
        id = R.ViewIds.more_text;
        TextView moreText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (moreText != null) {
            return new MoreAttachmentBinding((LinearLayout) rootView, moreText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
