/*
 * Presenter for the reply area that sets a contact's link state and joins conversations through
 * SyncManager, then reports to ReplyView. Both requests share one CompositeDisposable. Each
 * request clears it before adding its own subscription, so starting one cancels any request still
 * pending. Results are observed on the main thread and are dropped when no view is attached. Each
 * public call returns early until isReady is true.
 */
package com.welleno.android.ui.conversation.reply;

import app.connection.Connection;
import app.connection.UserUiModel;
import app.conversation.Recipient;
import app.sync.SyncManager;

import com.welleno.android.core.data.model.ui.InboxItem;
import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.ui.base.BasePresenter;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.rxkotlin.SubscribersKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

public final class ReplyPresenter extends BasePresenter<ReplyView> {
  private final SyncManager dataManager;
  /**
   * Holds at most one subscription, because each request clears it before adding.
   */
  private final CompositeDisposable disposables;

  public ReplyPresenter(SyncManager dataManager) {
    super();
    Intrinsics.checkNotNullParameter(dataManager, "dataManager");
    this.dataManager = dataManager;
    this.disposables = new CompositeDisposable();
  }

  public final void updateConnectionStatus(InboxItem.Conversation conversation,
      boolean isLinked) {
    Intrinsics.checkNotNullParameter(conversation, "conversation");
    // When not ready the call is ignored and no error reaches the view.
    if(!isReady())
      return;
    Recipient recipient = conversation.getRecipient();
    // A missing recipient or contact ID is reported to the view as an IllegalStateException and
    // nothing is sent; with no view attached the call ends silently.
    if((recipient != null ? recipient.getContactId() : null) == null) {
      ReplyView replyView = (ReplyView)getView();
      if(replyView != null) {
        replyView.onError(new IllegalStateException("Contact ID must be set"));
        return;
      }
      return;
    }
    // Cancels any in-flight link or join request before this one starts.
    disposables.clear();
    Recipient currentRecipient = conversation.getRecipient();
    String contactId = currentRecipient != null ? currentRecipient.getContactId() : null;
    // Cannot fail here, because the null case returned above; the recipient is simply read again.
    Intrinsics.checkNotNull(contactId);
    // The observer is switched to the main thread so the view callbacks in onNext and onError run
    // on the UI thread.
    disposables.add(dataManager.setLinkState(contactId, isLinked).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<UserUiModel>() {
      @Override
      public void onComplete() {
          // Only logs; the view has already been updated in onNext.
          Timber.i("Successfully updated user");
      }

      @Override
      public void onError(Throwable e) {
          Intrinsics.checkNotNullParameter(e, "e");
          ReplyView replyView = (ReplyView)ReplyPresenter.this.getView();
          if(replyView != null) {
              replyView.onError(e);
          }

      }

      @Override
      public void onNext(UserUiModel user) {
          Intrinsics.checkNotNullParameter(user, "user");
          Timber.d("Updated user connection status");
          ReplyView replyView = (ReplyView)ReplyPresenter.this.getView();
          if(replyView != null) {
              Connection connection = user.getConnection();
              // The outcome comes from the returned user, not from isLinked. Example: a connection
              // with isContactList true shows connected; a null connection or false shows not
              // connected.
              if(connection != null && connection.isContactList()) {
                  replyView.showConnected();
              } else {
                  replyView.showNotConnected();
              }

          }

      }
  }));
  }

  /**
   * Joins as the current user. Does nothing until ready, and cancels any pending
   * link or join request.
   */
  public final void joinConversation(String conversationId) {
    Intrinsics.checkNotNullParameter(conversationId, "conversationId");
    if(!isReady())
      return;
    disposables.clear();
    // singleOrError requires exactly one emission: an empty stream or a second item is delivered
    // to the error handler instead of success.
    Single single = dataManager.joinConversation(conversationId, dataManager.getCurrentUserId()).observeOn(AndroidSchedulers.mainThread()).singleOrError();
    // Error handler: forwards the throwable to the view if one is attached.
    final class OnJoinError extends Lambda implements Function1 {
      OnJoinError() {
          super(1);
      }

      @Override
      public Object invoke(Object o) {
          this.invoke((Throwable)o);
          return Unit.INSTANCE;
      }

      public final void invoke(Throwable it) {
          Intrinsics.checkNotNullParameter(it, "it");
          ReplyView replyView = (ReplyView)ReplyPresenter.this.getView();
          if(replyView != null) {
              replyView.onError(it);
          }

      }
    }
    // Success handler: ignores the SyncResponse contents and only tells the view the join
    // happened.
    final class OnJoinSuccess extends Lambda implements Function1 {
      OnJoinSuccess() {
          super(1);
      }

      @Override
      public Object invoke(Object o) {
          this.onSuccess((SyncResponse)o);
          return Unit.INSTANCE;
      }

      public final void onSuccess(SyncResponse it) {
          ReplyView replyView = (ReplyView)ReplyPresenter.this.getView();
          if(replyView != null) {
              replyView.showJoined();
          }

      }
    }
    // RxKotlin's subscribeBy takes the error handler first and the success handler second.
    disposables.add(SubscribersKt.subscribeBy(single, new OnJoinError(), new OnJoinSuccess()));
  }
}
