/*
 * Writes a ServiceMetadata through ServiceMetadataConverter to its stored string and reads it back
 * with the class passed explicitly. The result must be equal to the original object, as compared
 * by assertEquals.
 */
package com.welleno.android.core.data.local.convertor;

import static org.junit.Assert.assertEquals;

import com.welleno.android.core.data.model.entity.folder.ServiceMetadata;

import org.junit.Test;

/** A stored column reads back as the entity it was written from. */
public class GsonEntityConverterTest {

    @Test
    public void storedObjectReadsBackAsItsType() {
        ServiceMetadataConverter converter = new ServiceMetadataConverter();
        ServiceMetadata metadata = new ServiceMetadata("s1", "Drive", "drive.png", "2026-12-01T09:00:00Z", "https://drive.example/s1");
        String stored = converter.convertToString(metadata);

        ServiceMetadata read = converter.convertStringToObject(ServiceMetadata.class, stored);

        assertEquals(metadata, read);
    }
}
