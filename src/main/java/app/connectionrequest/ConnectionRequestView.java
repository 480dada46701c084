/*
 * View callbacks for one connection request: the connected contact, or the error.
 */
package app.connectionrequest;

import com.welleno.android.core.data.model.ui.directory.DirectoryItem;
import com.welleno.android.ui.base.BaseView;

public interface ConnectionRequestView extends BaseView {
    void onConnectionError(Throwable th);

    void onContactConnected(DirectoryItem.ContactItem contactItem);
}
