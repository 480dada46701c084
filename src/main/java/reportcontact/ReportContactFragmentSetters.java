package reportcontact;

import directory.sync.DirectoryAdapter;

/**
 * Static setters that write the fragment's adapter and presenter fields. The fragment's getters
 * throw until these have run.
 */
public final class ReportContactFragmentSetters {
    public static void setAdapter(ReportContactFragment reportContactFragment, DirectoryAdapter directoryAdapter) {
        reportContactFragment.adapter = directoryAdapter;
    }

    public static void setPresenter(ReportContactFragment reportContactFragment, ReportContactPresenter reportContactPresenter) {
        reportContactFragment.presenter = reportContactPresenter;
    }
}
