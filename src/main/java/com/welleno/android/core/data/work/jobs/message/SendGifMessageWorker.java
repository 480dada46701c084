/*
 * Sends a queued GIF message. After the stale-input check, it reads eight values from the input
 * Data through SendGifMessageJob.Companion, builds a NewMessage with gifMessage and sends it
 * through sendGif on apiHolder.getDatabase(). RetryableWorkerHelper turns the resulting Observable
 * into a WorkManager Result, and resultForError and runWork defer to the same helper. The repeated
 * getInputData() calls all read the same input Data.
 */
package com.welleno.android.core.data.work.jobs.message;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import com.welleno.android.core.data.model.remote.message.NewMessage;
import com.welleno.android.core.data.model.remote.message.PhotoAdditionalData;

import io.reactivex.Observable;
import io.reactivex.Single;

import logging.Logger;
import app.work2.RetryableWorker;
import app.work2.StaleDataPolicy;
import app.work2.WorkerDependencies;

public final class SendGifMessageWorker extends RxWorker implements RetryableWorker, StaleDataPolicy
{


    private final String tag;
    private final WorkerDependencies apiHolder;


    public SendGifMessageWorker(Context appContext, WorkerParameters params)
    {
        super(appContext, params);

        tag = SendGifMessageWorker.class.getSimpleName();
        Context context = getApplicationContext();
        apiHolder = new WorkerDependencies(context);
    }


    @Override public Single<ListenableWorker.Result> createWork()
    {
        Single single;
        Data inputData = getInputData();
        if (isInputInvalid(inputData)) {
            single = Single.just(ListenableWorker.Result.failure());
            // A stale request fails at once, before any of the eight values is read.
            return single;
        }
        SendGifMessageJob.SendGifMessageJobFactory factory = SendGifMessageJob.Companion;
        Data inputData1 = getInputData();
        String messageId = factory.getMessageId(inputData1);
        Data inputData2 = getInputData();
        String message = factory.getMessage(inputData2);
        Data inputData3 = getInputData();
        String conversationId = factory.getConversationId(inputData3);
        Data inputData4 = getInputData();
        String gifId = factory.getGifId(inputData4);
        Data inputData5 = getInputData();
        PhotoAdditionalData gifData = factory.getGifData(inputData5);
        Data inputData6 = getInputData();
        String parentMessageId = factory.getParentMessageId(inputData6);
        Data inputData7 = getInputData();
        String aliasId = factory.getAliasId(inputData7);
        Data inputData8 = getInputData();
        // isComment is passed directly to sendGif, not into the NewMessage built from the other
        // values.
        boolean isComment = factory.isComment(inputData8);
        // Five values are required, while parentMessageId and aliasId may be null and are passed
        // on as they are. For example, a GIF with no parent message still sends, but a missing
        // gifId gives a terminal failure().
        if (messageId != null && message != null && conversationId != null && gifId != null && gifData != null) {
            single = toResult(apiHolder.getDatabase().sendGif(conversationId, gifId, NewMessage.Companion.gifMessage(messageId, message, gifData, parentMessageId, aliasId), false, isComment));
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
        // WorkManager calls this when the send is cancelled, replaced or loses its network
        // constraint; it only logs.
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
