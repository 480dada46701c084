/*
 * Sends the read mark for one conversation through the database in the background. The input data
 * gives the conversation id and the read time. createWork checks them and passes the update to
 * RetryableWorkerHelper. That helper is handed this worker, so its resultForError and runWork give
 * the outcome of a failed or finished call.
 */
package com.welleno.android.core.data.work.jobs.conversation;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import com.welleno.android.core.data.model.remote.conversation.ConversationUpdateResource;

import app.work2.RetryableWorker;
import app.work2.StaleDataPolicy;
import app.work2.WorkerDependencies;
import io.reactivex.Single;

/** Runs a MarkConversationReadJob: tells the server the conversation was read at the job's time. */
public final class MarkConversationReadWorker extends RxWorker implements RetryableWorker, StaleDataPolicy {
    /**
     * Built in the constructor from the application context, with a new one for each worker
     * instance; createWork gets the database from it.
     */
    private final WorkerDependencies dependencies;

    public MarkConversationReadWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
        dependencies = new WorkerDependencies(getApplicationContext());
    }

    @Override
    public Single<ListenableWorker.Result> createWork() {
        String conversationId = MarkConversationReadJob.getConversationId(getInputData());
        String readTime = MarkConversationReadJob.getReadTime(getInputData());
        // Stale input, a missing id or a missing time ends in failure(), which WorkManager does
        // not retry, so the update is never called for such a job.
        if (StaleDataPolicy.StaleDataCheck.isStale(this, getInputData()) || conversationId == null || readTime == null) {
            return Single.just(ListenableWorker.Result.failure());
        }
        return RetryableWorker.RetryableWorkerHelper.toWorkerResult(this,
                dependencies.getDatabase().updateConversation(conversationId, ConversationUpdateResource.Companion.read(readTime)));
    }

    @Override
    public ListenableWorker.Result resultForError(Throwable error) {
        return RetryableWorker.RetryableWorkerHelper.handleError(this, error);
    }

    @Override
    public ListenableWorker.Result runWork() {
        return RetryableWorker.RetryableWorkerHelper.handleSuccess(this);
    }

    @Override
    public String getTag() {
        return MarkConversationReadWorker.class.getSimpleName();
    }
}
