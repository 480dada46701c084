package download;

import com.welleno.android.core.data.work.jobs.download.DownloadEvent;

import app.function.l_2;

import app.collections.m_2;

/**
 * Predicate that keeps only events whose job id equals the one given.
 */
final class JobIdFilter extends m_2<Boolean> implements l_2<DownloadEvent, Boolean> {
    final long jobId;

    JobIdFilter(long jobId) {
        super(1);
        this.jobId = jobId;
    }

    @Override
    public final Boolean invoke(DownloadEvent it) {
        // Both sides are primitive longs, so this compares values.
        return it.getJobId() == jobId;
    }
}
