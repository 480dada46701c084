/*
 * A one-character code entry field. An input filter caps its length at 1 and reports through a
 * relay when text arrives while the field is already full. Delete presses are routed to a second
 * relay through a wrapped input connection. The cursor is pinned to the end of the text.
 */
package com.welleno.android.ui.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

import com.jakewharton.rxrelay2.PublishRelay;

public class CodeInputEditText extends AppCompatEditText {
    private PublishRelay<CharSequence> deletePressedRelay;
    private PublishRelay<CharSequence> maxLengthHitRelay;

    public CodeInputEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        installFilters();
    }

    private void installFilters() {
        setFilters(new InputFilter[]{new MaxLengthFilter(1)});
    }

    /**
     * Created on first use, so the input connection and every caller share the same relay.
     */
    public PublishRelay<CharSequence> getDeletePressedObservable() {
        if (this.deletePressedRelay == null) {
            this.deletePressedRelay = PublishRelay.create();
        }
        return this.deletePressedRelay;
    }

    /**
     * Created on first use, so the filter and subscribers share the same relay.
     */
    public PublishRelay<CharSequence> getMaximumLengthHitObservable() {
        if (this.maxLengthHitRelay == null) {
            this.maxLengthHitRelay = PublishRelay.create();
        }
        return this.maxLengthHitRelay;
    }

    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        return new EmptyDeleteInputConnection(this, getDeletePressedObservable(), super.onCreateInputConnection(editorInfo), true);
    }

    protected void onSelectionChanged(int i, int i2) {
        super.onSelectionChanged(i, i2);
        // Moves the cursor back to the end after any selection change, so new input always lands
        // after the existing character.
        setSelection(getText().length());
    }

    class MaxLengthFilter extends InputFilter.LengthFilter {
        private final int maxLength;

        public MaxLengthFilter(int maxLength) {
            super(maxLength);
            this.maxLength = maxLength;
        }

        public CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
            // Counts the room left once the range being replaced is removed. With "5" in the field
            // and typing at the end, 1 - (1 - 0) = 0, so the typed text is emitted and the base
            // filter rejects it. If the "5" is selected and overwritten, 1 - (1 - 1) = 1, so
            // nothing is emitted.
            if ((this.maxLength - (spanned.length() - (i4 - i3))) == 0) {
                CodeInputEditText.this.getMaximumLengthHitObservable().accept(charSequence);
            }
            return super.filter(charSequence, i, i2, spanned, i3, i4);
        }
    }
}
