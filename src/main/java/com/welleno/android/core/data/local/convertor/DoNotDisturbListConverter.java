/*
 * Flattens DoNotDisturb entries into one string, with six fields per entry joined by "]]]" and
 * entries joined by "___,___". Reading splits the string into entries, then each entry into
 * fields, and rebuilds each entry from its fields in the order they were written. Both methods
 * must therefore change together.
 */
package com.welleno.android.core.data.local.convertor;

import com.welleno.android.core.data.model.entity.account.DoNotDisturb;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import java.util.ArrayList;
import java.util.List;

public final class DoNotDisturbListConverter {
    private final String objectSeperator = "___,___";

    private final String fieldSeperator = "]]]";

    public final String convertDoNotDisturbListToString(List<DoNotDisturb> dnd) {
        if (dnd == null || dnd.isEmpty()) return "";

        StringBuilder str = new StringBuilder();
        for (int dndItemIndex = 0; dndItemIndex < dnd.size(); dndItemIndex++) {
            DoNotDisturb dndItem = dnd.get(dndItemIndex);
            // StringBuilder writes any null value as the text "null", which the reader turns back
            // into null for every field except the id.
            str.append(dndItem.getId())
                    .append(this.fieldSeperator)
                    .append(DateTimeConverter.dateToTimestamp(dndItem.getStartDate()))
                    .append(this.fieldSeperator)
                    .append(LocalTimeConverter.INSTANCE.timeToString(dndItem.getStartTime()))
                    .append(this.fieldSeperator)
                    .append(DateTimeConverter.dateToTimestamp(dndItem.getEndDate()))
                    .append(this.fieldSeperator)
                    .append(LocalTimeConverter.INSTANCE.timeToString(dndItem.getEndTime()))
                    .append(this.fieldSeperator)
                    .append(dndItem.getRepeat());

            // The separator goes only between entries, so entries A and B become A___,___B, with
            // nothing after the last one.
            if (dndItemIndex < (dnd.size() - 1)) {
                str.append(this.objectSeperator);
            }
        }

        return str.toString();
    }

    public final List<DoNotDisturb> convertStringToDoNotDisturbList(String dndString) {
        if (dndString == null || dndString.length() == 0) return CollectionsKt.emptyList();

        List<DoNotDisturb> dndItems = new ArrayList<>();
        // Trailing empty pieces are dropped, so a string that ends with the entry separator gives
        // no blank entry.
        List<String> objectItems = CollectionsKt.dropLastWhile(new Regex(this.objectSeperator).split(dndString, 0), item -> item.length() == 0);
        List<String[]> objectFields = new ArrayList<>();

        for (String objectItem : objectItems) {
            // Trailing empty fields are kept, so an empty last field still gives fields[5].
            List<String> fields = new Regex(this.fieldSeperator).split(objectItem, 0);
            objectFields.add(fields.toArray(new String[0]));
        }

        // Every entry needs at least six fields, or indexing throws
        // ArrayIndexOutOfBoundsException. Any extra fields are ignored.
        for (String[] fields : objectFields) {
            // The fields are read in the writer's order: id, start date, start time, end date, end
            // time, repeat. The id is taken as is, without the "null" check the others get.
            DoNotDisturb dndItem = new DoNotDisturb(
                    fields[0],
                    !Intrinsics.areEqual(fields[1], "null") ? DateTimeConverter.fromTimestamp(fields[1]) : null,
                    !Intrinsics.areEqual(fields[2], "null") ? LocalTimeConverter.INSTANCE.fromTimestamp(fields[2]) : null,
                    !Intrinsics.areEqual(fields[3], "null") ? DateTimeConverter.fromTimestamp(fields[3]) : null,
                    !Intrinsics.areEqual(fields[4], "null") ? LocalTimeConverter.INSTANCE.fromTimestamp(fields[4]) : null,
                    !Intrinsics.areEqual(fields[5], "null") ? fields[5] : null);
            dndItems.add(dndItem);
        }
        return dndItems;
    }
}
