package mentions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;

import com.linkedin.android.spyglass.mentions.MentionSpan;
import com.welleno.android.core.data.model.remote.user.model.RecipientItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import spans.MentionMarkerSpan;

/**
 * J22 mentions in messages: mention markup is encoded before markdown, newlines dropped from the
 * name; the encoded form becomes "@name" text carrying a mention span for the recipient id, with the
 * marked background only under a marker span; text without mentions is left as it is.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MentionsKtTest {

    @Test
    public void markupIsEncodedAndTextWithoutMentionsIsUntouched() {
        assertEquals("hi §§(AnnB)(user)(u1)§§ and §§(Team)(conversation)(c1)§§!",
                MentionsKt.encodeMentions("hi @[Ann\nB](user:u1) and @[Team](conversation:c1)!"));

        String plain = "no mentions here";
        assertSame(plain, MentionsKt.encodeMentions(plain));
    }

    @Test
    public void encodedMentionsBecomeMentionSpansMarkedOnlyUnderAMarker() {
        SpannableString text = new SpannableString("§§(Ann)(user)(u1)§§ and §§(Bob)(user)(u2)§§");
        text.setSpan(new MentionMarkerSpan(), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        Spanned linked = MentionsKt.linkMentions(text, 0xFF0000FF, 0xFFFFFF00);

        assertEquals("@Ann and @Bob", linked.toString());
        MentionSpan[] spans = linked.getSpans(0, linked.length(), MentionSpan.class);
        assertEquals(2, spans.length);
        MentionSpan ann = linked.getSpanStart(spans[0]) == 0 ? spans[0] : spans[1];
        MentionSpan bob = ann == spans[0] ? spans[1] : spans[0];
        assertEquals("u1", ((RecipientItem) ann.getMention()).getId());
        assertEquals(9, linked.getSpanStart(bob));
        assertEquals(0xFFFFFF00, background(ann));
        assertEquals(0, background(bob));

        Spanned plain = new SpannableString("nothing to link");
        assertSame(plain, MentionsKt.linkMentions(plain, 1, 2));
    }

    private static int background(MentionSpan span) {
        TextPaint paint = new TextPaint();
        span.updateDrawState(paint);
        return paint.bgColor;
    }
}
