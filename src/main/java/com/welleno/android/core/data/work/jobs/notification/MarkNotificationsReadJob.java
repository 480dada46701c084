/*
 * Packages marking notifications as read in bulk into a WorkManager request for
 * MarkNotificationsReadWorker, constrained to a connected network. DateUtilsKt.toDateTimeString
 * writes the cutoff time into input Data as a string. DateTimeConverter.fromTimestamp parses it
 * back in the factory, so those two formats must agree, or the worker quietly uses the current
 * time instead.
 */
package com.welleno.android.core.data.work.jobs.notification;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;

import app.util.DateUtilsKt;
import app.work2.DependentWorker;
import app.work2.InitialDateHelper;

import com.welleno.android.core.data.local.convertor.DateTimeConverter;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;

public final class MarkNotificationsReadJob implements DependentWorker {

    public static final MarkNotificationsReadJobFactory Companion = new MarkNotificationsReadJobFactory();

    @NotNull
    private final String tag;

    @NotNull
    private final Data data;

    @NotNull
    private final ExistingWorkPolicy policy;

    @NotNull
    private final OneTimeWorkRequest request;

    public MarkNotificationsReadJob(@NotNull final DateTime time) {
        final Data build = InitialDateHelper.instance.buildInitialDateData()
                .putString("TIME", DateUtilsKt.toDateTimeString(time))
                .build();
        this.data = build;
        // The tag is a constant shared by every instance, whatever time the instance carries.
        this.tag = "MARK_NOTIFICATIONS_READ";
        this.policy = ExistingWorkPolicy.REPLACE;
        // The request is built once. Exponential backoff from a one-second base applies only when
        // the worker returns retry.
        this.request = new OneTimeWorkRequest.Builder(MarkNotificationsReadWorker.class).addTag(this.getTag()).setInputData(this.data).setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.SECONDS).setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()).build();
    }

    @Override
    @NotNull
    public OneTimeWorkRequest getRetryPolicy() {
        return this.request;
    }

    @Override
    @NotNull
    public ExistingWorkPolicy getWorkNotifier() {
        return policy;
    }

    @Override
    @NotNull
    public String getTag() {
        return this.tag;
    }

    public static final class MarkNotificationsReadJobFactory {

        private MarkNotificationsReadJobFactory() {
        }

        /**
         * The fallback time is taken when this getter runs in the worker, which may be well after
         * the job was queued.
         */
        @NotNull
        public DateTime getTime(@NotNull final Data data) {
            DateTime time = DateTimeConverter.fromTimestamp(data.getString("TIME"));
            // Falls back to the current time when no valid timestamp is stored
            if (time == null) {
                time = DateTime.now();
            }
            return time;
        }

    }

}
