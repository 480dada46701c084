/*
 * Binds directory contact items into generic list rows and turns taps into relay emissions rather
 * than handling them itself. Each bind sets the title, subtitle and avatar, clears the holder's
 * earlier click subscriptions, then wires clicks according to showContactDetails. When it is true
 * the whole row opens details. When it is false an info icon opens details, and the row click
 * either opens a direct chat or, for contacts not from the contact list, also opens details.
 * Subscriptions live in each ViewHolder's CompositeDisposable, so clearing it on rebind drops the
 * ones made for the holder's previous item.
 */
package usersearch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.core.data.model.ui.directory.DirectoryItem;
import com.welleno.android.ui.search.SkypeAction;
import com.welleno.android.ui.widget.coreui.GenericListItemView;
import com.welleno.android.ui.widget.image.AvatarShape;

import app.binding.GenericListItemBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Unit;

import app.search3.ItemAdapter;

import view.rx.ViewObservables;

public final class ContactListAdapter extends ItemAdapter<DirectoryItem.ContactItem> {
    /**
     * Receives the item whose details should be shown; fed by the details-mode row click, the info
     * icon and the row click of contacts not from the contact list.
     */
    private final PublishRelay<DirectoryItem.ContactItem> contactDetailActionRelay;
    /**
     * Receives a direct chat id, emitted only for contact-list items that have one.
     */
    private final PublishRelay<String> contactClickRelay;
    private final PublishRelay<SkypeAction> skypeRelay;
    /**
     * Fixed per adapter and read in bindActions to pick the click layout; the fragment passes its
     * tablet flag here.
     */
    private final boolean showContactDetails;

    public ContactListAdapter(Fragment fragment, PublishRelay<DirectoryItem.ContactItem> onContactDetailActionRelay, PublishRelay<String> onContactClickRelay, PublishRelay<SkypeAction> onSkypeRelay,
              boolean showContactDetails) {
        super(fragment);

        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(onContactDetailActionRelay, "onContactDetailActionRelay");
        Intrinsics.checkNotNullParameter(onContactClickRelay, "onContactClickRelay");
        Intrinsics.checkNotNullParameter(onSkypeRelay, "onSkypeRelay");
        contactDetailActionRelay = onContactDetailActionRelay;
        contactClickRelay = onContactClickRelay;
        skypeRelay = onSkypeRelay;
        this.showContactDetails = showContactDetails;
    }

    /**
     * Reached only when showContactDetails is false; isFromContactList picks whether the row click
     * opens a chat or details.
     */
    private final void bindContactClick(final DirectoryItem.ContactItem item, final ContactViewHolder holder) {
        if (item.isFromContactList()) {
            // On click, go to the chat
            CompositeDisposable disposable = holder.getDisposables();
            View itemView = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
            // Each click emission goes to DirectChatClickHandler, which forwards the item's direct
            // chat id when it is present.
            Observable observable = ViewObservables.clicks(itemView);
            Function1 function1 = new DirectChatClickHandler(item, this);
            disposable.add(observable.subscribe(o -> invokeOnNextContact(function1, o)));
        } else {
            // On click, show user's details
            CompositeDisposable disposable = holder.getDisposables();
            View itemView = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
            Observable observable = ViewObservables.clicks(itemView);
            // The local class captures item and the outer adapter, so every bind creates a handler
            // tied to that one item.
            final class ContactDetailClickHandler extends Lambda implements Function1 {
                ContactDetailClickHandler() {
                    super(1);
                }

                public final void onDetailClick(Unit unit) {
                    getContactDetailActionRelay(ContactListAdapter.this).accept(item);
                }

                @Override
                public Object invoke(Object o) {
                    onDetailClick((Unit) o);
                    return Unit.INSTANCE;
                }
            }
            Function1 function1 = new ContactDetailClickHandler();
            disposable.add(observable.subscribe(o -> invokeOnNextDirectChat(function1, o)));
        }
    }

