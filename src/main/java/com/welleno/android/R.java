package com.welleno.android;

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

        public static final int ic_generic_kimono = com.welleno.android.calderstewart.R.drawable.ic_generic_kimono;
        public static final int ic_generic_kimono_micro_app = com.welleno.android.calderstewart.R.drawable.ic_generic_kimono_micro_app;
        public static final int ic_kimono_page = com.welleno.android.calderstewart.R.drawable.ic_kimono_page;
        public static final int ic_security_medium = com.welleno.android.calderstewart.R.drawable.ic_security_medium;
        public static final int ic_status_mandatory = com.welleno.android.calderstewart.R.drawable.ic_status_mandatory;
    }

    public static final class plurals {
        private plurals() {
        }

        public static final int disappears_in_days = com.welleno.android.calderstewart.R.plurals.disappears_in_days;
        public static final int disappears_in_hours = com.welleno.android.calderstewart.R.plurals.disappears_in_hours;
    }

    public static final class string {
        private string() {
        }

        public static final int biometric_secured = com.welleno.android.calderstewart.R.string.biometric_secured;
        public static final int message_has_been_deleted = com.welleno.android.calderstewart.R.string.message_has_been_deleted;
        public static final int space = com.welleno.android.calderstewart.R.string.space;
    }
}
