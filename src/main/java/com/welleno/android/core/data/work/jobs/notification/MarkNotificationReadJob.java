/*
 * Packages the marking of a single notification as read into a WorkManager request for
 * MarkNotificationReadWorker, constrained to a connected network. The id goes into input Data
 * under notification_id, and the factory's getter reads that exact key back in the worker.
 */
package com.welleno.android.core.data.work.jobs.notification;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;

import app.work2.DependentWorker;
import app.work2.InitialDateHelper;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MarkNotificationReadJob implements DependentWorker {

    public static final MarkNotificationReadJobFactory Companion = new MarkNotificationReadJobFactory();

    @NotNull
    private final Data data;

    @NotNull
    private final String tag;

    @NotNull
    private final ExistingWorkPolicy policy;

    @NotNull
    private final OneTimeWorkRequest request;

    /**
     * Every instance gets the same constant tag whatever the notification id, so a tag lookup
     * cannot tell two of these jobs apart.
     */
    public MarkNotificationReadJob(@NotNull final String notificationId) {
        final Data build = InitialDateHelper.instance.buildInitialDateData()
                .putString("notification_id", notificationId)
                .build();
        this.data = build;
        this.tag = "MARK_NOTIFICATION_READ";
        this.policy = ExistingWorkPolicy.REPLACE;
        // The request is built once here. Exponential backoff from a one-second base applies only
        // when the worker returns retry.
        this.request = new OneTimeWorkRequest.Builder(MarkNotificationReadWorker.class).addTag(this.getTag()).setInputData(this.data).setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.SECONDS).setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()).build();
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

    public static final class MarkNotificationReadJobFactory {

        private MarkNotificationReadJobFactory() {
        }

        /**
         * Returns null when the key is missing, and the worker treats that as failure.
         */
        @Nullable
        public String getNotificationId(@NotNull final Data data) {
            return data.getString("notification_id");
        }

    }
}
