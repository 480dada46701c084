/*
 * Maps one ContactUiEvent to a stream of UiModels for that event's contact. Items from
 * SyncManager.observeContact become success models through ContactSuccessMapper. A failure becomes
 * one final error model through ContactErrorMapper, after which this inner stream completes.
 */
package contactdetail;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.contact.ui.ContactUiEvent;
import kotlin.jvm.functions.Function1;
import org.reactivestreams.Publisher;
import app.ui.state.UiModel;

import com.welleno.android.core.data.model.ui.directory.DirectoryItem;

import io.reactivex.Flowable;

final class ContactEventTransformer extends Lambda<Publisher<UiModel<? extends DirectoryItem.ContactItem>>> implements Function1<ContactUiEvent, Publisher<UiModel<? extends DirectoryItem.ContactItem>>> {
    final ContactStreamPresenter presenter;

    @Override
    public final Publisher<UiModel<? extends DirectoryItem.ContactItem>> invoke(ContactUiEvent contactUiEvent) {
        Intrinsics.checkNotNullParameter(contactUiEvent, "event");
        Flowable contacts = this.presenter.getDataManager().observeContact(contactUiEvent.getContactId());
        Function1 successMapper = ContactSuccessMapper.INSTANCE;
        Flowable mapped = contacts.map(o -> successMapper.invoke(o));
        Function1 errorMapper = ContactErrorMapper.INSTANCE;
        // onErrorReturn emits the error model and completes, so the contact stops updating until a
        // new event makes switchMap subscribe again.
        Flowable Z = mapped.onErrorReturn(o -> errorMapper.invoke(o));
        return Z;
    }

    ContactEventTransformer(ContactStreamPresenter contactStreamPresenter) {
        super(1);
        this.presenter = contactStreamPresenter;
    }
}
