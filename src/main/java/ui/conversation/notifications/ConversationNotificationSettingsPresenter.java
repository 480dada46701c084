/*
 * Presenter for the notification settings screen. It reuses the conversation detail presenter to
 * load the conversation and adds one write: updateNotifications sends a notifications flag for a
 * conversation through the SyncManager. Results are observed on the Android main thread. A result
 * calls the view's onSettingsUpdated and an error goes to the view's onError; either is dropped
 * when no view is attached. Its own CompositeDisposable holds at most the latest update and is
 * cleared on detach before the parent's cleanup runs.
 */
package ui.conversation.notifications;

import app.conversation.detail.ConversationDetailPresenter;
import app.conversation.detail.ConversationItemView;
import app.sync.SyncManager;

import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.conversation.ConversationUpdateResource;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class ConversationNotificationSettingsPresenter extends
    ConversationDetailPresenter<ConversationNotificationSettingsView> {

  /**
   * The same SyncManager the parent receives; getDataManager is overridden to return it.
   */
  private final SyncManager dataManager3;
  private final CompositeDisposable disposables2;

  public ConversationNotificationSettingsPresenter(SyncManager dataManager) {
    super(dataManager);
    Intrinsics.checkNotNullParameter(dataManager, "dataManager");
    this.dataManager3 = dataManager;
    this.disposables2 = new CompositeDisposable();
  }

  public final void updateNotifications(String conversationId, boolean enabled) {
    Intrinsics.checkNotNullParameter(conversationId, "conversationId");
    // When isReady is false the call is ignored, so a tap does nothing and the view hears nothing
    // back.
    if(this.isReady()){
      // Clearing first disposes any earlier update still in flight, so only the latest choice can
      // report back, and two quick taps can end with a single callback.
      this.disposables2.clear();
      this.disposables2.add(this.getDataManager().updateConversation(conversationId, ConversationUpdateResource.Companion.notifications(enabled)).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<ApiResource<Object>>() {
        public void onNext(ApiResource<Object> objectApiResource) {
          Intrinsics.checkNotNullParameter(objectApiResource, "objectApiResource");
          ConversationNotificationSettingsView it = ConversationNotificationSettingsPresenter.this.getView();
          if (it != null) {
            it.onSettingsUpdated();
          }

        }

        public void onError(Throwable e) {
          Intrinsics.checkNotNullParameter(e, "e");
          ConversationItemView it = (ConversationNotificationSettingsView)ConversationNotificationSettingsPresenter.this.getView();
          if (it != null) {
            it.onError(e);
          }

        }

        // Completion only logs; the view was already told in onNext.
        public void onComplete() {
          Timber.i("Completed updating conversation");
        }
      }));
    }
  }

  @Override
  public void detachView() {
    // Cleared before super.detachView so a pending update cannot call back into a view that is
    // being detached.
    this.disposables2.clear();
    super.detachView();
  }

  @Override public SyncManager getDataManager() {
    return dataManager3;
  }
}
