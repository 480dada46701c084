/*
 * Describes a WorkManager request that archives or unarchives one feed event through
 * ArchiveFeedEventWorker. The constructor writes the event id and flag into Data, and the nested
 * factory's readers are how the worker reads them back, so the keys must match.
 */
package com.welleno.android.core.data.work.jobs.feed;

import androidx.work.Data;

import app.work2.DependentWorker;
import app.work2.InitialDateHelper;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;

import java.util.concurrent.TimeUnit;

public final class ArchiveFeedEventJob implements DependentWorker {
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

  public ArchiveFeedEventJob(String eventId, boolean isArchive) {
    super();
    Data inputData = InitialDateHelper.INSTANCE.buildInitialDateData().putString("event_id", eventId).putBoolean("is_archive", isArchive).build();
    this.inputData = inputData;
    // One tag per event, e.g. event "e7" gives "ARCHIVE_CONVERSATION_e7", so requests for the same
    // event share a tag.
    this.tag = "ARCHIVE_CONVERSATION_" + eventId;
    this.existingWorkPolicy = ExistingWorkPolicy.REPLACE;
    // Runs only with a network connection, and retries back off exponentially from one second.
    Constraints cons = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
    this.workRequest = new OneTimeWorkRequest.Builder(ArchiveFeedEventWorker.class).addTag(this.getTag()).setInputData(this.inputData).setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1L, TimeUnit.SECONDS).setConstraints(cons).build();
  }


  public static final class ArchiveFeedEventJobFactory {
    public final String readEventId(Data data) {
      return data.getString("event_id");
    }

    public final boolean readIsArchive(Data data) {
      // A missing flag reads as false, which the worker treats as an unarchive.
      return data.getBoolean("is_archive", false);
    }

    private ArchiveFeedEventJobFactory() {
    }
  }

  private final Data inputData;
  private final String tag;
  private final ExistingWorkPolicy existingWorkPolicy;
  private final OneTimeWorkRequest workRequest;
  /**
   * The single shared factory instance; the factory's constructor is private, so no other instance
   * can be made.
   */
  public static final ArchiveFeedEventJob.ArchiveFeedEventJobFactory FACTORY = new ArchiveFeedEventJob.ArchiveFeedEventJobFactory();
}
