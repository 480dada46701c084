/*
 * Describes an upload preview card through its child views and callbacks, and supplies static
 * helpers that put those views into loading, progress, processing, error or success layouts.
 * observeUpload subscribes on the main thread to the SyncManager's LoadState stream for one event.
 * It sends each state to the view's setProgress, showError, showSuccess, showProcessing or
 * onRetry. The view stores the returned Disposable, and disposeObserver reads it back to end the
 * subscription.
 */
package com.welleno.android.ui.feed.feedcard.widget;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.sync.SyncManager;
import app.tint.ViewExtensionsKt;
import app.util.AndroidVersionKt;
import app.util.ErrorHandlerKt;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ui.status.LoadState;

import feedprocessor.FeedProcessorError;
import androidx.appcompat.content.res.AppCompatResources;
import timber.log.Timber;

public interface PostPreviewView {

  View getContainer();

  ProgressBar getIndeterminateProgressBar();

  ProgressBar getPreviewProgress();

  AppCompatTextView getTitle();

  AppCompatTextView getSubtitle();

  AppCompatImageView getErrorIcon();

  SyncManager getDataManager();

  void setProgress(int progress);

  Disposable getDataObserver();

  void showSuccess();

  void showProcessing();

  void showError(FeedProcessorError error, Function0<Unit> action);

  void onRetry();

  void setDataObserver(Disposable disposable);

  /** The same helpers under the name the Java callers use. */
  final class DefaultImpls extends PostPreviewViewKt {
  }

  class PostPreviewViewKt {

    /**
     * Only a body error or a pending body on a video event changes the views; any other
     * combination leaves them as they are. Body errors are always shown as
     * FeedProcessorError.Unknown, with callback as the tap action.
     */
    public static void showEventState(PostPreviewView view, FeedEventModel event, Function0<Unit> callback) {
      if (event.hasBodyStateError()) {
        view.showError(FeedProcessorError.Unknown, callback);
      } else if (event.hasBodyStatePending() && event.hasVideo()) {
        view.showProcessing();
      }
    }

    /**
     * Removing the container listener keeps a tap-to-retry handler from an earlier error state
     * from surviving into the next state.
     */
    private static void resetViews(PostPreviewView view) {
      view.getErrorIcon().setVisibility(View.GONE);
      view.getContainer().setOnClickListener(null);
    }

    public static void showLoadingState(PostPreviewView view) {
      Timber.d("Loading state");
      resetViews(view);
      view.getIndeterminateProgressBar().setIndeterminate(true);
      ViewExtensionsKt.setVisibleOrGone(view.getIndeterminateProgressBar(), true);
      ViewExtensionsKt.setVisibleOrGone(view.getPreviewProgress(), true);
      // Going through 1 first makes the final set to 0 a change from a different value, even when
      // the bar already read 0.
      view.getPreviewProgress().setProgress(1);
      view.getPreviewProgress().setProgress(0);
      // The icon stays visible but has no image, so it keeps its space in the layout.
      ViewExtensionsKt.setVisibleOrGone(view.getErrorIcon(), true);
      view.getErrorIcon().setImageDrawable(null);
      view.getTitle().setText(view.getTitle().getContext().getString(R.string.uploading_post));
      ViewExtensionsKt.setVisibleOrGone(view.getTitle(), true);
      ViewExtensionsKt.setVisibleOrGone(view.getSubtitle(), false);
    }

    /**
     * Unlike the other states this does not call resetViews. It hides both progress bars, shows
     * the red error icon with a retry subtitle and makes the whole container clickable.
     */
    public static void showErrorState(PostPreviewView view, FeedProcessorError error, Function0<Unit> callback) {
      Timber.d("Error");
      ViewExtensionsKt.setVisibleOrGone(view.getIndeterminateProgressBar(), false);
      ViewExtensionsKt.setVisibleOrGone(view.getPreviewProgress(), false);
      ViewExtensionsKt.setVisibleOrGone(view.getErrorIcon(), true);
      view.getErrorIcon().setImageDrawable(AppCompatResources.getDrawable(view.getTitle().getContext(), R.drawable.ic_error_outline_red_24dp));
      view.getTitle().setText(view.getTitle().getContext().getString(R.string.send_post_error_title));
      ViewExtensionsKt.setVisibleOrGone(view.getSubtitle(), true);
      view.getSubtitle().setText(view.getSubtitle().getContext().getString(R.string.tap_to_retry));
      // The clicked view is ignored. A null callback makes the tap do nothing.
      view.getContainer().setOnClickListener(v -> invokeCallback(callback, v));
    }

