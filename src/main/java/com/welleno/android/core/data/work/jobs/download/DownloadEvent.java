/*
 * Events posted on the app's Rx event bus by the download worker, each carrying the job id; the
 * failed kind also carries the error and target Uri, and the started kind carries the Uri and MIME
 * type.
 */
package com.welleno.android.core.data.work.jobs.download;

import android.net.Uri;

public abstract class DownloadEvent {

  private final long id;

  public final long getId() {
    return this.id;
  }

  /**
   * Private, so only the nested classes can extend this, which fixes the set of event kinds at
   * two.
   */
  private DownloadEvent(long id) {
    this.id = id;
  }


  public static final class DownloadFailedEvent extends DownloadEvent {

    public final Throwable getError() {
      return this.error;
    }

    public final Uri getUri() {
      return this.uri;
    }

    public DownloadFailedEvent(long jobId, Throwable error, Uri uri) {
      super(jobId);
      this.error = error;
      this.uri = uri;
    }

    private final Throwable error;
    private final Uri uri;
  }


  public static final class DownloadStartedEvent extends DownloadEvent {

    public final String getMimeType() {
      return this.mimeType;
    }

    public final Uri getUri() {
      return this.uri;
    }

    public DownloadStartedEvent(long jobId, Uri uri, String mimeType) {
      super(jobId);
      this.uri = uri;
      this.mimeType = mimeType;
    }

    private final Uri uri;
    private final String mimeType;
  }
}
