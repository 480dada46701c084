/*
 * Tests the presenter that marks a mandatory-read folder read. A SyncManager subclass records each
 * folder id sent to markReadMandatoryRead and returns whatever reply the test has set. A sheet
 * view records the read and failure callbacks as text. Each test sets reply first, attaches the
 * view or not, calls markFolderRead, and compares both records.
 */
package app.folder.markread;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.ui.folder.FolderItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.sync.EventBus;
import app.sync.SyncManager;
import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * J43 mark folder read: the mandatory read is marked read on the server; the sheet then shows it
 * read, or the failure; without a sheet attached nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FolderReadPresenterTest {

    /**
     * Folder ids sent to the server, one per markReadMandatoryRead call.
     */
    private final List<String> requests = new ArrayList<>();
    private final List<String> shown = new ArrayList<>();
    /**
     * What the next mark-read request returns; each test sets it before calling markFolderRead.
     */
    private Observable<ApiResource<Object>> reply;

    private final SyncManager data = new SyncManager(RuntimeEnvironment.getApplication(), null, null, null,
            new EventBus(), new Gson(), () -> Observable.just("token")) {
        @Override
        public Observable<ApiResource<Object>> markReadMandatoryRead(String folderId) {
            requests.add(folderId);
            return reply;
        }
    };

    /**
     * Only the read and failure callbacks are recorded; the other two are left empty because these
     * tests do not check them.
     */
    private final FolderReadView view = new FolderReadView() {
        @Override public void showFolderRead(FolderItem item) { shown.add("read " + item.getId()); }
        @Override public void showMarkReadError(Throwable t, FolderItem folder) { shown.add("failed " + folder.getId()); }
        @Override public void showFolderItem(FolderItem folderItem) { }
        @Override public void onError(Throwable error) { }
    };

    private final FolderReadPresenter presenter = new FolderReadPresenter(data);
    /**
     * A single mandatory-read folder with id m1, turned into the FolderItem the presenter takes;
     * the view above reads only its id.
     */
    private final FolderItem folder = FolderItem.Companion.from(new com.welleno.android.core.data.model.ui.folder.Folder(
            "m1", "m1", false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false,
            null, null, null, false, false, false, false, "2024-01-01T00:00:00.000000Z", null, null, null, null, null, null,
            null, false));

    @Before
    public void setUp() {
        // Main-thread work runs at once on the test thread, so the view is called before
        // markFolderRead returns.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxAndroidPlugins.reset();
    }

    @Test
    public void marksTheFolderReadAndTellsTheSheet() {
        // A successful reply with empty metadata; its body is not inspected.
        reply = Observable.just(new ApiResource<>(new Object(), null, new ApiResource.Meta(false, 0)));
        presenter.attachView(view);
        presenter.markFolderRead(folder);
        assertEquals(List.of("m1"), requests);
        assertEquals(List.of("read m1"), shown);
    }

    @Test
    public void aFailureIsShownAndNothingIsSentWithoutASheet() {
        reply = Observable.error(new RuntimeException("down"));
        // With no sheet attached, no request is recorded at all, even though a reply is ready.
        presenter.markFolderRead(folder);
        assertEquals(List.of(), requests);

        presenter.attachView(view);
        // Once the sheet is attached, the error reply makes it show the failure for the same
        // folder.
        presenter.markFolderRead(folder);
        assertEquals(List.of("failed m1"), shown);
    }
}
