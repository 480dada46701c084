/*
 * Pairs a WorkSpec's id and state into a new WorkSpec.IdAndState and throws on a null spec.
 */
package app.workspec;

import androidx.work.impl.model.WorkSpec;
import kotlin.jvm.internal.Intrinsics;

public final class WorkSpecIdAndStateKt {
    public static final WorkSpec.IdAndState toWorkSpecIdAndState(WorkSpec workSpec) {
        Intrinsics.checkNotNullParameter(workSpec, "<this>");
        return new WorkSpec.IdAndState(workSpec.id, workSpec.state);
    }
}
