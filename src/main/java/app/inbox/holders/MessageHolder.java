/*
 * Exposes the text view that shows a message.
 */
package app.inbox.holders;

import androidx.appcompat.widget.AppCompatTextView;

public interface MessageHolder {

    AppCompatTextView getMessage();
}
