/*
 * Swipe decoration for inbox rows that lets only conversation rows be swiped, labels the swipe
 * background by each row's read state and hands a finished swipe to the function given at
 * construction. Label and icon are set again on every draw, so one instance serves read and unread
 * rows alike.
 */
package feed.inbox;

import android.content.Context;
import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.calderstewart.R;

import app.feed2.SwipeActionDecoration;
import app.inbox.delegates.ConversationAdapter;
import app.tint.DrawableExtensionsKt;
import app.tint.ViewExtensionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ConversationSwipeCallback extends SwipeActionDecoration {
    private final Context context;
    private final Function1<RecyclerView.ViewHolder, Unit> onSwipedAction;

    public ConversationSwipeCallback(Context context, Function1<? super RecyclerView.ViewHolder, Unit> onSwiped) {
        // The base decoration gets white, the interactive colour and the unread icon as its
        // starting look, with 24 dp converted to pixels; the other arguments are passed as they
        // stand.
        super(context, null, R.color.white, Integer.valueOf(R.color.interactive), null,
                R.drawable.ic_conversation_unread, 0, ViewExtensionsKt.dpToPx(24), 0, 338, (DefaultConstructorMarker)null);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onSwiped, "onSwiped");
        this.context = context;
        this.onSwipedAction = (Function1<RecyclerView.ViewHolder, Unit>)onSwiped;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int action) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // The swipe direction is not used; the caller decides what to do from the holder alone.
        this.onSwipedAction.invoke(viewHolder);
    }

    @Override
    public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Returning 0 turns swiping off for headers and every other non-conversation row.
        if (viewHolder instanceof ConversationAdapter.ConversationViewHolder) {
            return super.getSwipeDirs(recyclerView, viewHolder);
        } else {
            return 0;
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        if (viewHolder instanceof ConversationAdapter.ConversationViewHolder) {
            // A read row shows the unread label and icon because a finished swipe marks it unread,
            // and an unread row shows read, matching ChatFragment's swipe handler.
            if (((ConversationAdapter.ConversationViewHolder)viewHolder).isRead()) {
                this.setLabel(this.context.getString(R.string.unread));
                this.setIcon(DrawableExtensionsKt.getTintedDrawableByColor(this.context, R.drawable.ic_conversation_unread, R.color.white));
            } else {
                this.setLabel(this.context.getString(R.string.read));
                this.setIcon(DrawableExtensionsKt.getTintedDrawableByColor(this.context, R.drawable.ic_conversation_read, R.color.white));
            }
        }

        // The base class draws after the label and icon are set, so each frame uses the current
        // row's state.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
