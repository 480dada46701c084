package app.picker;

import com.jakewharton.rxrelay2.PublishRelay;
import com.welleno.android.core.data.model.ui.base.PickerItem;
import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import picker.model.PickerItemChange;

/**
 * State to manage the list of items which are selected by a user from a list of picker items.
 *
 * This state provides access to a list of selected PickerItem's.
 *
 * Listen to changeStream for granular updates
 *
 *  OR
 *
 * Listen to list stream for full updates / initialise list
 *
 * Interact via the toggleItem function to notify the state of a change to the list.
 */
public final class PickerListState {

    private List<PickerItem> items = new ArrayList();
    private PublishRelay<List<PickerItem>> listStream;
    private PublishRelay<PickerItemChange> changeStream;

    public PickerListState() {
        PublishRelay<List<PickerItem>> relay = PublishRelay.create();
        this.listStream = relay;
        PublishRelay<PickerItemChange> relay2 = PublishRelay.create();
        this.changeStream = relay2;
    }

    /**
     * Items are matched by id, not by equals. An unmatched item is appended; otherwise every item
     * with that id is removed. The change event is sent first, then the full list.
     */
    public final void toggleItem(PickerItem item) {
        Iterable<PickerItem> currentItems = this.items;
        // true when no selected item has the same id
        boolean isNew = true;
        // An empty selection skips the scan, so any item counts as new.
        if (!(currentItems instanceof Collection) || !((Collection<PickerItem>) currentItems).isEmpty()) {
            Iterator<PickerItem> iterator = currentItems.iterator();

            while (iterator.hasNext()) {
                PickerItem it = iterator.next();
                if (Intrinsics.areEqual(it.getId(), item.getId())) {
                    isNew = false;
                    break;
                }
            }
        }

        if (isNew) {
            this.items.add(item);
            this.changeStream.accept(new PickerItemChange(item, true));
        } else {
            Collection<PickerItem> remaining = new ArrayList();
            Iterator<PickerItem> iterator = this.items.iterator();

            while (iterator.hasNext()) {
                PickerItem it = iterator.next();
                if (!Intrinsics.areEqual(it.getId(), item.getId())) {
                    remaining.add(it);
                }
            }

            // Removal replaces the list, but an add changes the current one in place. A list taken
            // earlier from getItems() sees adds, not removals.
            this.items = CollectionsKt.toMutableList(remaining);
            this.changeStream.accept(new PickerItemChange(item, false));
        }

        this.listStream.accept(this.items);
    }

    public final void setItems(List<PickerItem> items) {
        this.items = CollectionsKt.toMutableList((Collection<PickerItem>) items);
        // The caller's list is emitted, not the copy stored here.
        this.listStream.accept(items);
    }

    public final void clear() {
        // Nothing is emitted, so subscribers keep the last list until the next toggle or
        // setItems().
        this.items = new ArrayList();
    }

    public final Observable<PickerItemChange> getChanges() {
        return this.changeStream;
    }

    public final Observable<List<PickerItem>> getItemsStream() {
        // New subscribers get the current items first, then every later list.
        Observable<List<PickerItem>> stream = this.listStream.startWith(this.items);
        return stream;
    }

    public final List<PickerItem> getItems() {
        return this.items;
    }
}
