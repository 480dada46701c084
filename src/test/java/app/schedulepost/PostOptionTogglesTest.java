package app.schedulepost;

import static org.junit.Assert.assertEquals;

import com.welleno.android.core.data.model.ui.feed.PostSettings;

import org.junit.Test;

/**
 * J32 post options: each switch on the options screen is the negative of its setting ("turn off
 * comments", "don't notify", "don't pin"), so switching it on writes false and off writes true.
 */
public class PostOptionTogglesTest {

    @Test
    public void switchesWriteTheInverseOfTheirState() {
        PostSettings settings = new PostSettings(true, true, true, null, null);

        new AllowCommentsListener(settings).invoke(true);
        new NotifyListener(settings).invoke(true);
        new PinTopListener(settings).invoke(true);
        assertEquals(new PostSettings(false, false, false, null, null), settings);

        new AllowCommentsListener(settings).invoke(false);
        new NotifyListener(settings).invoke(false);
        new PinTopListener(settings).invoke(false);
        assertEquals(new PostSettings(true, true, true, null, null), settings);
    }
}
