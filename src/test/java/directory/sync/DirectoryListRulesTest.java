/*
 * Tests the rules shared through DirectoryContract and DirectoryLabeler, with no server and no
 * views. Labelling runs on plain contact lists. FakeList implements the contract with in-memory
 * state, so DirectoryContract.Helpers can be called on it directly. prepareItems is checked for
 * the placeholder rows it substitutes depending on the sync state. SyncEventMapper and
 * SyncCompleteHandler are invoked by hand to follow the initial sync from NotStarted through
 * InProgress to Complete.
 */
package directory.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.jakewharton.rxrelay2.PublishRelay;
import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.core.data.model.ui.base.InitialSyncState;
import com.welleno.android.core.data.model.ui.directory.DirectoryItem;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.directory.actions.SyncEvent;
import app.directory.actions.UsersEvent;
import app.ui.state.UiModel;
import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.TestObserver;

/**
 * J37 directory tab: the rules every directory list (contacts, directory, direct reports, report
 * recipients) shares through DirectoryContract and DirectoryLabeler: initial labels, the
 * placeholders an empty or paging list shows, and the initial sync's state machine.
 */
public class DirectoryListRulesTest {

    /**
     * Builds a contact with only its id, display name and current-user flag set.
     */
    private static DirectoryItem.ContactItem contact(String id, String name, boolean currentUser) {
        DirectoryItem.ContactItem item = new DirectoryItem.ContactItem();
        item.setId(id);
        item.setDisplayName(name);
        item.setCurrentUser(currentUser);
        return item;
    }

    @Test
    public void labelsGoBeforeTheFirstContactOfEachInitialButNotBeforeTheCurrentUser() {
        // An anonymous DirectoryLabeler with no overrides, so only the interface's defaults take
        // part.
        List<DirectoryItem> labelled = DirectoryLabeler.LabelerDefaults.insertAlphaNumericLabels(new DirectoryLabeler() { },
                Arrays.asList(contact("me", "zed", true), contact("1", "amy", false), contact("2", "al", false),
                        contact("3", "ben", false)));

        List<String> shown = new ArrayList<>();
        for (DirectoryItem item : labelled) {
            shown.add(item instanceof DirectoryItem.AlphaNumericLabelItem
                    ? "[" + ((DirectoryItem.AlphaNumericLabelItem) item).getAlphaNumericIdentifier() + "]"
                    : ((DirectoryItem.ContactItem) item).getDisplayName());
        }
        // The current user stays first with no label, even though its name starts with z. The next
        // two contacts share a single [A], and the last one opens [B]. Input order is kept, and
        // labels are inserted where the initial changes.
        assertEquals(Arrays.asList("zed", "[A]", "amy", "al", "[B]", "ben"), shown);
    }

    @Test
    public void aContactWithAnEmptyNameIsListedWithoutALabel() {
        List<DirectoryItem> labelled = DirectoryLabeler.LabelerDefaults.insertAlphaNumericLabels(new DirectoryLabeler() { },
                Arrays.asList(contact("1", "", false), contact("2", "amy", false)));

        // Three items: the nameless contact, then one A label, then the named contact; the empty
        // name gets no label of its own.
        assertEquals(3, labelled.size());
        assertEquals("", ((DirectoryItem.ContactItem) labelled.get(0)).getDisplayName());
        assertEquals("A", ((DirectoryItem.AlphaNumericLabelItem) labelled.get(1)).getAlphaNumericIdentifier());
    }

    @Test
    public void anEmptyListShowsALoaderWhileTheFirstSyncRunsAndTheEmptyItemAfterwards() {
        FakeList list = new FakeList();

        list.setSyncState(InitialSyncState.InProgress);
        // While the first sync runs, an empty list is shown as a LoadingItem at index 0.
        assertTrue(list.prepareItems(UiModel.success(new ArrayList<DirectoryItem>())).getItems().get(0)
                instanceof DirectoryItem.LoadingItem);

        list.setSyncState(InitialSyncState.Complete);
        // After completion, the same empty input yields a list holding exactly the list's own
        // emptyItem instance.
        List<DirectoryItem> shown = list.prepareItems(UiModel.success(new ArrayList<DirectoryItem>())).getItems();
        assertEquals(1, shown.size());
        assertSame(list.getEmptyItem(), shown.get(0));
        // what was shown is kept, so it can be shown again without a reload
        assertSame(shown, list.getItems());
    }

