/*
 * Message view that also exposes an image view and a title.
 */
package app.inbox.holders;

import android.widget.ImageView;
import android.widget.TextView;

public interface MessageWithImageViews extends MessageHolder {

    ImageView getImageView();

    TextView getTitle();

}
