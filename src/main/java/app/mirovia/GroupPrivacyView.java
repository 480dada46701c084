/*
 * View contract for the privacy screen: the group detail calls, plus closing and reporting a
 * failed save.
 */
package app.mirovia;

import groupdetail.GroupDetailView;

public interface GroupPrivacyView extends GroupDetailView {
    void closeScreen();

    void showUpdateError(Throwable error);
}
