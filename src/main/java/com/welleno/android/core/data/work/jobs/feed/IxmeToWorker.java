/*
 * Carries out a FeedAnalyticsJob as an Rx worker. createWork fails on stale input or when no
 * FeedSeen list can be read. Otherwise it sends the list to the database's recordFeedSeen and maps
 * that Observable to a WorkManager result through RetryableWorkerHelper, and error and success
 * mapping use the same helper.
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

import com.welleno.android.core.data.model.remote.feed.FeedSeen;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public final class IxmeToWorker extends RxWorker implements RetryableWorker, StaleDataPolicy {


  @Override
  public void onStopped() {
    Logger.AppLog.info("Did stop working");
  }

  public boolean shouldSkip(Data inputData) {
    return StaleDataPolicy.StaleDataCheck.isStale(this, inputData);
  }

  @Override
  public Single<ListenableWorker.Result> createWork() {
    Data inputData = this.getInputData();
    final Single<ListenableWorker.Result> result;
    // Stale input ends as failure without parsing the JSON.
    if(this.shouldSkip(inputData)) {
      result = Single.just(ListenableWorker.Result.failure());
    } else {
      FeedAnalyticsJob.FeedAnalyticsJobFactory factory = FeedAnalyticsJob.FACTORY;
      Data data = this.getInputData();
      // Parses the JSON written by FeedAnalyticsJob; a JSON syntax error thrown here leaves
      // createWork as an exception instead of becoming a Single.
      List<FeedSeen> events = factory.readEvents(data);
      // recordFeedSeen gets false as its second argument, and an empty list is passed on like any
      // other.
      result = events != null ? this.toResult(this.component.getDatabase().recordFeedSeen(events, false)) : Single.just(ListenableWorker.Result.failure());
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
   * Takes an Observable, unlike the archive and reaction workers, whose toResult takes a Single.
   */
  public <T> Single<ListenableWorker.Result> toResult(Observable<T> observable) {
    return RetryableWorker.RetryableWorkerHelper.toWorkerResult(this, observable);
  }

  public IxmeToWorker(Context appContext, WorkerParameters params) {
    super(appContext, params);
    Context context = this.getApplicationContext();
    this.component = new WorkerDependencies(context);
  }


  private final String workTag = IxmeToWorker.class.getSimpleName();
  private final WorkerDependencies component;
}
