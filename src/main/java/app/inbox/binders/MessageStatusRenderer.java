package app.inbox.binders;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

import app.inbox.holders.DisposableItemView;
import app.inbox.holders.FullItemViews;
import io.reactivex.disposables.Disposable;
import view.rx.ViewObservables;

/**
 * Shows the delivery state of one's own messages (sending, failed) and lets a failed message be
 * tapped: the tap sends it to the binder's stream, which resends it.
 */
public interface MessageStatusRenderer extends ItemStreamProvider<ConversationItem> {

    void bindView(DisposableItemView holder, ConversationItem item);

    final class DefaultImpls {
        private DefaultImpls() {
        }

        /**
         * The icon goes next to the message on follow-on rows (no header) and into the header
         * otherwise; the other slot stays hidden. A sent message shows no icon.
         */
        public static void bindDeliveryState(MessageStatusRenderer binder, FullItemViews holder, ConversationItem item) {
            ImageView followOn = holder.getPrimaryImage();
            ImageView header = holder.getSecondaryImage();
            ImageView target = Boolean.TRUE.equals(item.isFollowOnItem()) ? followOn : header;
            if (followOn != null) {
                followOn.setVisibility(android.view.View.GONE);
            }
            if (header != null) {
                header.setVisibility(android.view.View.GONE);
            }
            if (target == null || !(item.isError() || item.isPending())) {
                return;
            }
            target.setImageResource(item.isError() ? R.drawable.ic_message_failed : R.drawable.ic_message_pending);
            target.setColorFilter(ContextCompat.getColor(target.getContext(), item.isError() ? R.color.critical : R.color.text_muted));
            target.setVisibility(android.view.View.VISIBLE);
        }

        /**
         * Only a failed message reacts to taps; the previous subscription is disposed either way.
         */
        public static void bindView(MessageStatusRenderer binder, DisposableItemView holder, ConversationItem item) {
            Disposable disposable = holder.getDisposable();
            if (disposable != null) {
                disposable.dispose();
            }
            holder.setDisposable(null);
            if (item.isError()) {
                holder.setDisposable(ViewObservables.clicks(holder.getRootView())
                        .subscribe(click -> binder.getStream().accept(item)));
            }
        }
    }
}
