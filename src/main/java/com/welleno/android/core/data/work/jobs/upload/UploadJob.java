package com.welleno.android.core.data.work.jobs.upload;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;

import java.util.concurrent.TimeUnit;

import app.work2.DependentWorker;
import app.work2.InitialDateHelper;

/**
 * Work request that uploads the attachments of one feed post waiting to be sent (its processor
 * state); once they are all up, the post itself is sent.
 */
public final class UploadJob implements DependentWorker {
    public static final UploadJobFactory FACTORY = new UploadJobFactory();

    private final Data inputData;
    private final String tag;
    private final OneTimeWorkRequest workRequest;

    private UploadJob(String eventId) {
        this.inputData = InitialDateHelper.INSTANCE.buildInitialDateData().putString("event_id", eventId).build();
        // One upload job per post: a restart of the same post replaces the running one.
        this.tag = "UPLOAD_FEED_EVENT_" + eventId;
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        this.workRequest = new OneTimeWorkRequest.Builder(UploadWorker.class).addTag(tag).setInputData(inputData)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1L, TimeUnit.SECONDS).setConstraints(constraints).build();
    }

    public static UploadJob create(String eventId) {
        return new UploadJob(eventId);
    }

    @Override
    public OneTimeWorkRequest getRetryPolicy() {
        return workRequest;
    }

    @Override
    public ExistingWorkPolicy getWorkNotifier() {
        return ExistingWorkPolicy.REPLACE;
    }

    @Override
    public String getTag() {
        return tag;
    }

    public static final class UploadJobFactory {
        private UploadJobFactory() {
        }

        public String readEventId(Data data) {
            return data.getString("event_id");
        }
    }
}
