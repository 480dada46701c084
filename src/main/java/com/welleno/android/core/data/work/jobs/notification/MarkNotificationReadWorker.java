/*
 * Runs inside WorkManager to mark one notification read through the database from
 * WorkerDependencies. createWork checks the input with the StaleDataPolicy default and checks that
 * the notification id is present. It then turns the database Observable into a Result through the
 * RetryableWorker helper, which also decides the outcomes for success and error.
 */
package com.welleno.android.core.data.work.jobs.notification;

import android.content.Context;

import androidx.work.Data;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import logging.AppLog;
import app.work2.RetryableWorker;
import app.work2.StaleDataPolicy;
import app.work2.WorkerDependencies;

import io.reactivex.Observable;
import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

public final class MarkNotificationReadWorker extends RxWorker implements RetryableWorker, StaleDataPolicy {
    @NotNull
    private final String tag;

    @NotNull
    private final WorkerDependencies apiProvider;

    public MarkNotificationReadWorker(@NotNull final Context appContext, @NotNull final WorkerParameters params) {
        super(appContext, params);
        this.tag = MarkNotificationReadWorker.class.getSimpleName();
        final Context applicationContext = this.getApplicationContext();
        this.apiProvider = new WorkerDependencies(applicationContext);
    }

    @Override
    @NotNull
    public Single<Result> createWork() {
        final String notificationId = MarkNotificationReadJob.Companion.getNotificationId(this.getInputData());
        // Invalid input or a missing id ends in failure rather than retry, so WorkManager does not
        // run this work again.
        if (!this.hasInvalidInput(this.getInputData()) && notificationId != null) {
            return toResult(this.apiProvider.getDatabase().markNotificationRead(notificationId));
        }
        return Single.just(Result.failure());
    }

    @Override
    @NotNull
    public Result resultForError(@NotNull final Throwable error) {
        // Leaves the mapping from a thrown error to a Result to the shared helper.
        return RetryableWorker.RetryableWorkerHelper.handleError(this, error);
    }

    @Override
    @NotNull
    public Result runWork() {
        // Leaves the choice of the success Result to the shared helper.
        return RetryableWorker.RetryableWorkerHelper.handleSuccess(this);
    }

    @Override
    @NotNull
    public String getTag() {
        return this.tag;
    }

    @Override
    public void onStopped() {
        // Only logs here, because RxWorker itself disposes the running subscription when the work
        // stops.
        AppLog.Companion.log("Did stop working");
    }

    public boolean hasInvalidInput(final Data data) {
        return StaleDataPolicy.DefaultImpls.hasInvalidInput(this, data);
    }

    public <T> Single<Result> toResult(final Observable<T> observable) {
        return RetryableWorker.RetryableWorkerHelper.toResult(this, observable);
    }
}
