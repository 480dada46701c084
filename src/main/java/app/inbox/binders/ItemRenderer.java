package app.inbox.binders;

import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

import app.inbox.holders.DisposableItemView;
import io.reactivex.disposables.Disposable;
import view.rx.ViewObservables;

/**
 * A row whose taps open its message: each tap sends the row's item to the binder's stream.
 */
public interface ItemRenderer extends ItemStreamProvider<ConversationItem> {

    void bindView(DisposableItemView view, ConversationItem conversationItem);

    final class DefaultImpls {
        private DefaultImpls() {
        }

        /**
         * The previous tap subscription is disposed first, so a recycled row never sends the item
         * it showed before.
         */
        public static void bindView(ItemRenderer binder, DisposableItemView view, ConversationItem conversationItem) {
            Disposable disposable = view.getDisposable();
            if (disposable != null) {
                disposable.dispose();
            }
            view.setDisposable(ViewObservables.clicks(view.getRootView())
                    .subscribe(click -> binder.getStream().accept(conversationItem)));
        }
    }
}
