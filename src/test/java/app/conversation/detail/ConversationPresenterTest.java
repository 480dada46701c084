/*
 * Drives ConversationPresenter against an anonymous SyncManager subclass. Its delete reply is a
 * PublishSubject that the test fails by hand, and its conversation update never answers. The
 * main-thread scheduler is replaced with trampoline, so results are delivered synchronously on the
 * test thread. The test starts the delete, toggles the favourite while the delete is pending, then
 * fails the delete and expects the error at showDeleteError exactly once.
 */
package app.conversation.detail;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.conversation.ConversationUpdateResource;
import com.welleno.android.core.data.model.ui.InboxItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.sync.EventBus;
import app.sync.SyncManager;
import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

/**
 * J25 conversation settings: a delete still waiting for the server keeps its answer when the
 * favourite is toggled meanwhile, so its failure reaches the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConversationPresenterTest {

    /**
     * Nothing is emitted until the test calls onError, which keeps the delete in flight across the
     * favourite toggle.
     */
    private final PublishSubject<ApiResource<Object>> deleteReply = PublishSubject.create();
    private final List<String> shown = new ArrayList<>();

    /**
     * Built with null collaborators and a token supplier that always returns "token". The
     * presenter's delete and update calls land on the two overrides below.
     */
    private final SyncManager data = new SyncManager(RuntimeEnvironment.getApplication(), null, null, null,
            new EventBus(), new Gson(), () -> Observable.just("token")) {
        @Override
        public Observable<ApiResource<Object>> deleteConversation(String conversationId) {
            return deleteReply;
        }

        @Override
        public Observable<ApiResource<Object>> updateConversation(String conversationId, ConversationUpdateResource update) {
            // Never emits or completes, so the favourite request is still pending when the delete
            // fails.
            return Observable.never();
        }
    };

    @Before
    public void setUp() {
        // Without this, results observed on the Android main thread would be queued on the looper
        // instead of arriving before the assertion.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Reset so the trampoline handler does not carry over into other test classes.
        RxAndroidPlugins.reset();
    }

    @Test
    public void aFailedDeleteIsShownThoughTheFavouriteWasToggledMeanwhile() {
        ConversationPresenter presenter = new ConversationPresenter(data);
        presenter.attachView(new ConversationActionView() {
            @Override public void onConversationDeleted() { shown.add("deleted"); }
            @Override public void onConversationLeft() { }
            @Override public void onSuccess() { }
            @Override public void setFavouriteState(boolean favourite) { }
            @Override public void showDeleteError(Throwable th) { shown.add("delete error " + th.getMessage()); }
            @Override public void showFavouriteError(Throwable th) { }
            @Override public void showLeaveError(Throwable th) { }
            @Override public void onError(Throwable th) { }
            @Override public void showConversation(InboxItem.Conversation conversation) { }
        });

        presenter.deleteConversation("c1");
        presenter.setFavourite("c1", true);
        deleteReply.onError(new RuntimeException("refused"));

        assertEquals(List.of("delete error refused"), shown);
    }
}
