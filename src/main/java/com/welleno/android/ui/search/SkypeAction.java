package com.welleno.android.ui.search;

/** A tap on a search result's Skype button: call that contact on Skype. */
public final class SkypeAction extends SkypeContact {
    public SkypeAction(String skypeId) {
        super(skypeId);
    }
}
