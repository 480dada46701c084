/*
 * Runs the attachment upload for one feed post in the background. createWork fails on stale input
 * or a missing "event_id". Otherwise it hands the database's upload Single to
 * RetryableWorkerHelper.singleToWorkerResult, which is given this worker and so reaches its
 * resultForError and runWork.
 */
package com.welleno.android.core.data.work.jobs.upload;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import app.work2.RetryableWorker;
import app.work2.StaleDataPolicy;
import app.work2.WorkerDependencies;
import io.reactivex.Single;
import logging.Logger;

/**
 * Uploads the attachments of one feed post, using input written by UploadJob.
 */
public final class UploadWorker extends RxWorker implements RetryableWorker, StaleDataPolicy {
    /**
     * Set to the class's simple name, so every upload run reports the same tag, unlike the
     * per-post tag that UploadJob puts on the request.
     */
    private final String workTag = UploadWorker.class.getSimpleName();
    private final WorkerDependencies component;

    public UploadWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
        this.component = new WorkerDependencies(getApplicationContext());
    }

    @Override
    public void onStopped() {
        // Only logs; it does nothing to the upload itself.
        Logger.AppLog.info("Did stop working");
    }

    @Override
    public Single<ListenableWorker.Result> createWork() {
        Data inputData = getInputData();
        // Checked before the id is read, so stale input fails even when it holds an id.
        if (StaleDataPolicy.StaleDataCheck.isStale(this, inputData)) {
            return Single.just(ListenableWorker.Result.failure());
        }
        String eventId = UploadJob.FACTORY.readEventId(inputData);
        if (eventId == null) {
            return Single.just(ListenableWorker.Result.failure());
        }
        return RetryableWorker.RetryableWorkerHelper.singleToWorkerResult(this, component.getDatabase().uploadFeedAttachments(eventId));
    }

    @Override
    public ListenableWorker.Result resultForError(Throwable e) {
        return RetryableWorker.RetryableWorkerHelper.handleError(this, e);
    }

    @Override
    public ListenableWorker.Result runWork() {
        return RetryableWorker.RetryableWorkerHelper.handleSuccess(this);
    }

    @Override
    public String getTag() {
        return workTag;
    }
}
