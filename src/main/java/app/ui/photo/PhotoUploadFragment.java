/*
 * Base fragment for photo-upload screens: subclasses supply the views through abstract getters,
 * and this class wires them up and reacts to picker and upload callbacks. onViewCreated registers
 * the app bar offset listener and the upload button click; onDestroyView removes the toolbar and
 * app bar listeners and resets the title flags. Each scroll turns the app bar offset into a
 * collapse ratio that cross-fades the large collapsing title against the toolbar title. Upload
 * callbacks enable or disable the upload button and update the progress bar.
 */
package app.ui.photo;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.image.ImageSize;
import com.welleno.android.ui.widget.image.AvatarView;
import com.welleno.android.ui.widget.image.BlinkImageViewImpl;

import java.util.Objects;

import app.branding.BrandingStyler;
import app.tint.ViewExtensionsKt;

import imageloader.ImageLoader;

import kotlin.Unit;

import logging.AppLog;

import photopicker.PhotoPickerFragment;

/**
 * Abstract class to allow the sharing of code used to upload a photo from a photo upload fragment.
 */
public abstract class PhotoUploadFragment extends PhotoPickerFragment implements AppBarLayout.OnOffsetChangedListener {
  public static final Companion Companion = new Companion();
  /**
   * The last Uri passed to onImageReady, which may be null; subclasses read it through
   * getPendingUri.
   */
  private Uri pendingUri;
  private boolean navigationSet;
  /**
   * Three states: null means no fade has run since the view was created; true or false records the
   * last fade applied to the collapsing title.
   */
  private Boolean collapsingTitleShown;
  /**
   * Same three states for the toolbar title; null is treated like hidden, which matches the hidden
   * start set in onViewCreated.
   */
  private Boolean toolbarTitleShown;

  public PhotoUploadFragment() {
  }

  /**
   * Fades only when the flag changes, so repeated offsets on the same side of 0.8 make no extra
   * calls. For example, ratio 0.5 with the flag null fades the title in, and a later 0.6 does
   * nothing.
   */
  private final void updateCollapsingTitle(float collapseRatio) {
    if (collapseRatio >= 0.8F) {
      if (Objects.equals(this.collapsingTitleShown, true)) {
        AppLog.Companion.info("Hiding Collapsing Title");
        ViewExtensionsKt.fadeAlpha(this.getCollapsingTitleView(), false);
        this.collapsingTitleShown = false;
      }
    } else if (this.collapsingTitleShown == null || Objects.equals(this.collapsingTitleShown, false)) {
      AppLog.Companion.info("Showing Collapsing Title");
      ViewExtensionsKt.fadeAlpha(this.getCollapsingTitleView(), true);
      this.collapsingTitleShown = true;
    }
  }

  /**
   * Works the opposite way to updateCollapsingTitle. The flag is still updated when the toolbar
   * title view is null, so a missing view is not retried on the next offset.
   */
  private final void updateToolbarTitle(float collapseRatio) {
    if (collapseRatio >= 0.8F) {
      if (this.toolbarTitleShown == null || Objects.equals(this.toolbarTitleShown, false)) {
        AppLog.Companion.info("Showing Toolbar Title");
        TextView titleView = this.getToolbarTitleView();
        if (titleView != null) {
          ViewExtensionsKt.fadeAlpha(titleView, true);
        }

        this.toolbarTitleShown = true;
      }
    } else if (Objects.equals(this.toolbarTitleShown, true)) {
      AppLog.Companion.info("Hiding Toolbar Title");
      TextView titleView = this.getToolbarTitleView();
      if (titleView != null) {
        ViewExtensionsKt.fadeAlpha(titleView, false);
      }

      this.toolbarTitleShown = false;
    }
  }

  private static final void onUploadButtonClick(PhotoUploadFragment fragment, View view) {
    fragment.requestCameraPermission();
  }

