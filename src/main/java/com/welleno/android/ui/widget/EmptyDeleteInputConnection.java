/*
 * Reports a backspace pressed on an empty field through a relay instead of passing it to the
 * editor. A soft keyboard's one-character backward delete is first turned into DEL key events, so
 * both hardware and soft keyboard deletes reach the same empty-text check in sendKeyEvent.
 */
package com.welleno.android.ui.widget;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

import com.jakewharton.rxrelay2.PublishRelay;

public class EmptyDeleteInputConnection extends InputConnectionWrapper {

    private final AppCompatEditText editText;
    private final PublishRelay<CharSequence> emptyTextSubject;

    /**
     * Package-private; target and mutable go unchanged to InputConnectionWrapper, and the field
     * and relay are only read later in sendKeyEvent.
     */
    EmptyDeleteInputConnection(AppCompatEditText editText, PublishRelay<CharSequence> emptyTextSubject, InputConnection target, boolean mutable) {
        super(target, mutable);
        this.editText = editText;
        this.emptyTextSubject = emptyTextSubject;
    }

    @Override public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // Example: (1, 0) becomes key events, while (2, 0) or (0, 1) passes through as text
        // deletion.
        boolean sendDelEvent = beforeLength == 1 && afterLength == 0;
        if (sendDelEvent) {//Turn a single backward delete into DEL key down and up events
            // Both events go through this class's sendKeyEvent; on empty text the down event
            // returns false, so && short-circuits and no up event is sent.
            return this.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                    && this.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        } else { //if not interested, pass on normally
            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }

    @Override public boolean sendKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
            if (editText.getText().length() == 0) {
                emptyTextSubject.accept(editText.getEditableText());
                return false;
            }
            else {
                return super.sendKeyEvent(event);
            }
        }
        // Every other key, and DEL up events, pass through unchanged.
        return super.sendKeyEvent(event);
    }
}
