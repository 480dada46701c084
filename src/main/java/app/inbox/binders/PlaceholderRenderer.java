package app.inbox.binders;

import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

import app.inbox.holders.DisposableItemView;

/**
 * A row that shows no delivery state and takes no taps of its own.
 */
public interface PlaceholderRenderer extends MessageStatusRenderer {

    @Override
    default void bindView(DisposableItemView holder, ConversationItem item) {
        Helpers.bindNoOp(this, holder, item);
    }

    final class Helpers {
        private Helpers() {
        }

        public static void bindNoOp(PlaceholderRenderer binder, DisposableItemView holder, ConversationItem item) {
            // Nothing to bind.
        }
    }
}
