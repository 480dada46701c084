/*
 * Maps five named image sizes to integers, rising from SMALL (100) to MASSIVE (1200), read through
 * getSize.
 */
package com.welleno.android.core.data.model.ui.image;

public enum ImageSize {
    SMALL(100),
    MEDIUM(150),
    LARGE(400),
    LARGEST_ATTACHMENT(1080),
    MASSIVE(1200);

    private final int size;

    public final int getSize() {
        return this.size;
    }

    ImageSize(int size) {
        this.size = size;
    }
}
