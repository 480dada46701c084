/*
 * Runs a deletion queued by DeleteMessageJob. createWork rejects stale input, reads the message id
 * through DeleteMessageJob.FACTORY and hands the deletion Observable to RetryableWorkerHelper,
 * which turns it into a WorkManager Result. resultForError and runWork also delegate to that
 * helper, passing this worker, so outcome handling lives there rather than here.
 */
package com.welleno.android.core.data.work.jobs.message;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import io.reactivex.Observable;
import io.reactivex.Single;

import logging.Logger;
import app.work2.RetryableWorker;
import app.work2.StaleDataPolicy;
import app.work2.WorkerDependencies;

public final class DeleteMessageWorker extends RxWorker implements RetryableWorker, StaleDataPolicy
{


    private final String tag;
    private final WorkerDependencies apiHolder;


    public DeleteMessageWorker(Context appContext, WorkerParameters params)
    {
        super(appContext, params);

        tag = DeleteMessageWorker.class.getSimpleName();
        Context context = getApplicationContext();
        apiHolder = new WorkerDependencies(context);
    }


    @Override public Single<ListenableWorker.Result> createWork()
    {
        Single single;
        Data inputData = getInputData();
        // Stale input ends the job at once with failure(), which WorkManager does not retry, and
        // no deletion is attempted.
        if (isInputInvalid(inputData)) {
            single = Single.just(ListenableWorker.Result.failure());
            return single;
        }
        DeleteMessageJob.DeleteMessageData factory = DeleteMessageJob.FACTORY;
        Data inputData1 = getInputData();
        String messageId = factory.getMessageId(inputData1);
        // A missing id cannot be fixed by retrying, so it fails terminally; for example, Data
        // without "message_id" gives failure().
        if (messageId != null) {
            single = toResult(apiHolder.getDatabase().deleteMessage(messageId));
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
        // WorkManager calls this when the work is cancelled, replaced or loses its network
        // constraint; here it only writes a log line.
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
