/*
 * Runs one file download inside WorkManager. doWork reads the parameters written by DownloadJob's
 * factory, fails at once on stale data or a missing id, download id or path, and otherwise calls
 * startDownload. That method may promote the worker to the foreground with a progress
 * notification, blocks on the database's download stream, and lets ErrorHandler and
 * DownloadResultHandler write the outcome into a shared ObjectRef and post events on the Rx bus.
 * When a notification was shown, it is cancelled before the result is returned.
 */
package com.welleno.android.core.data.work.jobs.download;

import android.content.Context;
import android.net.Uri;

import androidx.work.CoroutineWorker;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import logging.Logger;
import app.notification.DownloadNotification;
import kotlin.text.StringsKt;
import app.util.FileUtilsKt;
import app.work2.RetryableWorker;
import app.work2.StaleDataPolicy;
import app.work2.WorkerDependencies;
import androidx.work.ForegroundInfo;

import io.reactivex.rxkotlin.SubscribersKt;

import java.util.List;

public final class DownloadWorker extends CoroutineWorker implements RetryableWorker, StaleDataPolicy {

  private final String workTag = DownloadWorker.class.getSimpleName();
  private final WorkerDependencies component;

  public DownloadWorker(Context appContext, WorkerParameters params) {
    super(appContext, params);
    Context context = getApplicationContext();
    component = new WorkerDependencies(context);
  }

  /**
   * Runs synchronously on the worker's thread; the value returned is whatever the last callback
   * wrote, or the initial failure if none ran.
   */
  private final ListenableWorker.Result startDownload(final long id, String downloadId, String filePath, String mimeType, boolean withoutNotification, String cookie) {
    // Starts as failure and is overwritten by the subscription callbacks below
    final ObjectRef<ListenableWorker.Result> resultHolder = new ObjectRef<ListenableWorker.Result>();
    ListenableWorker.Result failure = ListenableWorker.Result.failure();
    resultHolder.element = failure;
    // Foreground promotion has to happen before the blocking subscribe, since that call does not
    // return until the download stream ends.
    if(!withoutNotification) this.promoteToForeground(id, filePath);
    // The Uri is computed once, so the failed and started events refer to the same location.
    final Uri uri = FileUtilsKt.getUriForPath(filePath, this.component.getDatabase().getContext());
    final class ErrorHandler extends Lambda implements Function1 {
      @Override
      public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
      }

      public final void invoke(Throwable it) {
        // Records a failure rather than a retry, so WorkManager does not reschedule an errored
        // download.
        Logger.AppLog.error(it, "Error downloading File");
        DownloadWorker.this.getComponent().getDatabase().getRxEventBus().post(new DownloadEvent.DownloadFailedEvent(id, it, uri));
        ObjectRef<ListenableWorker.Result> holder = resultHolder;
        ListenableWorker.Result failure1 = ListenableWorker.Result.failure();
        holder.element = failure1;
      }

      ErrorHandler() {
        super(1);
      }
    }

    SubscribersKt.blockingSubscribeBy(component.getDatabase().downloadFile(id, downloadId, filePath, mimeType, cookie), new ErrorHandler(), () -> Unit.INSTANCE, new DownloadResultHandler(resultHolder, this, id, uri, mimeType));
    // Cancelled only when a notification was shown, using the same job id that built its
    // notification id.
    if(!withoutNotification) this.component.getDownloadJobs().cancel(id);
    return resultHolder.element;
  }

  private final void promoteToForeground(long id, String filePath) {
    String fileName;
    // Takes the last "/" segment as the file name, e.g. "docs/report.pdf" gives "report.pdf"; a
    // path ending in "/" gives an empty name.
    List pathSegments = StringsKt.split(filePath, new String[]{"/"}, false, 0);
    if((fileName = (String)CollectionsKt.lastOrNull(pathSegments)) == null) fileName = "";

    ForegroundInfo foregroundInfo = new ForegroundInfo(DownloadNotifier.COMPANION.hashId(id), this.component.getDownloadJobs().createNotification(new DownloadNotification(fileName)));
    setForegroundAsync(foregroundInfo);
  }

  @Override
  public Object doWork(Continuation<? super ListenableWorker.Result> continuation) {

    DownloadJob.DownloadJobFactory factory = DownloadJob.FACTORY;
    Data data = getInputData();
    long id = factory.readId(data);
    Data inputData = getInputData();
    String downloadId = factory.readDownloadId(inputData);
    Data data3 = getInputData();
    String filePath = factory.readFilePath(data3);
    Data data4 = getInputData();
    String mimeType = factory.readMimeType(data4);
    Data data5 = getInputData();
    boolean withoutNotification = factory.readWithoutNotification(data5);
    Data data6 = getInputData();
    String cookie = factory.readCookie(data6);
    Data data7 = getInputData();
    ListenableWorker.Result result;
    // An id of -1 is the factory's value for a missing key. mimeType and cookie may still be null
    // and are passed on as they are. Each of these cases returns failure, which WorkManager does
    // not retry.
    if(this.shouldSkip(data7) || id == -1L || downloadId == null || filePath == null) {
      result = ListenableWorker.Result.failure();
    } else {
      result = this.startDownload(id, downloadId, filePath, mimeType, withoutNotification, cookie);
    }

    return result;
  }

  public boolean shouldSkip(Data inputData) {
    return StaleDataPolicy.StaleDataCheck.isStale(this, inputData);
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

  public final WorkerDependencies getComponent() {
    return this.component;
  }
}
