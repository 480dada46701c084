/*
 * Predicate that keeps only DownloadEvents whose id equals the job id given at construction;
 * JobDownloadTracker filters the event bus with it.
 */
package download;

import com.welleno.android.core.data.work.jobs.download.DownloadEvent;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class JobIdFilter extends Lambda<Boolean> implements Function1<DownloadEvent, Boolean> {
    final long jobId;

    JobIdFilter(long jobId) {
        super(1);
        this.jobId = jobId;
    }

    @Override
    public final Boolean invoke(DownloadEvent it) {
        return it.getId() == jobId;
    }
}
