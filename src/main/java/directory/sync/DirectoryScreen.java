/*
 * Combines the base view, connection request, directory list and refresh view roles into one
 * screen type.
 */
package directory.sync;

import com.welleno.android.ui.base.BaseView;

import app.connectionrequest.ConnectionRequestView;

import refresh.RefreshableView;

public interface DirectoryScreen extends BaseView, ConnectionRequestView, DirectoryListDisplay, RefreshableView {

}
