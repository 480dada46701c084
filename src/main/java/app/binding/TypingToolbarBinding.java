/*
 * Wraps an already-inflated TypingToolbar view. With no inflate method, callers must create the
 * view and pass it to bind, which casts it and uses it as both the root and the public field.
 */
package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.welleno.android.ui.conversation.TypingToolbar;

public final class TypingToolbarBinding implements ViewBinding {
    public final TypingToolbar typingToolbar;
    private final TypingToolbar rootView;

    private TypingToolbarBinding(TypingToolbar rootView, TypingToolbar typingToolbar) {
        this.rootView = rootView;
        this.typingToolbar = typingToolbar;
    }

    @Override
    public TypingToolbar getRoot() {
        return this.rootView;
    }

    public static TypingToolbarBinding bind(View rootView) {
        if (rootView != null) {
            TypingToolbar typingToolbar = (TypingToolbar) rootView;
            return new TypingToolbarBinding(typingToolbar, typingToolbar);
        }
        throw new NullPointerException("rootView");
    }
}
