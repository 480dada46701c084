/*
 * View contract that adds report-sent and error display to the contact and directory list views.
 */
package reportcontact;

import contactdetail.DirectoryContactView;
import directory.sync.DirectoryListDisplay;

public interface ReportContactView extends DirectoryContactView, DirectoryListDisplay {

    void showReportSent();

    void showError(Throwable throwable);

}
