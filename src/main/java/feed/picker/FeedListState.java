/*
 * Holds the picker items the user has selected, so a picker can open with the previous selection
 * and write the new one back. setItems stores a copy of the given list, while getItems returns the
 * stored list itself.
 */
package feed.picker;

import com.welleno.android.core.data.model.ui.base.PickerItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.Relay;

public final class FeedListState {
    private List<PickerItem> items = new ArrayList<>();

    private Relay<List<PickerItem>> itemsSubject;

    @Inject
    public FeedListState() {
        itemsSubject = BehaviorRelay.create();
    }

    public final void setItems(List<PickerItem> items) {
        this.items = new ArrayList<>(items);
    }

    public final void clear() {
        items = new ArrayList<>();
    }

    public final List<PickerItem> getItems() {
        return items;
    }
}