    @Test
    public void aTrailingPageLoaderContactBecomesTheLoadMoreRow() {
        FakeList list = new FakeList();
        list.setSyncState(InitialSyncState.Complete);

        // The trailing contact with id LOADING_ID_2 and no name is turned into a LoadMoreItem,
        // while the contact before it is kept, so the size stays 2.
        List<DirectoryItem> shown = list.prepareItems(UiModel.success(
                Arrays.<DirectoryItem>asList(contact("1", "amy", false), contact("LOADING_ID_2", null, false)))).getItems();

        assertEquals(2, shown.size());
        assertTrue(shown.get(1) instanceof DirectoryItem.LoadMoreItem);
    }

    @Test
    public void theFirstSyncResponseCompletesTheInitialSyncAndReloadsTheUsersOnce() {
        FakeList list = new FakeList();
        // Subscribes before any event is sent, so every UsersEvent emitted on the relay is
        // recorded.
        TestObserver<UsersEvent> reloads = list.getUsersRelay().test();

        // A sync event moves the state from NotStarted to InProgress.
        new SyncEventMapper(list).invoke(SyncEvent.INSTANCE);
        assertEquals(InitialSyncState.InProgress, list.getSyncState());

        SyncCompleteHandler complete = new SyncCompleteHandler(list);
        complete.invoke(SyncResponse.Success.INSTANCE);
        // The success is delivered twice, yet assertValues expects a single REFRESH, so only the
        // first completion reloads the users.
        complete.invoke(SyncResponse.Success.INSTANCE);

        assertEquals(InitialSyncState.Complete, list.getSyncState());
        reloads.assertValues(UsersEvent.REFRESH);
        // a later page request never takes a completed sync back to in progress
        new SyncEventMapper(list).invoke(SyncEvent.INSTANCE);
        assertEquals(InitialSyncState.Complete, list.getSyncState());
    }

    /** A directory list's state, as the presenters keep it, over canned users. */
    private static final class FakeList implements DirectoryContract<DirectoryListDisplay> {
        private final CompositeDisposable usersDisposable = new CompositeDisposable();
        private final CompositeDisposable syncDisposable = new CompositeDisposable();
        /**
         * One fixed instance, so assertSame can tell that the list's own placeholder was used.
         */
        private final DirectoryItem emptyItem = new DirectoryItem.EmptyItem(121241L, 1, null, 2);
        /**
         * Not final, because setUsersRelay may replace it.
         */
        private PublishRelay<UsersEvent> usersRelay = PublishRelay.create();
        /**
         * Starts at NotStarted, the state that the first SyncEventMapper call moves out of.
         */
        private InitialSyncState syncState = InitialSyncState.NotStarted;
        private List<DirectoryItem> items = new ArrayList<>();

        /**
         * Answers a single success, so a bound sync stream completes at once.
         */
        @Override public Flowable<SyncResponse> requestSync(SyncEvent syncEvent) { return Flowable.<SyncResponse>just(SyncResponse.Success.INSTANCE); }
        /**
         * The list is stored as given, unchecked, which is why the test for kept items can compare
         * by identity.
         */
        @Override public void setItems(List<? extends DirectoryItem> items) { this.items = (List<DirectoryItem>) items; }
        /**
         * These overrides delegate to DirectoryContract.Helpers, so the tests exercise the shared
         * code rather than a copy of it.
         */
        @Override public void bindUsersEvents(Flowable<UsersEvent> events) { DirectoryContract.Helpers.bindUsers(this, events); }
        @Override public void bindSyncEvents(Flowable<SyncEvent> events) { DirectoryContract.Helpers.bindSync(this, events); }
        @Override public CompositeDisposable getUsersDisposable() { return usersDisposable; }
        @Override public void setSyncState(InitialSyncState state) { this.syncState = state; }
        @Override public PublishRelay<UsersEvent> getUsersRelay() { return usersRelay; }
        @Override public InitialSyncState getSyncState() { return syncState; }
        @Override public CompositeDisposable getSyncDisposable() { return syncDisposable; }
        @Override public void setUsersRelay(PublishRelay<UsersEvent> relay) { this.usersRelay = relay; }
        @Override public List<DirectoryItem> getItems() { return items; }
        @Override public Consumer<UiModel<List<DirectoryItem>>> getItemsConsumer() { return DirectoryContract.Helpers.viewConsumer(this); }
        @Override public UiModel<List<DirectoryItem>> prepareItems(UiModel<? extends List<? extends DirectoryItem>> model) { return DirectoryContract.Helpers.prepareItems(this, model); }
        /**
         * Re-emits whatever items are currently stored.
         */
        @Override public Flowable<List<DirectoryItem>> loadUsers(UsersEvent usersEvent) { return Flowable.just(items); }
        @Override public DirectoryItem getEmptyItem() { return emptyItem; }
        /**
         * Returns no view and reports not ready; the tests drive the helpers and handlers directly
         * rather than through a display.
         */
        @Override public DirectoryListDisplay getView() { return null; }
        @Override public boolean isReady() { return false; }
    }
}
