/*
 * View contract through which the organisation presenter shows a loaded organisation or a load
 * failure.
 */
package app.organisation2;

import com.welleno.android.ui.base.BaseView;

import app.organisation.Organisation;

public interface OrganisationView extends BaseView {
    void showError(Throwable th);

    void showOrganisation(Organisation organisation);
}
