/*
 * Drives ConversationMembersPresenter against an anonymous SyncManager subclass. Its recipient
 * update reply is a PublishSubject that the test fails by hand, and its recipient removal never
 * answers. With the main-thread scheduler replaced by trampoline, results arrive synchronously.
 * The test starts an update, sends a removal while it waits, then fails the update and expects its
 * error at onError exactly once.
 */
package app.conversation.members;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.conversation.ConversationRecipientUpdateResource;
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
import conversation.ConversationGroup;
import conversation.ConversationGroupMember;
import conversation.ConversationUser;
import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

/**
 * J26 conversation members: a member update still waiting for the server keeps its answer when a
 * second update is sent, so its failure reaches the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConversationMembersPresenterTest {

    /**
     * Holds the update's answer back until the test calls onError.
     */
    private final PublishSubject<ApiResource<Object>> adminReply = PublishSubject.create();
    private final List<String> shown = new ArrayList<>();

    private final SyncManager data = new SyncManager(RuntimeEnvironment.getApplication(), null, null, null,
            new EventBus(), new Gson(), () -> Observable.just("token")) {
        @Override
        public Observable<ApiResource<Object>> updateRecipient(String conversationId, String userId,
                ConversationRecipientUpdateResource update) {
            return adminReply;
        }

        @Override
        public Observable<ApiResource<Object>> removeRecipient(String conversationId, String id) {
            // Never answers, so the removal is still pending when the update fails and cannot be
            // the source of the error.
            return Observable.never();
        }
    };

    @Before
    public void setUp() {
        // Main-thread observers then run on the test thread, so the error is recorded before the
        // assertion.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Undoes the handler so other test classes get the normal main-thread scheduler.
        RxAndroidPlugins.reset();
    }

    @Test
    public void aFailedUpdateIsShownThoughASecondWasSentMeanwhile() {
        ConversationMembersPresenter presenter = new ConversationMembersPresenter(data);
        presenter.attachView(new MemberListView() {
            @Override public void showUsers(List<ConversationUser> users) { }
            @Override public void showGroupMembers(List<ConversationGroupMember> members) { }
            @Override public void showGroups(List<ConversationGroup> groups) { }
            @Override public void onError(Throwable th) { shown.add("error " + th.getMessage()); }
            @Override public void showConversation(InboxItem.Conversation c) { }
        });

        // Expected to wait on adminReply, the reply that updateRecipient returns; the next call
        // goes to removeRecipient.
        presenter.setRecipientFlagOn("c1", "u1");
        presenter.removeConversationRecipient("c1", "u2");
        adminReply.onError(new RuntimeException("refused"));

        // Exactly one entry is expected: the error shown once, carrying the message of the
        // throwable raised above.
        assertEquals(List.of("error refused"), shown);
    }
}
