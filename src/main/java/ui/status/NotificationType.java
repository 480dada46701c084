package ui.status;

import com.welleno.android.calderstewart.R;

/** Titles of the hub's help rows. */
public final class NotificationType {
    private NotificationType() {
    }

    public static final int generalHelp = R.string.general_help;
}
