/*
 * Builds the directory list adapter on DiffItemAdapter and gives every interactive item delegate
 * the same PublishRelay of DirectoryAction, which getActionRelay exposes so a screen can react to
 * taps. No delegate is registered until setDelegates runs. It adds any caller-supplied delegates
 * first, then the separator, own-profile, load-more, loading and empty-state delegates, and the
 * contact delegate last. The contact delegate needs the current user's id, which is fetched lazily
 * from SyncManager the first time setDelegates asks for it.
 */
package directory.sync;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;
import app.fragments.DiffItemAdapter;

import com.jakewharton.rxrelay2.PublishRelay;

import com.welleno.android.core.data.model.ui.base.DiffItem;

import app.directory.actions.DirectoryAction;
import app.directory2.ContactAdapter;
import app.directory2.DirectorySeparatorAdapter;
import app.directory2.EmptyStateAdapter;
import app.directory2.LoadMoreAdapter;
import app.directory2.LoadingAdapter;
import app.directory2.MyProfileAdapter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.sync.SyncManager;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.ArrayList;
import java.util.List;

public final class DirectoryAdapter extends DiffItemAdapter {
    /**
     * Created once per adapter; a PublishRelay never terminates and delivers an action only to
     * subscribers present when it is accepted.
     */
    private final PublishRelay<DirectoryAction> actionRelay;
    private final Lazy currentUserId;
    /**
     * Null until the first setDelegates call.
     */
    private ContactAdapter contactItemDelegate;
    private final SyncManager dataManager;

    public DirectoryAdapter(SyncManager dataManager) {
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager = dataManager;
        PublishRelay<DirectoryAction> relay = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(relay, "create()");
        this.actionRelay = relay;
        // Read from the data manager on first use only
        this.currentUserId = LazyKt.lazy(new OrgNameSupplier());
    }

    public final void setDelegates(AdapterDelegate<List<DiffItem>>... delegates) {
        Intrinsics.checkNotNullParameter(delegates, "delegates");
        // Rebuilt on every call, so isInviteHelperSeen is read again each time.
        this.contactItemDelegate = new ContactAdapter(this.actionRelay, getCurrentUserId(), this.dataManager.isInviteHelperSeen());
        ArrayList managers = new ArrayList(delegates.length);
        for (AdapterDelegate<List<DiffItem>> adapterDelegate : delegates) {
            managers.add(delegatesManager.addDelegate(adapterDelegate));
        }
        // Registration order here decides which delegate is asked first about an item, and the
        // contact delegate is added after all the others.
        AdapterDelegatesManager<List<DiffItem>> manager = delegatesManager.addDelegate((AdapterDelegate<List<DiffItem>>) (AdapterDelegate) new DirectorySeparatorAdapter()).addDelegate(new MyProfileAdapter(this.actionRelay)).addDelegate(new LoadMoreAdapter()).addDelegate(new LoadingAdapter()).addDelegate(new EmptyStateAdapter());
        ContactAdapter contactAdapter = this.contactItemDelegate;
        if (contactAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contactItemDelegate");
            contactAdapter = null;
        }
        manager.addDelegate(contactAdapter);
    }

    private final String getCurrentUserId() {
        return (String) this.currentUserId.getValue();
    }

    public final PublishRelay<DirectoryAction> getActionRelay() {
        return this.actionRelay;
    }

    /**
     * Body of the lazy currentUserId: it asks SyncManager for the current user's id, and the lazy
     * wrapper keeps the first answer.
     */
    final class OrgNameSupplier extends Lambda<String> implements Function0<String> {
        OrgNameSupplier() {
            super(0);
        }

        @Override
        public final String invoke() {
            return DirectoryAdapter.this.dataManager.getCurrentUserId();
        }
    }
}
