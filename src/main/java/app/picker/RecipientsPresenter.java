/*
 * Turns the selected picker items into a Recipients value, which pairs the item list with their
 * titles joined by commas, and pushes it to the attached RecipientsView. subscribeToRecipients
 * listens to PickerListState.getItemsStream, which starts with the current items and then emits
 * again after each toggleItem or setItems. The joined string is built on the emitting thread and
 * delivered on the Android main thread. The subscription stays in disposables until detachView
 * clears it, and each further subscribeToRecipients call while ready adds another subscription.
 */
package app.picker;

import com.welleno.android.core.data.model.ui.base.PickerItem;
import com.welleno.android.ui.base.BasePresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import java.util.Iterator;
import java.util.List;
import timber.log.Timber;

public final class RecipientsPresenter extends BasePresenter<RecipientsView> {
    private final PickerListState pickerListState;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public RecipientsPresenter(PickerListState pickerListState) {
        super();
        this.pickerListState = pickerListState;
    }

    /**
     * Joins titles in list order with ", " between them: titles A, B, C give "A, B, C", a single
     * item gives just its title, and an empty list gives an empty string.
     */
    private final Recipients buildRecipients(List<PickerItem> recipients) {
        StringBuilder recipientsRender = new StringBuilder();

        int index = 0;
        Iterator<PickerItem> iterator = recipients.iterator();

        while(iterator.hasNext()) {
            PickerItem item = iterator.next();
            recipientsRender.append(item.getTitle());
            // Skips the separator after the last item, where index equals size - 1.
            if (index < recipients.size() - 1) {
                recipientsRender.append(", ");
            }

            ++index;
        }

        return new Recipients(recipients, recipientsRender.toString());
    }

    @Override
    public void detachView() {
        // clear() disposes the subscriptions but keeps the composite usable for a later
        // subscribeToRecipients.
        disposables.clear();
        super.detachView();
    }

    public final void subscribeToRecipients() {
        // Does nothing unless isReady() returns true.
        if (isReady()) {
           disposables.add(pickerListState
                    .getItemsStream()
                    .map(it -> buildRecipients(it))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<Recipients>() {
                        @Override
                        public void onNext(Recipients recipients) {
                            RecipientsView view = getView();
                            // The view may already be detached when a main-thread emission
                            // arrives.
                            if (view != null) {
                                view.showRecipients(recipients.getRecipients(), recipients.getRecipientsRender());
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            // After onError the stream has ended, so later selection changes reach
                            // the view only after subscribing again.
                            Timber.e(e, "Error getting message");
                            RecipientsView view = getView();
                            if (view != null) {
                                view.showError(e);
                            }

                        }

                        @Override
                        public void onComplete() {
                            Timber.i("Recipient stream complete");
                        }
                    })
            );
        }

    }

    /**
     * Empties the shared list without emitting on its streams, so the view keeps its last
     * rendering until the next change.
     */
    public final void clear() {
        pickerListState.clear();
    }

    /**
     * Immutable pair of the selected items and their rendered, comma-joined titles.
     */
    public static final class Recipients {
        private final List<PickerItem> recipients;
        private final String recipientsRender;

        public Recipients(List<PickerItem> recipients, String recipientsRender) {
            this.recipients = recipients;
            this.recipientsRender = recipientsRender;
        }

        public final List<PickerItem> getRecipients() {
            return this.recipients;
        }

        public final String getRecipientsRender() {
            return this.recipientsRender;
        }
    }
}
