/*
 * Widget that shows the avatar of the sender alias currently chosen in a shared AliasSenderState.
 * Its base class constructor performs Hilt injection, which fills the state, the SyncManager and
 * the presenter before attach() is called. attach() registers this widget as the presenter's view
 * and restarts the presenter's sync calls. It then subscribes to the state's subject so that each
 * emitted alias rebinds the avatar, and binds any alias already selected. The presenter answers
 * through showAccount, setLoading and showError15. The state subscription is disposed when the
 * widget leaves the window.
 */
package com.welleno.android.ui.feed.eventdetail.aliasselector;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import alias2.AliasSenderState;

import com.welleno.android.core.data.model.entity.account.Account;
import com.welleno.android.core.data.model.ui.feed.AliasSenderItem;
import com.welleno.android.ui.widget.image.AvatarView;
import com.welleno.android.ui.widget.image.AvatarShape;

import app.binding.AliasSelectorBinding;

import app.tint.ViewExtensionsKt;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

import logging.AppLog;

import app.sync.SyncManager;

public final class AliasSelector extends AliasSelectorBase implements AliasSelectorView {
    private final AliasSelectorBinding binding;
    /**
     * These three fields are set by injection. Their getters throw
     * UninitializedPropertyAccessException if read before that happens.
     */
    public AliasSenderState chooseAliasState;
    public SyncManager dataManager;
    public AliasSelectorPresenter presenter;
    private Disposable subscription;

    public AliasSelector(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        AliasSelectorBinding inflate = AliasSelectorBinding.inflate(LayoutInflater.from(getContext()), this);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context), this)");
        this.binding = inflate;
    }

    public final SyncManager getDataManager() {
        SyncManager syncManager = this.dataManager;
        if (syncManager != null) {
            return syncManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dataManager");
        return null;
    }

    public final AliasSelectorPresenter getPresenter() {
        AliasSelectorPresenter aliasSelectorPresenter = this.presenter;
        if (aliasSelectorPresenter != null) {
            return aliasSelectorPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    /**
     * The view is attached before the sync calls run, so results have a view to reach. The
     * subscription is made before the current alias is bound, so a selection made after this point
     * is not missed.
     */
    public final void attach() {
        getPresenter().attachView(this);
        refreshPresenter();
        subscribeAliasState();
        AliasSenderItem selectedAlias = getChooseAliasState().getSelectedAlias();
        if (selectedAlias != null) {
            bindAlias(selectedAlias);
        }
    }

    /**
     * Disposing here stops the state's subject from holding and updating a view that is no longer
     * on screen.
     */
    @Override
    protected void onDetachedFromWindow() {
        Disposable disposable = this.subscription;
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDetachedFromWindow();
    }

    private final void bindAlias(AliasSenderItem aliasSenderItem) {
        AvatarView avatarView = this.binding.aliasAvatar;
        Intrinsics.checkNotNullExpressionValue(avatarView, "binder.aliasAvatar");
        avatarView.bindAvatar(aliasSenderItem.getProfilePhotoId(), aliasSenderItem.getInitials(), null, AvatarShape.create(true));
    }

    /**
     * Calls the presenter's stopSyncing and then startSyncing, in that order, on every attach.
     */
    private final void refreshPresenter() {
        getPresenter().stopSyncing();
        getPresenter().startSyncing();
    }

    /**
     * Any earlier subscription is disposed first, so repeated attach calls leave a single listener
     * instead of several that would each rebind the avatar.
     */
    private final void subscribeAliasState() {
        Disposable disposable = this.subscription;
        if (disposable != null) {
            disposable.dispose();
        }
        Observable subject = getChooseAliasState().getSubject();
        // The subject is a raw Observable, so each item is cast to AliasSenderItem. An item of any
        // other type would throw ClassCastException here.
        this.subscription = subject.subscribe(item -> bindAlias((AliasSenderItem) item));
    }

    public final AliasSenderState getChooseAliasState() {
        AliasSenderState aliasSenderState = this.chooseAliasState;
        if (aliasSenderState != null) {
            return aliasSenderState;
        }
        Intrinsics.throwUninitializedPropertyAccessException("chooseAliasState");
        return null;
    }

    @Override
    public void setLoading(boolean z) {
        ViewExtensionsKt.setVisibleOrGone(this, z);
    }

    /**
     * An alias already selected in the shared state wins over the account. Only when none is
     * selected is an item built from the account, with a null id becoming "". The result is
     * selected in the state and bound to the avatar.
     */
    @Override
    public void showAccount(Account account) {
        Intrinsics.checkNotNullParameter(account, "account");
        AliasSenderItem selectedAlias = getChooseAliasState().getSelectedAlias();
        if (selectedAlias == null) {
            String id = account.getId();
            selectedAlias = new AliasSenderItem(id == null ? "" : id, account.getDisplayName(), account.getDetailsLine(), account.getInitials(), account.getProfilePhotoId());
        }
        getChooseAliasState().select(selectedAlias);
        bindAlias(selectedAlias);
    }

    @Override
    public void showError15(Throwable th) {
        AppLog.INSTANCE.error(th, "Error getting account");
    }

    /**
     * Only detaches the presenter's view and starts no new fetch.
     */
    public final void refreshAliases() {
        getPresenter().detachView();
    }

    public final void setChooseAliasState(AliasSenderState aliasSenderState) {
        Intrinsics.checkNotNullParameter(aliasSenderState, "<set-?>");
        this.chooseAliasState = aliasSenderState;
    }

    public final void setDataManager(SyncManager syncManager) {
        Intrinsics.checkNotNullParameter(syncManager, "<set-?>");
        this.dataManager = syncManager;
    }

    public final void setPresenter(AliasSelectorPresenter aliasSelectorPresenter) {
        Intrinsics.checkNotNullParameter(aliasSelectorPresenter, "<set-?>");
        this.presenter = aliasSelectorPresenter;
    }
}
