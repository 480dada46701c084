package com.welleno.android.core.data.model.ui.base;

/**
 * The group flag is a boxed Boolean, so it may be null as well as true or false.
 */
public interface ImageItem {
    Boolean isGroup();

    void setGroup(Boolean v);

    void setId(String str);

    String getId();

    String getImageId();
}
