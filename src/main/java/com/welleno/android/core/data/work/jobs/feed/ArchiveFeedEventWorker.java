/*
 * Carries out an ArchiveFeedEventJob as an Rx worker. createWork returns failure for stale input
 * or a missing event id. Otherwise it calls the database's archive or unarchive method for the
 * event and maps that Single to a WorkManager result through RetryableWorkerHelper; error and
 * success mapping also go through that helper.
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

import io.reactivex.Single;

public final class ArchiveFeedEventWorker extends RxWorker implements RetryableWorker, StaleDataPolicy {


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
    // Stale input ends the work as failure without touching the database.
    if(this.shouldSkip(inputData)) {
      result = Single.just(ListenableWorker.Result.failure());
    } else {
      ArchiveFeedEventJob.ArchiveFeedEventJobFactory factory = ArchiveFeedEventJob.FACTORY;
      Data data = this.getInputData();
      String eventId = factory.readEventId(data);
      data = this.getInputData();
      boolean isArchive = factory.readIsArchive(data);
      // The flag picks archive over unarchive, and both calls pass false as their second argument.
      // A null event id yields failure.
      result = eventId != null ? (isArchive ? this.toResult(this.component.getDatabase().archiveFeedEvent(eventId, false)) : this.toResult(this.component.getDatabase().unarchiveFeedEvent(eventId, false))) : Single.just(ListenableWorker.Result.failure());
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
   * Wraps the Single so that its success or error becomes a Result through singleToWorkerResult.
   */
  public <T> Single<ListenableWorker.Result> toResult(Single<T> single) {
    return RetryableWorker.RetryableWorkerHelper.singleToWorkerResult(this, single);
  }

  public ArchiveFeedEventWorker(Context appContext, WorkerParameters params) {
    super(appContext, params);
    Context context = this.getApplicationContext();
    // Dependencies are built from the application context, one set per worker instance.
    this.component = new WorkerDependencies(context);
  }


  private final String workTag = ArchiveFeedEventWorker.class.getSimpleName();
  private final WorkerDependencies component;
}
