package com.welleno.android.core.data.local.convertor;

import static org.junit.Assert.assertEquals;

import com.welleno.android.core.data.model.remote.message.FromTo;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** A stored list reads back with elements of the type it was written with. */
public class GenericComplexListConverterTest {

    @Test
    public void storedListReadsBackAsItsElementType() {
        List<FromTo> ranges = Arrays.asList(new FromTo(0, 4), new FromTo(6, 9));
        String stored = GenericComplexListConverter.INSTANCE.convertListObjectToString(ranges);

        List<FromTo> read = GenericComplexListConverter.INSTANCE.convertStringToList(FromTo.class, stored);

        assertEquals(ranges, read);
    }
}
