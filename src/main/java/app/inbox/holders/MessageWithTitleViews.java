/*
 * Message view that also exposes a title text view.
 */
package app.inbox.holders;

import android.widget.TextView;

public interface MessageWithTitleViews extends MessageHolder {
    TextView getTitle();

}
