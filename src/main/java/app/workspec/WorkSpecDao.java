/*
 * Declares data-access operations on WorkManager WorkSpec records. They list all, enqueued or
 * eligible specs, read or update one spec by id (state, output, run attempts, enqueue and schedule
 * times) and find unfinished work by name or tag.
 */
package app.workspec;

import android.annotation.SuppressLint;

import androidx.work.Data;
import androidx.work.impl.model.WorkSpec;

import java.util.List;

/**
 * Suppresses Android lint's warning about parameters and return types that carry no nullness
 * annotation.
 */
@SuppressLint("UnknownNullness")
public interface WorkSpecDao {
    List<WorkSpec> getAllWorkSpecs();

    List<String> getAllWorkSpecIds();

    List<WorkSpec> getAllEnqueued();

    List<WorkSpec> getEligibleWorkSpecs(long currentTimeMillis);

    int markWorkSpecScheduled(String id, long startTime);

    void insertWorkSpec(WorkSpec workSpec);

    List<Data> getInputsForWorkSpecId(String id);

    WorkSpec getWorkSpec(String id);

    void delete(String id);

    int getRunAttemptCount(String id);

    int resetScheduledState();

    void setOutput(String id, Data output);

    void resetWorkSpecOutput(String id);

    int updateState(androidx.work.WorkInfo.State state, String id);

    int resetWorkSpecRunAttemptCount(String id);

    List<WorkSpec.IdAndState> getProgressForId(String id);

    List<WorkSpec> getWorkSpecsByLimit(int limit);

    List<WorkSpec> getWorkSpecsByPriorityLimit(int limit);

    void updateWorkSpec(WorkSpec workSpec);

    void setLastEnqueueTime(String id, long enqueueTime);

    List<String> getUnfinishedWorkWithName(String name);

    List<String> getUnfinishedWorkWithTag(String tag);

    androidx.work.WorkInfo.State getStateForId(String id);

    boolean hasUnfinishedWork();
}
