/*
 * Callback for a download's result state. It posts a download event on the Rx event bus and
 * records a WorkManager result in the ObjectRef shared with DownloadWorker.startDownload, which
 * reads it after its blocking subscribe returns.
 */
package com.welleno.android.core.data.work.jobs.download;

import android.net.Uri;

import androidx.work.ListenableWorker;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import download.DownloadState;

final class DownloadResultHandler extends Lambda implements Function1 {
  public final void onDownloadResult(DownloadState it) {
    ObjectRef<ListenableWorker.Result> holder = this.resultHolder;
    ListenableWorker.Result result;
    // Only a Completed state counts as success; any other state posts a failed event with a
    // generic error and writes failure.
    if(it instanceof DownloadState.Completed) {
      this.worker.getComponent().getDatabase().getRxEventBus().post(new DownloadEvent.DownloadStartedEvent(this.id, this.uri, this.mimeType));
      result = ListenableWorker.Result.success();
    } else {
      this.worker.getComponent().getDatabase().getRxEventBus().post(new DownloadEvent.DownloadFailedEvent(this.id, new Throwable("Unable to download file"), this.uri));
      result = ListenableWorker.Result.failure();
    }

    // Each call overwrites the holder, so the last state seen decides the result.
    holder.element = result;
  }

  @Override
  public Object invoke(Object o) {
    // An argument that is not a DownloadState throws ClassCastException here.
    this.onDownloadResult((DownloadState)o);
    return Unit.INSTANCE;
  }

  DownloadResultHandler(ObjectRef<ListenableWorker.Result> resultHolder, DownloadWorker worker, long id, Uri uri, String mimeType) {
    super(1);
    this.resultHolder = resultHolder;
    this.worker = worker;
    this.id = id;
    this.uri = uri;
    this.mimeType = mimeType;
  }

  final ObjectRef<ListenableWorker.Result> resultHolder;
  final DownloadWorker worker;
  final long id;
  final Uri uri;
  final String mimeType;
}
