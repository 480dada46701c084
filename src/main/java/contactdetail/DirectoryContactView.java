/*
 * View contract the shared contact pipeline calls: showContact for a loaded item, showContactError
 * for a failure.
 */
package contactdetail;

import com.welleno.android.core.data.model.ui.directory.DirectoryItem;
import com.welleno.android.ui.base.BaseView;

public interface DirectoryContactView extends BaseView {
    void showContactError(Throwable th);

    void showContact(DirectoryItem.ContactItem contactItem);
}
