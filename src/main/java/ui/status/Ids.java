package ui.status;

import com.welleno.android.calderstewart.R;

/** Home screen destinations that notifications open. */
public final class Ids {
    private Ids() {
    }

    public static final int folderScreen = R.id.navigation_hub;
}