    /**
     * Adapts a Function1 to the subscribe consumer by invoking it and dropping its Unit result;
     * the three invokeOnNext helpers have identical bodies.
     */
    private static final void invokeOnNextContact(Function1 function, Object o) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(o);
    }

    private static final void invokeOnNextDirectChat(Function1 function, Object o) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(o);
    }

    /**
     * Runs on every bind after the holder's disposables are cleared, so each call adds a fresh set
     * of click subscriptions for the current item.
     */
    private final void bindActions(final DirectoryItem.ContactItem item, final ContactViewHolder holder) {
        if (showContactDetails) {
            CompositeDisposable disposable = holder.getDisposables();
            View view = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
            Observable observable = ViewObservables.clicks(view);
            final class ContactDetailInfoHandler extends Lambda implements Function1 {
                ContactDetailInfoHandler() {
                    super(1);
                }

                public final void onDetailClick(Unit unit) {
                    getContactDetailActionRelay(ContactListAdapter.this).accept(item);
                }

                @Override
                public Object invoke(Object o) {
                    onDetailClick((Unit) o);
                    return Unit.INSTANCE;
                }
            }
            Function1 function1 = new ContactDetailInfoHandler();
            disposable.add(observable.subscribe(o -> invokeOnNextDetails(function1, o)));
            // In this mode the row click already opens details, so the right info icon is hidden.
            holder.getGenericItem().hideRightIcon();

        } else {
            // The info icon always opens details, while the row click is wired separately by
            // bindContactClick.
            holder.getGenericItem().addRightIcon(com.welleno.android.calderstewart.R.drawable.ic_info, null,
                    view -> onInfoClick(this, item, view), null, null);
            bindContactClick(item, holder);
        }
    }

    private static final void invokeOnNextDetails(Function1 function, Object o) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(o);
    }

    /**
     * Click listener for the info icon; the view argument is ignored and the captured item goes to
     * the details relay.
     */
    private static final void onInfoClick(final ContactListAdapter contactListAdapter, final DirectoryItem.ContactItem contactItem, View view) {
        Intrinsics.checkNotNullParameter(contactListAdapter, "this$0");
        Intrinsics.checkNotNullParameter(contactItem, "$contactItem");
        contactListAdapter.contactDetailActionRelay.accept(contactItem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        DirectoryItem.ContactItem item = getItem(position);
        // The cast holds because onCreateViewHolder only creates ContactViewHolder instances.
        ContactViewHolder viewHolder = (ContactViewHolder) holder;

        viewHolder.getGenericItem().setTitle(item.getDisplayName(), null);
        viewHolder.getGenericItem().setSubtitle(item.getDetailsLine(), android.text.TextUtils.TruncateAt.END, null, null, null);
        // Disposes the click subscriptions added when this holder last bound an item, before
        // bindActions adds new ones for the current item.
        viewHolder.getDisposables().clear();
        bindActions(item, viewHolder);
        viewHolder.getGenericItem().setAvatar(item.getProfilePhotoId(), item.getInitials(), AvatarShape.Companion.forId$default(AvatarShape.Companion, item.getId(), null, false, false, 14, null), null, null, null, null, null);
        // The base ItemAdapter binding runs only after this row's text, clicks and avatar are set.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // attachToRoot is false because the RecyclerView adds the row view to the parent itself.
        GenericListItemBinding binding = GenericListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n               …      false\n            )");
        return new ContactViewHolder(binding);
    }

    // Accessors used by the click handlers
    public static final PublishRelay<String> getContactClickRelay(ContactListAdapter adapter) {
        return adapter.contactClickRelay;
    }

    public static final PublishRelay<DirectoryItem.ContactItem> getContactDetailActionRelay(ContactListAdapter adapter) {
        return adapter.contactDetailActionRelay;
    }

    @Override
    public long getItemId(int position) {
        // The stable id is the hashCode of the item's id; the fragment enables stable ids, so the
        // RecyclerView uses this to match rows across updates.
        return getItem(position).getId().hashCode();
    }

    /**
     * Holds the row's list view and a CompositeDisposable that owns the click subscriptions of
     * whichever item is currently bound.
     */
    public final class ContactViewHolder extends RecyclerView.ViewHolder {
        private final GenericListItemView genericItem;
        private final GenericListItemBinding binding;
        private final CompositeDisposable disposables;

        public ContactViewHolder(GenericListItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            this.disposables = new CompositeDisposable();
            GenericListItemView listItem = binding.listItem;
            Intrinsics.checkNotNullExpressionValue(listItem, "binding.listItem");
            genericItem = listItem;
        }

        public final CompositeDisposable getDisposables() {
            return disposables;
        }

        public final GenericListItemView getGenericItem() {
            return genericItem;
        }
    }
}
