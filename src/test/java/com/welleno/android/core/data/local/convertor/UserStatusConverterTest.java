/*
 * Checks that UserStatusConverter turns each listed status into a string and back into the same
 * instance. It also checks how text matching no status, and null on either side, is handled.
 */
package com.welleno.android.core.data.local.convertor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.welleno.android.core.data.model.ui.base.UserStatus;

import org.junit.Test;

/** J42 rests on it: a stored user status reads back as the status that was written. */
public class UserStatusConverterTest {

    @Test
    public void everyStatusReadsBackAsWritten() {
        for (UserStatus status : new UserStatus[] {UserStatus.Away.INSTANCE, UserStatus.Dnd.INSTANCE, UserStatus.None.INSTANCE}) {
            assertEquals(status, UserStatusConverter.fromString(UserStatusConverter.toString(status)));
        }
    }

    @Test
    public void unknownOrMissingTextIsNoStatusAndNullIsStoredAsNull() {
        // Uppercase DND reads as Dnd. Unrecognised text and null both fall back to None, while
        // writing a null status gives null rather than None's text.
        assertEquals(UserStatus.Dnd.INSTANCE, UserStatusConverter.fromString("DND"));
        assertEquals(UserStatus.None.INSTANCE, UserStatusConverter.fromString("busy"));
        assertEquals(UserStatus.None.INSTANCE, UserStatusConverter.fromString(null));
        assertNull(UserStatusConverter.toString(null));
    }
}
