/*
 * Implemented by the Hilt-generated component; HiltEditText calls inject once, passing itself.
 */
package com.welleno.android.ui.feed.altefen.editor;

public interface EditorInjector {
    void inject(RichEditText richEdit);
}
