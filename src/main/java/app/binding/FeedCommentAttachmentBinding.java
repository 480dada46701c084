/*
 * Binds an attachment layout whose only exposed view is its WrapperLayout root. No children are
 * looked up, so bind only checks the root for null and casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.widget.WrapperLayout;

import androidx.viewbinding.ViewBinding;

public final class FeedCommentAttachmentBinding implements ViewBinding {

    private final WrapperLayout rootView;

    /**
     * Only bind calls this, after the null check.
     */
    private FeedCommentAttachmentBinding(
        WrapperLayout rootView
    ) {
        this.rootView = rootView;
    }

    @Override
    public WrapperLayout getRoot() {
        return rootView;
    }

    public static FeedCommentAttachmentBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_feed_comment_attachment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FeedCommentAttachmentBinding bind(View rootView) {
        // No child lookup would touch rootView before the cast, and casting null succeeds. Without
        // this check a null root would yield a binding whose getRoot returns null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a WrapperLayout throws ClassCastException here.
        return new FeedCommentAttachmentBinding((WrapperLayout) rootView);
    }
}
