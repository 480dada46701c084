/*
 * Describes one file download as a WorkManager request for DownloadWorker. The nested factory
 * writes the job's parameters into Data under fixed keys, and its read methods are what
 * DownloadWorker uses to pull them back out, so each key must match on both sides. The job hands
 * out its tag, replace policy and built request through the DependentWorker getters.
 */
package com.welleno.android.core.data.work.jobs.download;

import androidx.work.Data;

import app.work2.DependentWorker;
import app.work2.InitialDateHelper;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;

import java.util.concurrent.TimeUnit;

public final class DownloadJob implements DependentWorker {
  @Override
  public OneTimeWorkRequest getRetryPolicy() {
    return this.workRequest;
  }

  @Override
  public ExistingWorkPolicy getWorkNotifier() {
    return this.existingWorkPolicy;
  }

  @Override
  public String getTag() {
    return this.tag;
  }

  /**
   * The request is built once here and the getters only return these fields, so tag and data
   * cannot change after construction.
   */
  public DownloadJob(String tag, Data data) {
    super();
    this.tag = tag;
    this.inputData = data;
    this.existingWorkPolicy = ExistingWorkPolicy.REPLACE;
    // The worker waits until a network connection is available.
    Constraints cons = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
    this.workRequest = new OneTimeWorkRequest.Builder(DownloadWorker.class).addTag(this.getTag()).setInputData(data).setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1L, TimeUnit.SECONDS).setConstraints(cons).build();
  }


  public static final class DownloadJobFactory {
    public final DownloadJob create(long id, String downloadId, String filePath, String mimeType, boolean withoutNotification, String cookie) {
      // One tag per download id, e.g. id 42 gives "DOWNLOAD_JOB_42".
      String tag = "DOWNLOAD_JOB_" + id;
      Data inputData = InitialDateHelper.INSTANCE.buildInitialDateData().putLong("id", id).putString("download_id", downloadId).putString("file_path", filePath).putString("mime_type", mimeType).putBoolean("download_without_notification", withoutNotification).putString("cookie", cookie).build();
      return new DownloadJob(tag, inputData);
    }

    public final String readCookie(Data data) {
      return data.getString("cookie");
    }

    public final String readDownloadId(Data data) {
      return data.getString("download_id");
    }

    public final boolean readWithoutNotification(Data data) {
      // A missing flag reads as true, so a job built without this key runs with no foreground
      // notification.
      return data.getBoolean("download_without_notification", true);
    }

    public final String readFilePath(Data data) {
      return data.getString("file_path");
    }

    public final long readId(Data data) {
      // -1 marks a missing id, and DownloadWorker fails the job when it sees it.
      return data.getLong("id", -1L);
    }

    public final String readMimeType(Data data) {
      return data.getString("mime_type");
    }

    private DownloadJobFactory() {
    }
  }

  private final String tag;
  private final Data inputData;
  private final ExistingWorkPolicy existingWorkPolicy;
  private final OneTimeWorkRequest workRequest;
  public static final DownloadJob.DownloadJobFactory FACTORY = new DownloadJob.DownloadJobFactory();
}
