/*
 * Header view that shows the state of a feed post preview or upload. The constructor inflates its
 * binding into itself, caches the child views and starts in the loading state. Every state change
 * goes through PostPreviewView.PostPreviewViewKt helpers, which receive this view and work through
 * the getters and setters it exposes. showMessage hands a processing id to observeUpload, and
 * reset calls disposeObserver. The Disposable field is exposed to them through getDataObserver and
 * setDataObserver.
 */
package com.welleno.android.ui.feed.feedcard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;

import app.binding.PostPreviewHeaderBinding;

import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import feedprocessor.FeedProcessorError;

import app.sync.SyncManager;

public final class PostPreviewHeader extends PostPreviewHeaderBase implements PostPreviewView {

    /**
     * Public and set from outside through setDataManager; it stays null until then.
     */
    public SyncManager dataManager;
    /**
     * Only read and written through the PostPreviewView accessors; null until something sets it.
     */
    private Disposable dataObserver;
    private final PostPreviewHeaderBinding binding;
    private final ConstraintLayout container;
    private final AppCompatImageView errorIcon;
    private final AppCompatTextView title;
    private final AppCompatTextView subtitle;
    private final ProgressBar indeterminateProgressBar;
    private final ProgressBar previewProgress;

    public PostPreviewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attach set to true, so the layout's views become children of this header
        // and the binding fields can be cached below.
        PostPreviewHeaderBinding inflate = PostPreviewHeaderBinding.inflate(LayoutInflater.from(getContext()), this, true);
        this.binding = inflate;
        ConstraintLayout constraintLayout = this.binding.container;
        this.container = constraintLayout;
        AppCompatImageView appCompatImageView = this.binding.errorIcon;
        this.errorIcon = appCompatImageView;
        AppCompatTextView appCompatTextView = this.binding.title;
        this.title = appCompatTextView;
        AppCompatTextView subtitle = this.binding.subtitle;
        this.subtitle = subtitle;
        ProgressBar progressBar = this.binding.indeterminateProgressBar;
        this.indeterminateProgressBar = progressBar;
        ProgressBar previewProgress = this.binding.previewProgress;
        this.previewProgress = previewProgress;
        // Shows the loading state as soon as the view is built, before any bind or showMessage
        // call.
        onRetry();
    }

    public final PostPreviewHeaderBinding getBinding() {
        return this.binding;
    }

    public void setDataManager(SyncManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override // com.welleno.android.ui.feed.feedcard.widget.PostPreviewView
    public ConstraintLayout getContainer() {
        return this.container;
    }

    @Override // com.welleno.android.ui.feed.feedcard.widget.PostPreviewView
    public SyncManager getDataManager() {
        // Returns the manager when set; otherwise throws an uninitialized-property exception
        // naming dataManager, so the null return below is never reached.
        SyncManager dataManager = this.dataManager;
        if (dataManager != null) {
            return dataManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dataManager");
        return null;
    }

    @Override // com.welleno.android.ui.feed.feedcard.widget.PostPreviewView
    public Disposable getDataObserver() {
        return this.dataObserver;
    }

    @Override // com.welleno.android.ui.feed.feedcard.widget.PostPreviewView
    public AppCompatImageView getErrorIcon() {
        return this.errorIcon;
    }

    @Override // com.welleno.android.ui.feed.feedcard.widget.PostPreviewView
    public ProgressBar getIndeterminateProgressBar() {
        return this.indeterminateProgressBar;
    }

    @Override // com.welleno.android.ui.feed.feedcard.widget.PostPreviewView
    public ProgressBar getPreviewProgress() {
        return this.previewProgress;
    }

    @Override // com.welleno.android.ui.feed.feedcard.widget.PostPreviewView
    public AppCompatTextView getSubtitle() {
        return this.subtitle;
    }

    @Override // com.welleno.android.ui.feed.feedcard.widget.PostPreviewView
    public AppCompatTextView getTitle() {
        return this.title;
    }

    /**
     * Replaces the stored Disposable without disposing the previous one.
     */
    @Override // com.welleno.android.ui.feed.feedcard.widget.PostPreviewView
    public void setDataObserver(Disposable disposable) {
        this.dataObserver = disposable;
    }

    @Override // com.welleno.android.ui.feed.feedcard.widget.PostPreviewView
    public void setProgress(int i) {
        // Forwards the progress value unchanged to showProgressState.
        PostPreviewView.PostPreviewViewKt.showProgressState(this, i);
    }

    @Override // com.welleno.android.ui.feed.feedcard.widget.PostPreviewView
    public void showError(FeedProcessorError error, Function0<Unit> function0) {
        // The function passed in goes to showErrorState together with the error.
        PostPreviewView.PostPreviewViewKt.showErrorState(this, error, function0);
    }

    @Override // com.welleno.android.ui.feed.feedcard.widget.PostPreviewView
    public void showProcessing() {
        PostPreviewView.PostPreviewViewKt.showProcessingState(this);
    }

    @Override // com.welleno.android.ui.feed.feedcard.widget.PostPreviewView
    public void showSuccess() {
        PostPreviewView.PostPreviewViewKt.showSuccessState(this);
    }

    @Override // com.welleno.android.ui.feed.feedcard.widget.PostPreviewView
    public void onRetry() {
        PostPreviewView.PostPreviewViewKt.showLoadingState(this);
    }

    /**
     * Shows a posted event; onClick is passed through to showEventState.
     */
    public void bind(FeedEventModel feedEvent, Function0<Unit> onClick) {
        PostPreviewView.PostPreviewViewKt.showEventState(this, feedEvent, onClick);
    }

    public void showMessage(String processingId, Function0<Unit> dismissListener) {
        PostPreviewView.PostPreviewViewKt.observeUpload(this, processingId, dismissListener);
    }

    /**
     * Delegates to disposeObserver with this view.
     */
    public void reset() {
        PostPreviewView.PostPreviewViewKt.disposeObserver(this);
    }
}