  /**
   * Applies the avatar view's image to it again, once a load has ended.
   */
  private static void setAvatarImage(PhotoUploadFragment fragment, BlinkImageViewImpl avatar) {
    fragment.getAvatarView().setAvatar(avatar);
  }

  /**
   * Pops this fragment's back stack; the click is ignored when no fragment manager is attached.
   */
  private static final void onNavigateBack(PhotoUploadFragment fragment, View view) {
    FragmentManager fragmentManager = fragment.getFragmentManager();
    if (fragmentManager != null) {
      fragmentManager.popBackStack();
    }
  }

  /**
   * Undoes what onUploadStarted did after a failure: it re-enables the upload button and hides the
   * progress bar, and shows a retry message only when a container view exists.
   */
  @Override
  public void onUploadError(Throwable error) {
    AppLog.Companion.error(error, "Error uploading photo");
    View containerView = this.getContainerView();
    if (containerView != null) {
      Snackbar.make(containerView, R.string.error_please_try_again, 0).show();
    }

    this.getUploadButton().setEnabled(true);
    View progressBar = this.getProgressBar();
    if (progressBar != null) {
      progressBar.setVisibility(View.GONE);
    }

  }

  /**
   * Records any Uri, null included, but loads only a non-null one into the avatar view, so null
   * clears pendingUri and leaves the avatar as it is.
   */
  @Override
  public void onImageReady(Uri uri) {
    this.pendingUri = uri;
    if (uri != null) {
      this.getAvatarView().getAvatarBuilder().loadUri(uri);
    }
  }

  /**
   * Shows the progress bar with the given value, fetching the bar again for each step and skipping
   * any step where it is null.
   */
  @Override
  public void onUploadRejected(int progress) {
    AppLog.Companion.info("In progress %s", progress);
    View progressBar = this.getProgressBar();
    if (progressBar != null) {
      progressBar.setVisibility(View.VISIBLE);
    }

    ProgressBar progressBar2 = this.getProgressBar();
    if (progressBar2 != null) {
      progressBar2.setProgress(progress);
    }

    // A determinate bar is needed for the progress value that was just set to be drawn.
    progressBar2 = this.getProgressBar();
    if (progressBar2 != null) {
      progressBar2.setIndeterminate(false);
    }

  }

  /**
   * The upload button is re-enabled only if the toolbar menu has a visible item; otherwise it
   * stays disabled after success. The progress bar is hidden in both cases.
   */
  @Override
  public void onSuccess() {
    AppLog.Companion.info("Upload photo successfully");
    if (this.getToolbar().getMenu().hasVisibleItems()) {
      this.getUploadButton().setEnabled(true);
    }

    View progressBar = this.getProgressBar();
    if (progressBar != null) {
      progressBar.setVisibility(View.GONE);
    }

  }

  /**
   * The toolbar title view and progress bar are null-checked before use here; the results of the
   * other getters are used directly, so those must return views from onViewCreated onward.
   */
  public abstract AppBarLayout getAppBarLayout();

  public abstract AvatarView getAvatarView();

  public abstract View getCollapsingTitleView();

  public abstract CollapsingToolbarLayout getCollapsingToolbar();

  protected final Uri getPendingUri() {
    return this.pendingUri;
  }

  public abstract ProgressBar getProgressBar();

  public abstract TextView getSubtitleView();

  public abstract Toolbar getToolbar();

  public abstract TextView getToolbarTitleView();

  public abstract FloatingActionButton getUploadButton();

  public abstract TextView getTitleView();

