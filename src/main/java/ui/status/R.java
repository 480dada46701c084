package ui.status;

/**
 * Resource ids read through this package's R: the values of the app's generated R
 * (com.welleno.android.calderstewart.R).
 */
public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int category = com.welleno.android.calderstewart.R.string.category;
        public static final int gif = com.welleno.android.calderstewart.R.string.gif;
        public static final int s_downloading = com.welleno.android.calderstewart.R.string.s_downloading;
        public static final int shared_a_location = com.welleno.android.calderstewart.R.string.shared_a_location;
        public static final int via_giphy = com.welleno.android.calderstewart.R.string.via_giphy;
    }
}
