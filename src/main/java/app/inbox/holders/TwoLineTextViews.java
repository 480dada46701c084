/*
 * Exposes a primary and a secondary text view.
 */
package app.inbox.holders;

import android.widget.TextView;

public interface TwoLineTextViews {

    TextView getPrimaryText();

    TextView getSecondaryText();
}
