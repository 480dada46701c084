/*
 * Header exposing an icon, a title and a subtitle view.
 */
package app.inbox.holders;

import android.widget.ImageView;
import android.widget.TextView;

public interface HeaderViews {
    ImageView getIcon();

    TextView getTitle();

    TextView getSubtitle();
}
