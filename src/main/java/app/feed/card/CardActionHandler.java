/*
 * Extends ActionHandler with the view that card actions are raised from and a hook for binding a
 * feed event. The nested defaults hold shared bodies: handleAction checks its arguments and
 * delegates to ActionHandler's defaults, and bindFeedEvent sends a ShowEventAction for the given
 * event from getActionView().
 */
package app.feed.card;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;

public interface CardActionHandler extends ActionHandler {
    View getActionView();

    void bindFeedEvent(FeedEventModel feedEvent);

    public static final class CardActionHandlerDefaults {

        public static boolean handleAction(CardActionHandler cardActionHandler, View $receiver, CardAction action, Function0<Unit> onConsumed) {

            Intrinsics.checkNotNullParameter($receiver, "$receiver");
            Intrinsics.checkNotNullParameter(action, "action");
            return ActionHandler.ActionHandlerDefaults.handleAction(cardActionHandler, $receiver, action, onConsumed);

        }

        public static void bindFeedEvent(CardActionHandler cardActionHandler, FeedEventModel event) {

            // A null event sends nothing.
            if(event != null) {

                ActionHandler.ActionHandlerDefaults.handleActionDefault(cardActionHandler, cardActionHandler.getActionView(), new CardAction.FeedEventAction.ShowEventAction(event), null, 2, null);

            }
        }
    }
}
