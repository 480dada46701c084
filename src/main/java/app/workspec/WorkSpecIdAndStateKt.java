package app.workspec;

import app.collections.l_2;

public final class WorkSpecIdAndStateKt {
    /**
     * Keeps only the id and the current state of the WorkSpec.
     */
    public static final WorkSpecIdAndState toWorkSpecIdAndState(WorkSpec workSpec) {
        l_2.f(workSpec, "<this>");
        return new WorkSpecIdAndState(workSpec.id, workSpec.getState());
    }
}
