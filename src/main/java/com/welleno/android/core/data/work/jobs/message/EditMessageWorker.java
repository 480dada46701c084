/*
 * Applies a queued message edit. After the stale-input check, it decodes the EditedMessage that
 * EditMessageJob stored as JSON and passes the Observable from apiHolder.getDatabase().editMessage
 * to RetryableWorkerHelper, which maps it to a WorkManager Result. WorkManager builds a fresh
 * worker for each run, so the WorkerDependencies created in the constructor serve only that run.
 */
package com.welleno.android.core.data.work.jobs.message;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import com.welleno.android.core.data.model.remote.message.EditedMessage;

import io.reactivex.Observable;
import io.reactivex.Single;

import logging.Logger;
import app.work2.RetryableWorker;
import app.work2.StaleDataPolicy;
import app.work2.WorkerDependencies;

public final class EditMessageWorker extends RxWorker implements RetryableWorker, StaleDataPolicy
{


    private final String tag;
    private final WorkerDependencies apiHolder;


    public EditMessageWorker(Context appContext, WorkerParameters params)
    {
        super(appContext, params);

        tag = EditMessageWorker.class.getSimpleName();
        Context context = getApplicationContext();
        apiHolder = new WorkerDependencies(context);
    }


    @Override public Single<ListenableWorker.Result> createWork()
    {
        Single single;
        Data inputData = getInputData();
        // Stale input fails at once, before the JSON is decoded, so a stale edit is never sent.
        if (isInputInvalid(inputData)) {
            single = Single.just(ListenableWorker.Result.failure());
            return single;
        }
        EditMessageJob.EditMessageData factory = EditMessageJob.FACTORY;
        Data inputData1 = getInputData();
        EditedMessage editedMessage = factory.getEditedMessage(inputData1);
        // A missing "EDIT_MESSAGE" entry decodes to null and fails terminally, because failure()
        // is not retried.
        if (editedMessage != null) {
            single = toResult(apiHolder.getDatabase().editMessage(editedMessage));
        } else {
            single = Single.just(ListenableWorker.Result.failure());
        }
        return single;
    }


    @Override public ListenableWorker.Result resultForError(Throwable error)
    {
        return RetryableWorker.RetryableWorkerHelper.handleError(this, error);
    }


    @Override public ListenableWorker.Result runWork()
    {
        return RetryableWorker.RetryableWorkerHelper.handleSuccess(this);
    }

    @Override public String getTag()
    {
        return tag;
    }

    @Override public void onStopped()
    {
        // WorkManager calls this when the work is cancelled, replaced or its constraints stop
        // holding; it only logs.
        Logger.instance.info("Did stop working");
    }

    public boolean isInputInvalid(Data data)
    {
        return StaleDataPolicy.StaleDataCheck.isStale(this, data);
    }


    public <T> Single<ListenableWorker.Result> toResult(Observable<T> observable)
    {
        return RetryableWorker.RetryableWorkerHelper.toWorkerResult(this, observable);
    }
}
