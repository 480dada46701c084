/*
 * Shared contact-loading pipeline for presenters that supply a CompositeDisposable and a
 * SyncManager. subscribeContacts clears earlier subscriptions and then composes the event Flowable
 * through contactTransformer. There, switchMap runs ContactEventTransformer for each event, and
 * observeOn moves results to the main thread. Each resulting UiModel goes to showContactResult,
 * which forwards the contact, the error, or both to the current view.
 */
package contactdetail;

import kotlin.jvm.internal.Intrinsics;
import app.contact.ui.ContactUiEvent;
import kotlin.jvm.functions.Function1;
import org.reactivestreams.Publisher;
import app.sync.SyncManager;
import app.ui.state.UiModel;

import com.welleno.android.core.data.model.ui.directory.DirectoryItem;
import com.welleno.android.ui.base.ViewContainer;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public interface ContactStreamPresenter<V extends DirectoryContactView> extends ViewContainer<V> {

    final class ContactEventsHelper {
        // Shows the loaded contact on success and, independently, any error carried by the model.
        private static <V extends DirectoryContactView> void showContactResult(ContactStreamPresenter<V> contactStreamPresenter, UiModel<DirectoryItem.ContactItem> model) {
            if (model.getSuccess()) {
                // A success whose items are null shows nothing and raises no error.
                DirectoryItem.ContactItem item = (DirectoryItem.ContactItem) model.getItems();
                if (item != null) {
                    DirectoryContactView view = contactStreamPresenter.getView();
                    if (view != null) {
                        view.showContact(item);
                    }
                }
            }
            // Checked separately from success, so a model that carries both an item and an error
            // reaches both view methods.
            Throwable error = model.getError();
            if (error != null) {
                DirectoryContactView view = contactStreamPresenter.getView();
                if (view != null) {
                    view.showContactError(error);
                }
            }
        }

        public static <V extends DirectoryContactView> void subscribeContacts(ContactStreamPresenter<V> contactStreamPresenter, Flowable<ContactUiEvent> events) {
            Intrinsics.checkNotNullParameter(events, "events");
            // clear disposes everything in the set but keeps it usable, so calling this again
            // replaces the earlier pipeline instead of running two.
            contactStreamPresenter.getDisposables().clear();
            // Only an onNext consumer is given; contact errors arrive as models through
            // ContactErrorMapper.
            contactStreamPresenter.getDisposables().add(contactFlow(contactStreamPresenter, events).subscribe(contactConsumer(contactStreamPresenter)));
        }

        private static <V extends DirectoryContactView> Consumer<UiModel<DirectoryItem.ContactItem>> contactConsumer(ContactStreamPresenter<V> contactStreamPresenter) {
            return model -> showContactResult(contactStreamPresenter, model);
        }

        private static <V extends DirectoryContactView> Flowable<UiModel<DirectoryItem.ContactItem>> contactFlow(ContactStreamPresenter<V> contactStreamPresenter, Flowable<ContactUiEvent> flowable) {
            Flowable<UiModel<DirectoryItem.ContactItem>> k = flowable.compose(contactTransformer(contactStreamPresenter));
            return k;
        }

        private static <V extends DirectoryContactView> FlowableTransformer<ContactUiEvent, UiModel<DirectoryItem.ContactItem>> contactTransformer(ContactStreamPresenter<V> contactStreamPresenter) {
            return upstream -> {
                Function1 transformer = new ContactEventTransformer(contactStreamPresenter);
                Flowable events = upstream;
                // switchMap drops the previous inner stream: with events A then B, updates for A's
                // contact stop once B arrives.
                return events.switchMap(event -> (Publisher) transformer.invoke(event)).observeOn(AndroidSchedulers.mainThread());
            };
        }
    }

    CompositeDisposable getDisposables();

    SyncManager getDataManager();
}