    /**
     * The determinate bar is zeroed before it is hidden, so a later progress state starts from 0.
     */
    public static void showProcessingState(PostPreviewView view) {
      Timber.d("Processing");
      resetViews(view);
      ViewExtensionsKt.setVisibleOrGone(view.getErrorIcon(), true);
      view.getErrorIcon().setImageDrawable(AppCompatResources.getDrawable(view.getTitle().getContext(), R.drawable.ic_clock));
      view.getTitle().setText(view.getTitle().getContext().getString(R.string.processing_video));
      view.getSubtitle().setText(view.getSubtitle().getContext().getString(R.string.processing_video_subtitle));
      ViewExtensionsKt.setVisibleOrGone(view.getSubtitle(), true);
      ViewExtensionsKt.setVisibleOrGone(view.getIndeterminateProgressBar(), false);
      view.getPreviewProgress().setProgress(0);
      ViewExtensionsKt.setVisibleOrGone(view.getPreviewProgress(), false);
    }

    /**
     * Only the bars and icon change here. Title and subtitle keep the text of the previous state.
     */
    public static void showProgressState(PostPreviewView view, int progress) {
      Timber.d("Progress");
      resetViews(view);
      ViewExtensionsKt.setVisibleOrGone(view.getIndeterminateProgressBar(), false);
      ViewExtensionsKt.setVisibleOrGone(view.getPreviewProgress(), true);
      // The animated setProgress(int, boolean) overload exists only from API 24; older versions
      // jump straight to the value.
      if (AndroidVersionKt.isAtLeastNougat()) {
        view.getPreviewProgress().setProgress(progress, true);
      } else {
        view.getPreviewProgress().setProgress(progress);
      }
    }

    /**
     * Only hides the icon and clears the click listener. Progress bars and texts stay as the
     * previous state left them.
     */
    public static void showSuccessState(PostPreviewView view) {
      Timber.d("Success");
      resetViews(view);
    }

    /**
     * States are delivered on the main thread because every branch touches widgets. Stream errors
     * go to the shared error logger and completion does nothing, so after either one the card
     * stops updating.
     */
    public static void observeUpload(PostPreviewView view, String eventId, Function0<Unit> action) {
      Flowable<LoadState> states = view.getDataManager()
              .observeState(eventId)
              .observeOn(AndroidSchedulers.mainThread());

      Disposable dataObserver = SubscribersKt.subscribeBy(
              states,
              ErrorHandlerKt.getErrorLogger(),
              // completion is ignored
              () -> Unit.INSTANCE,
              state -> {

                Timber.i("BackgroundUploadProgress: " + state);

                // Empty leads to the view's onRetry through retry. A LoadState of any subtype not
                // listed here is only logged.
                if (state instanceof LoadState.Empty) {
                  retry(view);
                } else if (state instanceof LoadState.Progress) {
                  view.setProgress(((LoadState.Progress) state).getProgress());
                } else if (state instanceof LoadState.Error) {
                  LoadState.Error error = (LoadState.Error) state;
                  view.showError(error.getError(), action);
                } else if (state instanceof LoadState.Done) {
                  view.showSuccess();
                } else if (state instanceof LoadState.Loading) {
                  view.showProcessing();
                }

                return Unit.INSTANCE;
              }
      );

      // Stored on the view so that disposeObserver can later cancel this subscription.
      view.setDataObserver(dataObserver);
    }

    public static void retry(PostPreviewView view) {
      invokeRetry(view);
    }

    private static void invokeCallback(Function0<Unit> action, View v) {
      if (action != null) {
        action.invoke();
      }
    }

    private static void invokeRetry(PostPreviewView view) {
      view.onRetry();
    }

    /**
     * Does nothing when no subscription was stored. Otherwise it disposes it, and no further
     * states reach the view.
     */
    public static void disposeObserver(PostPreviewView view) {
      Disposable dataObserver = view.getDataObserver();
      if (dataObserver != null) {
        dataObserver.dispose();
      }
    }
  }
}
