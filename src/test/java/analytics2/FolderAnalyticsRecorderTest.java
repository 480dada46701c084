/*
 * Tests FolderAnalyticsRecorder's batching in virtual time. The computation scheduler is swapped
 * for a TestScheduler so the test moves the clock itself, and io work runs on the calling thread.
 * A SyncManager subclass records the ids of each putFoldersSeen call instead of sending them. One
 * test checks the timed batch, the other the batch sent when the size limit is reached.
 */
package analytics2;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.folder.FolderOpened;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.sync.EventBus;
import app.sync.SyncManager;
import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

/**
 * J43 folder-open analytics: opened folders are sent in batches, one batch per six seconds (or
 * thirty opens), in the order they were opened; quiet periods send nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FolderAnalyticsRecorderTest {

    private final TestScheduler clock = new TestScheduler();
    private final List<List<String>> posted = new ArrayList<>();

    @Before
    public void setUp() {
        // Timed RxJava operators use the computation scheduler by default, so they now wait on
        // clock. Trampoline runs io work on the calling thread, so each post is recorded before
        // the asserts that follow.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Restores the default schedulers, so later tests run on real time again.
        RxJavaPlugins.reset();
    }

    private FolderAnalyticsRecorder recorder() {
        // Collaborators that the overridden call does not use are null, and the token supplier
        // gives a fixed token.
        SyncManager data = new SyncManager(RuntimeEnvironment.getApplication(), null, null, null,
                new EventBus(), new Gson(), () -> Observable.just("token")) {
            @Override
            public Observable<ApiResource<Object>> putFoldersSeen(List<FolderOpened> foldersSeen) {
                List<String> ids = new ArrayList<>();
                for (FolderOpened opened : foldersSeen) ids.add(opened.getId());
                posted.add(ids);
                // An empty Observable completes the request with no response.
                return Observable.empty();
            }
        };
        return new FolderAnalyticsRecorder(data);
    }

    @Test
    public void opensAreSentInBatches() {
        FolderAnalyticsRecorder recorder = recorder();
        recorder.recordFolderOpened("a");
        recorder.recordFolderOpened("b");
        recorder.recordFolderOpened("a");
        // No post is made before the window's time has passed.
        assertEquals(0, posted.size());

        clock.advanceTimeBy(6, TimeUnit.SECONDS);
        assertEquals(1, posted.size());
        // The batch keeps the order of the opens, including the repeated a.
        assertEquals(List.of("a", "b", "a"), posted.get(0));

        // Another 30 seconds with no opens adds no call, so empty windows send nothing.
        clock.advanceTimeBy(30, TimeUnit.SECONDS);
        assertEquals(1, posted.size());
    }

    @Test
    public void thirtyOpensAreSentAtOnce() {
        FolderAnalyticsRecorder recorder = recorder();
        // Of 31 opens, the first 30 fill a batch that is sent without moving the clock. The 31st
        // waits for the timer, so exactly one call of 30 ids is seen.
        for (int i = 0; i < 31; i++) recorder.recordFolderOpened("f" + i);
        assertEquals(1, posted.size());
        assertEquals(30, posted.get(0).size());
    }
}
