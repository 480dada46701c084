/*
 * Annotation kept at runtime for int shape-mode values; the four allowed values, 0 to 3, are read
 * through the singleton Values holder and its getters.
 */
package com.welleno.android.ui.widget.image;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ShapeMode {
    public static final ShapeMode.ShapeModeValues Values = ShapeMode.ShapeModeValues.INSTANCE;

    /**
     * Its constructor is private, so the only instance is the one created in the static block.
     */
    public static final class ShapeModeValues {
        private static final int mode3;
        private static final int mode2;
        private static final int mode1;
        private static final int mode0;
        static final ShapeMode.ShapeModeValues INSTANCE;

        public final int getMode3() {
            return mode3;
        }

        public final int getMode2() {
            return mode2;
        }

        public final int getMode1() {
            return mode1;
        }

        public final int getMode0() {
            return mode0;
        }

        private ShapeModeValues() {
        }

        static {
            // Runs once, when the holder class is first loaded, setting the singleton and the four
            // mode numbers that Values exposes.
            ShapeModeValues instance = new ShapeModeValues();
            INSTANCE = instance;
            mode0 = 0;
            mode1 = 1;
            mode2 = 2;
            mode3 = 3;
        }
    }
}
