/*
 * Checks one cell of the code input through its two observables: typing a second character into a
 * full cell emits it, and deleting from an empty cell emits once. Text is written straight into
 * the cell's Editable, and deletes go through the InputConnection the cell creates.
 */
package com.welleno.android.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.view.ContextThemeWrapper;

import com.welleno.android.calderstewart.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** One cell of the code input: one character, a signal on typing past it, a signal on deleting from empty. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CodeInputEditTextTest {
    /**
     * Rebuilt in setUp, so each test starts with an empty cell.
     */
    private CodeInputEditText cell;
    private final List<String> lengthHits = new ArrayList<>();
    private final List<String> emptyDeletes = new ArrayList<>();

    @Before
    public void setUp() {
        // Built with the app's theme and no attribute set.
        cell = new CodeInputEditText(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.BlinkTheme), null);
        // Subscribed once, before any text is added, so every signal is captured as a string.
        cell.getMaximumLengthHitObservable().subscribe(s -> lengthHits.add(s.toString()));
        cell.getDeletePressedObservable().subscribe(s -> emptyDeletes.add(s.toString()));
    }

    @Test
    public void keepsOneCharacterAndReportsTheOneTypedPastIt() {
        cell.getText().append("4");
        assertTrue(lengthHits.isEmpty());
        // The cell is already full, so this character is kept out of the text and emitted instead.
        cell.getText().append("7");
        assertEquals("4", cell.getText().toString());
        assertEquals(List.of("7"), lengthHits);
    }

    @Test
    public void reportsABackspaceOnlyWhenTheCellIsEmpty() {
        // A keyboard delete reaches the cell through this connection, not through the Editable.
        InputConnection connection = cell.onCreateInputConnection(new EditorInfo());
        cell.getText().append("4");
        // With a character present the delete is an ordinary edit and emits nothing.
        connection.deleteSurroundingText(1, 0);
        assertTrue(emptyDeletes.isEmpty());

        cell.getText().clear();
        // From an empty cell the delete returns false and emits exactly once.
        assertFalse(connection.deleteSurroundingText(1, 0));
        assertEquals(1, emptyDeletes.size());
    }
}
