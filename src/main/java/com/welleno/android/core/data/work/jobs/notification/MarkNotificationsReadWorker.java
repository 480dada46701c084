/*
 * Runs inside WorkManager to mark notifications read up to a stored time, by calling
 * refreshNotificationCentre on the database from WorkerDependencies. Input that fails the
 * StaleDataPolicy check ends in failure. Otherwise the time comes from the job factory, and the
 * RetryableWorker helper turns the database Observable into a Result. The same helper also maps
 * errors.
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
import org.joda.time.DateTime;

public final class MarkNotificationsReadWorker extends RxWorker implements RetryableWorker, StaleDataPolicy {
    @NotNull
    private final String tag;

    @NotNull
    private final WorkerDependencies apiProvider;

    public MarkNotificationsReadWorker(@NotNull final Context appContext, @NotNull final WorkerParameters params) {
        super(appContext, params);
        this.tag = MarkNotificationsReadWorker.class.getSimpleName();
        final Context applicationContext = this.getApplicationContext();
        this.apiProvider = new WorkerDependencies(applicationContext);
    }

    @Override
    @NotNull
    public Single<Result> createWork() {
        // This failure is final, since WorkManager does not retry a failed result.
        if (this.hasInvalidInput(this.getInputData())) {
            return Single.just(Result.failure());
        } else {
            final MarkNotificationsReadJob.MarkNotificationsReadJobFactory companion = MarkNotificationsReadJob.Companion;
            final Data inputData = this.getInputData();
            // getTime never returns null, so a bad or missing TIME still reaches the database,
            // carrying the current time.
            final DateTime time = companion.getTime(inputData);
            return toResult(this.apiProvider.getDatabase().refreshNotificationCentre(time));
        }
    }

    @Override
    @NotNull
    public Result resultForError(@NotNull final Throwable error) {
        // Leaves the choice of Result for a thrown error to the shared helper.
        return RetryableWorker.RetryableWorkerHelper.handleError(this, error);
    }

    @Override
    @NotNull
    public Result runWork() {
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
