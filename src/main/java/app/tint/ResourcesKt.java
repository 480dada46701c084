/*
 * Reads float resources, either choosing between two ids by a dark flag or reading a given id,
 * with a fallback for platforms before Q.
 */
package app.tint;

import android.content.res.Resources;
import android.util.TypedValue;

import kotlin.jvm.internal.Intrinsics;
import app.rx.holder.DimenIds;
import app.util.AndroidVersionKt;

public final class ResourcesKt {
    public static final float getFloatForMode(Resources resources, boolean dark) {
        Intrinsics.checkNotNullParameter(resources, "<this>");
        return getFloatResource(resources, dark ? DimenIds.alternateFloat : DimenIds.defaultFloat);
    }

    public static final float getFloatResource(Resources resources, int resId) {
        Intrinsics.checkNotNullParameter(resources, "<this>");
        // Resources.getFloat exists only from API 29; before that, the value is read into a
        // TypedValue with references resolved and then unpacked as a float.
        if (AndroidVersionKt.isAtLeastQ()) {
            return resources.getFloat(resId);
        }
        TypedValue typedValue = new TypedValue();
        resources.getValue(resId, typedValue, true);
        return typedValue.getFloat();
    }
}
