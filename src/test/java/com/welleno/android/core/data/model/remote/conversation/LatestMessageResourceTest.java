/*
 * Parses a latest-message JSON with the app's shared Gson and checks that the nested
 * additional_data object keeps its key and value, comparing its toString with the original JSON
 * text.
 */
package com.welleno.android.core.data.model.remote.conversation;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.sync.GsonProvider;

public class LatestMessageResourceTest {

    /** A latest message's additional data arrives with its keys. */
    @Test
    public void additionalDataKeepsItsKeys() {
        LatestMessageResource message = GsonProvider.get().fromJson(
                "{\"id\":\"m-1\",\"message_type\":\"file\",\"additional_data\":{\"file_name\":\"plan.pdf\"}}", LatestMessageResource.class);

        assertEquals("{\"file_name\":\"plan.pdf\"}", message.getAdditionalData().toString());
    }
}
