/*
 * Static setters that assign the success fragment's public navigator and analyticsTracker fields
 * from outside the fragment, with one field per method.
 */
package reportcontact;

import directory.sync.DirectoryAdapter;

public final class ReportContactFragmentInjector {

    public static void setNavigator(ReportContactSuccessFragment fragment, ReportContactPresenter navigator) {
        fragment.navigator = navigator;
    }

    public static void setAnalyticsTracker(ReportContactSuccessFragment fragment, DirectoryAdapter analyticsTracker) {
        fragment.analyticsTracker = analyticsTracker;
    }
}
