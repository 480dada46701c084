/*
 * Asks NoticeContent.factory for the content of each NoticeType and checks the concrete class, its
 * icon style and resources, the help label and action, and whether the type can be dismissed. Each
 * test casts getIcon() to the Presentation style it expects. A type moved to another style
 * therefore fails with a ClassCastException rather than an assertion message.
 */
package notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.FullScreenNoticeAction.NoticeType;
import com.welleno.android.core.data.model.ui.base.HelpAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * J16: a full-screen notice type gets its content: planned maintenance an illustrated notice, a
 * deprecated client an icon notice with a help link that cannot be dismissed, an outage (or no
 * type at all) the outage notice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NoticeContentTest {

    @Test
    public void plannedMaintenanceIsIllustratedWithoutHelp() {
        NoticeContent notice = NoticeContent.factory.create(NoticeType.Planned);

        assertTrue(notice instanceof MaintenanceNotice);
        // Planned maintenance uses IllustrationStyle, which carries an illustration resource
        // instead of an icon and a colour.
        assertEquals(R.drawable.ic_maintenance_new,
                ((NoticeContent.Presentation.IllustrationStyle) notice.getIcon()).getIllustrationRes());
        // Both help fields are null for this type.
        assertNull(notice.getHelpLabelRes());
        assertNull(notice.getHelpAction());
        assertEquals("Down for maintenance", notice.getTitle(ApplicationProvider.getApplicationContext()));
        // Dismissibility is read from the NoticeType itself, not from the created content.
        assertTrue(NoticeType.Planned.isDismissible());
    }

    @Test
    public void deprecatedClientShowsAnIconAndAHelpLinkAndStays() {
        NoticeContent notice = NoticeContent.factory.create(NoticeType.ClientDeprecated);

        assertTrue(notice instanceof DeprecatedClientNotice);
        NoticeContent.Presentation.IconStyle icon = (NoticeContent.Presentation.IconStyle) notice.getIcon();
        assertEquals(R.drawable.ic_info, icon.getIconRes());
        assertEquals(R.color.critical, icon.getIconColor());
        // The expected value is boxed as an Integer because getHelpLabelRes can return null, as it
        // does for planned maintenance.
        assertEquals(Integer.valueOf(R.string.find_out_more), notice.getHelpLabelRes());
        assertSame(HelpAction.ClientDeprecated.INSTANCE, notice.getHelpAction());
        // Unlike Planned, this type cannot be dismissed.
        assertFalse(NoticeType.ClientDeprecated.isDismissible());
    }

    @Test
    public void outageAndAMissingTypeGiveTheOutageNotice() {
        assertTrue(NoticeContent.factory.create(NoticeType.Outage) instanceof OutageNotice);
        // A null type falls back to the outage notice rather than failing.
        assertTrue(NoticeContent.factory.create(null) instanceof OutageNotice);
        // A second notice is created here, since only the accent colour resource id is compared.
        assertEquals(R.color.blue_dark, NoticeContent.factory.create(NoticeType.Outage).getAccentColor());
    }
}
