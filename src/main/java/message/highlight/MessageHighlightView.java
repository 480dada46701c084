/*
 * Contract the highlight presenter drives: show a loaded message, set its highlight flag, or show
 * an error.
 */
package message.highlight;

import com.welleno.android.core.data.model.ui.inbox.ConversationItem;
import com.welleno.android.ui.base.BaseView;

public interface MessageHighlightView extends BaseView {

    void showError(Throwable e);

    void setHighlighted(boolean isHighlighted);

    void showMessage(ConversationItem message);

}
