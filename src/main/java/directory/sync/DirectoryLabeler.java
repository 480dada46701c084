/*
 * Copies a directory list into a new list and inserts an alphanumeric label item ahead of each
 * contact whose display-name initial differs from the last labelled initial.
 */
package directory.sync;

import com.welleno.android.core.data.model.ui.directory.DirectoryItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public interface DirectoryLabeler {
    public static final class LabelerDefaults {

        // Puts a label with the upper-cased initial before the first contact of each new initial.
        public static List<DirectoryItem> insertAlphaNumericLabels(DirectoryLabeler labeler, List<? extends DirectoryItem> list) {
            Intrinsics.checkNotNullParameter(list, "list");
            final ArrayList items = new ArrayList();
            Iterable iterable = (Iterable) list;
            ArrayList results = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Character lastInitial = null;
            for (DirectoryItem directoryItem : (Iterable<DirectoryItem>) iterable) {
                // No label is added right after an existing label, for the current user's entry,
                // or for non-contact items; those items are copied through unchanged.
                if (!(CollectionsKt.lastOrNull(items) instanceof DirectoryItem.AlphaNumericLabelItem) && (directoryItem instanceof DirectoryItem.ContactItem) && !((DirectoryItem.ContactItem) directoryItem).isCurrentUser()) {
                    String displayName = ((DirectoryItem.ContactItem) directoryItem).getDisplayName();
                    Character initial = displayName != null && displayName.length() > 0 ? Character.valueOf(Character.toUpperCase(StringsKt.first(displayName))) : null;
                    // Names that are null or empty get no label and leave lastInitial alone. Only
                    // the last label is compared, so anna, Alex, bob give A, anna, Alex, B, bob,
                    // while unsorted input such as Amy, Ben, Al gets a second A label.
                    if (initial != null && !Intrinsics.areEqual(initial, lastInitial)) {
                        items.add(new DirectoryItem.AlphaNumericLabelItem(initial.toString(), null));
                        lastInitial = initial;
                    }
                }
                results.add(items.add(directoryItem));
            }
            return items;
        }
    }
}
