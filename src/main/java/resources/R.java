package resources;

/**
 * Resource ids read through this package's R: the values of the app's generated R
 * (com.welleno.android.calderstewart.R).
 */
public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int ic_filter = com.welleno.android.calderstewart.R.drawable.ic_filter;
    }

    public static final class string {
        private string() {
        }

        public static final int all_posts = com.welleno.android.calderstewart.R.string.all_posts;
        public static final int dismissed = com.welleno.android.calderstewart.R.string.dismissed;
        public static final int featured = com.welleno.android.calderstewart.R.string.featured;
        public static final int filters = com.welleno.android.calderstewart.R.string.filters;
        public static final int schedule = com.welleno.android.calderstewart.R.string.schedule;
        public static final int trending = com.welleno.android.calderstewart.R.string.trending;
    }
}
