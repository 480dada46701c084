package com.welleno.android.ui.search;

/** A contact to call on Skype, by their Skype id. */
public class SkypeContact {
    private final String skypeId;

    public SkypeContact(String skypeId) {
        this.skypeId = skypeId;
    }

    public final String getSkypeId() {
        return this.skypeId;
    }
}
