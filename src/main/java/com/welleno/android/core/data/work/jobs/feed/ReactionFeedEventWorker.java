/*
 * Applies a reaction to one feed event as an Rx worker. createWork reads the event id and reaction
 * type through ReactionFeedEventJob.FACTORY and fails on stale input or a missing event id.
 * Otherwise it maps the database's reactToFeedEvent Single to a WorkManager result through
 * RetryableWorkerHelper, which also maps errors and success.
 */
package com.welleno.android.core.data.work.jobs.feed;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import logging.Logger;
import app.work2.RetryableWorker;
import app.work2.StaleDataPolicy;
import app.work2.WorkerDependencies;

import com.welleno.android.core.data.model.entity.feed.ReactionType;

import io.reactivex.Single;

public final class ReactionFeedEventWorker extends RxWorker implements RetryableWorker, StaleDataPolicy {


  @Override
  public void onStopped() {
    Logger.AppLog.info("Did stop working");
  }

  public boolean shouldSkip(Data inputData) {
    return StaleDataPolicy.StaleDataCheck.isStale(this, inputData);
  }

  @Override
  public Single<ListenableWorker.Result> createWork() {
    Data inputData = getInputData();
    final Single<ListenableWorker.Result> result;
    // Stale input ends as failure without reading the event fields.
    if(this.shouldSkip(inputData)) {
      result = Single.just(ListenableWorker.Result.failure());
    } else {
      ReactionFeedEventJob.ReactionFeedEventData factory = ReactionFeedEventJob.FACTORY;
      Data data = this.getInputData();
      String eventId = factory.readEventId(data);
      data = this.getInputData();
      // The reaction type is passed on without a null check; only the event id is checked below.
      ReactionType reactionType = factory.readReactionType(data);
      // reactToFeedEvent gets false as its last argument, as the archive and seen calls do.
      result = eventId != null ? this.toResult(this.component.getDatabase().reactToFeedEvent(eventId, reactionType, false)) : Single.just(ListenableWorker.Result.failure());
    }

    return result;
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
    return this.workTag;
  }

  /**
   * Wraps the Single through singleToWorkerResult so that its success or error becomes a Result.
   */
  public <T> Single<ListenableWorker.Result> toResult(Single<T> single) {
    return RetryableWorker.RetryableWorkerHelper.singleToWorkerResult(this, single);
  }

  public ReactionFeedEventWorker(Context appContext, WorkerParameters params) {
    super(appContext, params);
    Context context = this.getApplicationContext();
    // One set of dependencies per worker instance, built from the application context.
    this.component = new WorkerDependencies(context);
  }


  private final String workTag = ReactionFeedEventWorker.class.getSimpleName();
  private final WorkerDependencies component;
}
