/*
 * Builds a plain-message row and a reply row through their adapter delegates and marks one message
 * as not confirmed. It then binds that message's delivery state into both rows and checks that
 * each shows the pending icon. The rows are created in a FrameLayout attached to no list, inside a
 * started activity's context.
 */
package app.conversation3;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jakewharton.rxrelay2.PublishRelay;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;
import com.welleno.android.ui.base.EmptyActivity;

import app.inbox.holders.FullItemViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J20: chat rows as the chat's adapter binds them: a markdown message not yet sent shows its pending mark. */
@RunWith(RobolectricTestRunner.class)
public class ChatRowsTest {
    /**
     * Uses a started activity's context so the row layouts inflate with the app's theme and views.
     */
    private final FrameLayout parent = new FrameLayout(Robolectric.buildActivity(EmptyActivity.class).setup().get());

    @Test
    public void aMarkdownMessageNotYetSentShowsItsPendingMark() {
        ConversationItem sending = new ConversationItem();
        // An unconfirmed item is what the rows treat as not yet sent.
        sending.setConfirmed(false);
        SimpleMessageAdapterDelegate simple = new SimpleMessageAdapterDelegate(PublishRelay.create(), PublishRelay.create(), PublishRelay.create(), null, new Gson());
        RecyclerView.ViewHolder row = simple.onCreateViewHolder(parent);
        ReplyAdapterDelegate reply = new ReplyAdapterDelegate(PublishRelay.create(), PublishRelay.create(), PublishRelay.create(), PublishRelay.create(), null, new Gson());
        RecyclerView.ViewHolder quoting = reply.onCreateViewHolder(parent);

        // Calls bindDeliveryState directly, casting each holder to FullItemViews, so only the
        // delivery part of binding is exercised.
        simple.bindDeliveryState((FullItemViews) row, sending);
        reply.bindDeliveryState((FullItemViews) quoting, sending);

        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.pending_icon).getVisibility());
        assertEquals("a quoting one too", View.VISIBLE, quoting.itemView.findViewById(R.id.pending_icon).getVisibility());
    }
}
