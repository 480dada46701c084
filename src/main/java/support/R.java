package support;

/**
 * Resource ids read through this package's R: the values of the app's generated R
 * (com.welleno.android.calderstewart.R).
 */
public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int app_bar_text_view = com.welleno.android.calderstewart.R.id.app_bar_text_view;
        public static final int barrier = com.welleno.android.calderstewart.R.id.barrier;
        public static final int card_first_text_view = com.welleno.android.calderstewart.R.id.card_first_text_view;
        public static final int card_second_text_view = com.welleno.android.calderstewart.R.id.card_second_text_view;
        public static final int card_view = com.welleno.android.calderstewart.R.id.card_view;
        public static final int divider = com.welleno.android.calderstewart.R.id.divider;
        public static final int error_view = com.welleno.android.calderstewart.R.id.error_view;
        public static final int feed_tab_view = com.welleno.android.calderstewart.R.id.feed_tab_view;
        public static final int first_card_view = com.welleno.android.calderstewart.R.id.first_card_view;
        public static final int first_text_view = com.welleno.android.calderstewart.R.id.first_text_view;
        public static final int form_layout = com.welleno.android.calderstewart.R.id.form_layout;
        public static final int four_view_first_text_view = com.welleno.android.calderstewart.R.id.four_view_first_text_view;
        public static final int four_view_image_view = com.welleno.android.calderstewart.R.id.four_view_image_view;
        public static final int four_view_layout = com.welleno.android.calderstewart.R.id.four_view_layout;
        public static final int four_view_second_text_view = com.welleno.android.calderstewart.R.id.four_view_second_text_view;
        public static final int image_button = com.welleno.android.calderstewart.R.id.image_button;
        public static final int image_view = com.welleno.android.calderstewart.R.id.image_view;
        public static final int input_field = com.welleno.android.calderstewart.R.id.input_field;
        public static final int label_view = com.welleno.android.calderstewart.R.id.label_view;
        public static final int layout = com.welleno.android.calderstewart.R.id.layout;
        public static final int layout_text_view = com.welleno.android.calderstewart.R.id.layout_text_view;
        public static final int leading_image = com.welleno.android.calderstewart.R.id.leading_image;
        public static final int progress_bar = com.welleno.android.calderstewart.R.id.progress_bar;
        public static final int second_card_view = com.welleno.android.calderstewart.R.id.second_card_view;
        public static final int second_text_view = com.welleno.android.calderstewart.R.id.second_text_view;
        public static final int tab_container = com.welleno.android.calderstewart.R.id.tab_container;
        public static final int tab_layout = com.welleno.android.calderstewart.R.id.tab_layout;
        public static final int text_view = com.welleno.android.calderstewart.R.id.text_view;
        public static final int title_view = com.welleno.android.calderstewart.R.id.title_view;
        public static final int trailing_image = com.welleno.android.calderstewart.R.id.trailing_image;
    }

    public static final class layout {
        private layout() {
        }

        public static final int card_layout = com.welleno.android.calderstewart.R.layout.card_layout;
        public static final int constraint_four_view_layout = com.welleno.android.calderstewart.R.layout.constraint_four_view_layout;
        public static final int feed_tabs = com.welleno.android.calderstewart.R.layout.feed_tabs;
        public static final int form_card = com.welleno.android.calderstewart.R.layout.form_card;
        public static final int image_text = com.welleno.android.calderstewart.R.layout.image_text;
        public static final int image_text_layout = com.welleno.android.calderstewart.R.layout.image_text_layout;
        public static final int material_button = com.welleno.android.calderstewart.R.layout.material_button;
        public static final int text_pair = com.welleno.android.calderstewart.R.layout.text_pair;
    }
}
