/*
 * Receives the selected picker items together with their comma-joined titles, or an error from the
 * recipient stream.
 */
package app.picker;

import com.welleno.android.core.data.model.ui.base.PickerItem;
import com.welleno.android.ui.base.BaseView;
import java.util.List;

public interface RecipientsView extends BaseView {

    void showRecipients(List<PickerItem> recipients, String recipientsAsString);

    void showError(Throwable e);
}
