/*
 * Plain unit tests, without Robolectric, for the selection rules behind the profile editor's
 * pickers. PickerListState keeps the picked items and toggles them by id, reporting each toggle on
 * a change stream and each new list on a list stream. PickerSelections holds one pick per field
 * until cleared. PickerFetchUiEvent and AllItem are checked through their Kotlin default-argument
 * helpers, called directly with bit masks. Items come from a single helper, so only their id and
 * title vary.
 */
package app.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.welleno.android.core.data.model.ui.base.PickerItem;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import account.edit.PickerSelections;
import io.reactivex.observers.TestObserver;
import picker.model.AllItem;
import picker.model.PickerFetchUiEvent;
import picker.model.PickerItemChange;

/**
 * J41 profile editor pickers: what a picker keeps selected (toggling by id), what the profile
 * editor keeps of the pickers' choices, and the search events the picker lists fetch with.
 */
public class PickerSelectionRulesTest {

    /**
     * Builds a PickerItem from an id and a title, giving every other constructor argument the same
     * fixed value each time.
     */
    private static PickerItem item(String id, String title) {
        return new PickerItem(id, title, "", "", "", false, false, false, false, null, true, false, null, null, null);
    }

    @Test
    public void togglingByIdAddsThenRemovesAndReportsEachChange() {
        PickerListState state = new PickerListState();
        // Both streams are subscribed before the first toggle, so every emission is recorded.
        TestObserver<PickerItemChange> changes = state.getChanges().test();
        TestObserver<List<PickerItem>> lists = state.getItemsStream().test();

        state.toggleItem(item("1", "Ann"));
        state.toggleItem(item("2", "Ben"));
        // another object with the same id counts as the same pick
        state.toggleItem(item("1", "Ann (renamed)"));

        // Trace: the first toggle gives [1], the second [1, 2], and the renamed item with id 1
        // matches by id and is removed, leaving [2].
        assertEquals(Collections.singletonList("2"), ids(state.getItems()));
        changes.assertValueCount(3);
        // Each change carries the object that was passed in, with true for added and false for
        // removed, so the third change holds the renamed object.
        assertEquals(new PickerItemChange(item("1", "Ann"), true), changes.values().get(0));
        assertEquals(new PickerItemChange(item("1", "Ann (renamed)"), false), changes.values().get(2));
        // the stream starts with the state at subscription, then one list a toggle
        assertEquals(4, lists.valueCount());
    }

    @Test
    public void presetSelectionsAreCopiedAndClearedWithTheView() {
        PickerListState state = new PickerListState();
        List<PickerItem> preset = Arrays.asList(item("1", "Ann"), item("2", "Ben"));

        // Arrays.asList gives a fixed-size list; the size check below shows the toggle grew the
        // state's own list, not the preset.
        state.setItems(preset);
        state.toggleItem(item("3", "Cat"));
        assertEquals(2, preset.size());
        assertEquals(Arrays.asList("1", "2", "3"), ids(state.getItems()));

        // clear empties the picked items, as when the picker's view goes away.
        state.clear();
        assertTrue(state.getItems().isEmpty());
    }

    @Test
    public void theProfileEditorKeepsOnePickPerFieldUntilCleared() {
        PickerSelections selections = new PickerSelections();
        // An unset field reads as null; a set field is a wrapper that is opened with getOrNull.
        assertNull(selections.getCompany());

        selections.selectCompany(item("c1", "Acme"));
        // A second company replaces the first, so c2 is the one kept.
        selections.selectCompany(item("c2", "Globex"));
        selections.selectLocation(item("l1", "Leeds"));

        assertEquals("c2", selections.getCompany().getOrNull().getId());
        assertEquals("l1", selections.getLocation().getOrNull().getId());
        assertNull(selections.getManager());

        selections.clear();
        assertNull(selections.getCompany());
        assertNull(selections.getLocation());
    }

    @Test
    public void aSearchWithoutTextIsANewEmptyQueryAndTypedTextIsNewToo() {
        // The no-argument form is the initial search: an empty query flagged as new.
        PickerFetchUiEvent initial = new PickerFetchUiEvent();
        assertEquals("", initial.getQuery());
        assertTrue(initial.isNewQuery());
        assertTrue(new PickerFetchUiEvent("ann").isNewQuery());

        // the Kotlin default-argument forms the list fragment uses: mask 3 resets both, mask 2 the flag
        assertEquals(initial, new PickerFetchUiEvent(null, false, 3, null));
        assertEquals(new PickerFetchUiEvent("ann", true), new PickerFetchUiEvent("ann", false, 2, null));

        // paging keeps the query and turns the flag off
        PickerFetchUiEvent nextPage = PickerFetchUiEvent.copyWithDefaults$default(new PickerFetchUiEvent("ann"), null, false, 1, null);
        assertEquals("ann", nextPage.getQuery());
        assertFalse(nextPage.isNewQuery());
    }

    @Test
    public void theAllRowCopiesOnlyItsCheckedState() {
        AllItem all = new AllItem("all", "Everyone", "All people", "", "", true, false);

        // Mask 63 sets bits for the first six arguments, so they keep the receiver's values and
        // the sixth argument's false is ignored. Only the seventh argument, true, is taken, and
        // this test reads it as the checked state.
        AllItem checked = AllItem.copyWithDefaults$default(all, null, null, null, null, null, false, true, 63, null);

        assertTrue(checked.isSelected());
        assertEquals("Everyone", checked.getTitle());
        assertEquals("all", checked.getId());
        // The copy leaves the original row unchecked.
        assertFalse(all.isSelected());
    }

    /**
     * Maps items to their ids in order, so lists compare by id alone.
     */
    private static List<String> ids(List<PickerItem> items) {
        String[] ids = new String[items.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = items.get(i).getId();
        }
        return Arrays.asList(ids);
    }
}
