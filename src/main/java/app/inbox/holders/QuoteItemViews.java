/*
 * Message item holding two separate Disposables: the inherited one and one for its QuoteView.
 */
package app.inbox.holders;

import com.welleno.android.ui.conversation.quote.QuoteView;

import io.reactivex.disposables.Disposable;

public interface QuoteItemViews extends MessageViews, DisposableItemView {

    Disposable getQuoteDisposable();

    void setQuoteDisposable(Disposable disposable);

    QuoteView getQuoteView();
}
