/*
 * Sends a queued text message. After the stale-input check, it reads the conversation id, the
 * NewMessage and the comment flag through SendMessageJob.Companion and sends them with sendMessage
 * on apiHolder.getDatabase(). RetryableWorkerHelper converts the returned Observable into a
 * WorkManager Result, and resultForError and runWork defer to the same helper, passing this
 * worker.
 */
package com.welleno.android.core.data.work.jobs.message;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import com.welleno.android.core.data.model.remote.message.NewMessage;

import io.reactivex.Observable;
import io.reactivex.Single;

import logging.Logger;
import app.work2.RetryableWorker;
import app.work2.StaleDataPolicy;
import app.work2.WorkerDependencies;

public final class SendMessageWorker extends RxWorker implements RetryableWorker, StaleDataPolicy
{


    private final String tag;
    private final WorkerDependencies apiHolder;


    public SendMessageWorker(Context appContext, WorkerParameters params)
    {
        super(appContext, params);

        tag = SendMessageWorker.class.getSimpleName();
        Context context = getApplicationContext();
        apiHolder = new WorkerDependencies(context);
    }


    @Override public Single<ListenableWorker.Result> createWork()
    {
        Single single;
        Data inputData = getInputData();
        if (isInputInvalid(inputData)) {
            // Stale input ends the run with failure() before any message is read or sent.
            single = Single.just(ListenableWorker.Result.failure());
            return single;
        }
        SendMessageJob.SendMessageJobFactory factory = SendMessageJob.Companion;
        Data inputData1 = getInputData();
        String conversationId = factory.getConversationId(inputData1);
        Data inputData2 = getInputData();
        NewMessage newMessage = factory.getNewMessage(inputData2);
        Data inputData3 = getInputData();
        boolean isComment = factory.isComment(inputData3);
        // Both the conversation id and the decoded NewMessage must be present. If either is
        // missing, the result is a terminal failure() and that message is never retried. isComment
        // has no such check and is passed straight through.
        if (conversationId != null && newMessage != null) {
            single = toResult(apiHolder.getDatabase().sendMessage(conversationId, newMessage, false, isComment));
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
        // Only logs; WorkManager calls it when the work is cancelled, replaced or its network
        // constraint stops holding.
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
