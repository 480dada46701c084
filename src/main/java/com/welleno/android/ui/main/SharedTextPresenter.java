package com.welleno.android.ui.main;

import com.welleno.android.core.data.model.entity.message.Message;
import com.welleno.android.ui.base.BasePresenter;

import org.joda.time.DateTime;

import app.sync.SyncManager;
import app.util.TextUtilsKt;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Turns text shared into the app into a draft message kept on the device, then hands it to the
 * view, which asks whom to send it to (the recipients screen reads the draft back by its id).
 */
public final class SharedTextPresenter extends BasePresenter<SharedTextView> {
    private final SyncManager dataManager;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public SharedTextPresenter(SyncManager dataManager) {
        this.dataManager = dataManager;
    }

    public void sendSharedText(String text) {
        Message message = new Message("", TextUtilsKt.generateMessageId());
        message.setText(text);
        message.setMessageType("text");
        message.setCreatedAt(DateTime.now());
        disposables.add(Completable.fromAction(() -> dataManager.messageDao().insert(message))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    SharedTextView view = getView();
                    if (view != null) {
                        view.showMessage(message);
                    }
                }, error -> {
                    SharedTextView view = getView();
                    if (view != null) {
                        view.onError(error);
                    }
                }));
    }

    @Override
    public void detachView() {
        disposables.clear();
        super.detachView();
    }
}