  public final void loadAvatar(String avatarUrl) {
    // Only marks which branch ran: it is non-null once a load has started and null when avatarUrl
    // was null.
    Unit loaded;
    if (avatarUrl != null) {
      this.getAvatarView().setVisibility(View.VISIBLE);
      // Whether loading succeeds or fails, the avatar view's current avatar is applied again.
      this.getAvatarView().getAvatarBuilder().copy().listener(new ImageLoader.Listener(
          result -> {
            this.setAvatarImage(this, this.getAvatarView().getAvatar());
            return Unit.INSTANCE;
          },
          err -> {
            this.setAvatarImage(this, this.getAvatarView().getAvatar());
            return Unit.INSTANCE;
          })).loadUrl(avatarUrl, ImageSize.MASSIVE);
      loaded = Unit.INSTANCE;
    } else {
      loaded = null;
    }

    // A null URL hides the avatar view; a URL shows it again (a team's first photo, once uploaded).
    if (loaded == null) {
      this.getAvatarView().setVisibility(View.GONE);
    }

  }

  /**
   * Removes the listeners before the view goes away, and resets both flags to null so a recreated
   * view starts from the unset state.
   */
  @Override
  public void onDestroyView() {
    this.getToolbar().setNavigationOnClickListener(null);
    this.getAppBarLayout().removeOnOffsetChangedListener(this);
    this.collapsingTitleShown = null;
    this.toolbarTitleShown = null;
    super.onDestroyView();
  }

  /**
   * verticalOffset runs from 0 down to minus the scroll range, so the ratio goes from 0 when
   * expanded to 1 when collapsed. For example, offset -120 with range 150 gives 0.8, which hides
   * the large title and shows the toolbar title. With a zero range and a zero offset, the ratio is
   * NaN, and NaN compares false against 0.8, so the bar counts as expanded.
   */
  @Override
  public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    int totalScrollRange = appBarLayout.getTotalScrollRange();
    float collapseRatio = (float)Math.abs(verticalOffset) / (float)totalScrollRange;
    this.updateCollapsingTitle(collapseRatio);
    this.updateToolbarTitle(collapseRatio);
  }

  @Override
  public void onResume() {
    super.onResume();
    // The $default calls let the styler use its default values for the masked arguments.
    if (!this.navigationSet) {
      BrandingStyler.styleToolbar$default(this.getBrandingStyler(), this.getToolbar(), 0, 0, 6, null);
    }

    BrandingStyler.styleCollapsingToolbarDefault(this.getBrandingStyler(), this.getCollapsingToolbar(), 0, 0, 6, null);
    BrandingStyler.styleAppBar$default(this.getBrandingStyler(), this.getAppBarLayout(), 0, 2, null);
    this.getBrandingStyler().styleFab(this.getUploadButton(), ContextCompat.getColor(this.requireContext(), R.color.white), ContextCompat.getColor(this.requireContext(), R.color.interactive));
  }

  /**
   * The upload button stays disabled until onUploadError or onSuccess enables it again.
   */
  @Override
  public void onUploadStarted() {
    this.getUploadButton().setEnabled(false);
  }

  /**
   * Hiding the toolbar title here gives the hidden start that a null toolbarTitleShown stands for.
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    this.getAppBarLayout().addOnOffsetChangedListener(this);
    ViewExtensionsKt.setVisibleOrInvisible(this.getToolbarTitleView(), false);
    FloatingActionButton uploadButton = this.getUploadButton();

    uploadButton.setOnClickListener(clicked -> onUploadButtonClick(this, clicked));
  }

  public final void setSubtitleText(String subtitle) {
    this.getSubtitleView().setText(subtitle);
  }

  public final void setTitleText(String title) {
    TextView toolbarTitleView = this.getToolbarTitleView();
    if (toolbarTitleView != null) {
      toolbarTitleView.setText(title);
    }

    this.getTitleView().setText(title);
  }

  public final void setupToolbar() {
    this.getToolbar().setNavigationIcon(R.drawable.ic_arrow_back_white);
    this.getToolbar().setNavigationOnClickListener(view -> onNavigateBack(this, view));
  }

  /**
   * Empty holder with a private constructor, so the static Companion field is its only instance.
   */
  public static final class Companion {
    private Companion() {
    }
  }
}
