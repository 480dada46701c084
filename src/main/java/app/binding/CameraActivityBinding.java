/*
 * Holds typed references to the camera screen's views, found once from an inflated or existing
 * root. Both inflate overloads inflate the layout without attaching it, optionally add the root to
 * the parent, then hand it to bind. bind looks up each child by id in a fixed order. The first
 * missing child ends the lookup and bind throws a NullPointerException naming that id, so a
 * binding is either complete or never created. The root itself is cast rather than searched for,
 * and is exposed both through getRoot and through the coordinator field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.otaliastudios.cameraview.CameraView;
import com.welleno.android.calderstewart.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout <code>activity_camera.xml</code>.
 */
public final class CameraActivityBinding implements ViewBinding {
  /**
   * The inflated root; the same object is also stored in coordinator, since bind passes the cast
   * rootView for both.
   */
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final CameraView camera;

  @NonNull
  public final AppCompatImageView captureVideo;

  @NonNull
  public final FrameLayout previewVideoActionContainer;

  @NonNull
  public final FrameLayout previewVideoContainer;

  @NonNull
  public final AppCompatImageView previewVideoPlayButton;

  @NonNull
  public final AppCompatImageView previewVideoReRecordButton;

  @NonNull
  public final AppCompatImageView previewVideoSendButton;

  @NonNull
  public final TextureView previewVideoView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final AppCompatImageView toggleCamera;

  /**
   * Private so that instances only come from bind, after every view has been found non-null.
   */
  private CameraActivityBinding(@NonNull CoordinatorLayout root, @NonNull CameraView camera,
      @NonNull AppCompatImageView captureVideo,
      @NonNull FrameLayout previewVideoActionContainer,
      @NonNull FrameLayout previewVideoContainer,
      @NonNull AppCompatImageView previewVideoPlayButton,
      @NonNull AppCompatImageView previewVideoReRecordButton,
      @NonNull AppCompatImageView previewVideoSendButton,
      @NonNull TextureView previewVideoView, @NonNull CoordinatorLayout coordinator,
      @NonNull AppCompatImageView toggleCamera) {
    this.root = root;
    this.camera = camera;
    this.captureVideo = captureVideo;
    this.previewVideoActionContainer = previewVideoActionContainer;
    this.previewVideoContainer = previewVideoContainer;
    this.previewVideoPlayButton = previewVideoPlayButton;
    this.previewVideoReRecordButton = previewVideoReRecordButton;
    this.previewVideoSendButton = previewVideoSendButton;
    this.previewVideoView = previewVideoView;
    this.coordinator = coordinator;
    this.toggleCamera = toggleCamera;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static CameraActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means no layout params come from a parent and
    // nothing is attached; the caller adds the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false, then calling addView separately, keeps the returned View as the
    // layout root rather than the parent, which bind needs. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Each lookup assigns id before searching, so on a break id still holds the view that failed.
    // For example, if captureVideo is absent the block exits with id equal to R.id.captureVideo,
    // and the message names that resource.
    missingId: {
      id = R.id.camera;
      CameraView camera = (CameraView) ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.captureVideo;
      AppCompatImageView captureVideo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (captureVideo == null) {
        break missingId;
      }

      id = R.id.previewVideoActionContainer;
      FrameLayout previewVideoActionContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (previewVideoActionContainer == null) {
        break missingId;
      }

      id = R.id.previewVideoContainer;
      FrameLayout previewVideoContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (previewVideoContainer == null) {
        break missingId;
      }

      id = R.id.previewVideoPlayButton;
      AppCompatImageView previewVideoPlayButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (previewVideoPlayButton == null) {
        break missingId;
      }

      id = R.id.previewVideoReRecordButton;
      AppCompatImageView previewVideoReRecordButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (previewVideoReRecordButton == null) {
        break missingId;
      }

      id = R.id.previewVideoSendButton;
      AppCompatImageView previewVideoSendButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (previewVideoSendButton == null) {
        break missingId;
      }

      id = R.id.previewVideoView;
      TextureView previewVideoView = (TextureView) ViewBindings.findChildViewById(rootView, id);
      if (previewVideoView == null) {
        break missingId;
      }

      // findChildViewById only searches beneath rootView, so the root's own view cannot be found
      // by id and is cast instead. A root that is not a CoordinatorLayout fails here with a
      // ClassCastException rather than with the missing-view message.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.toggleCamera;
      AppCompatImageView toggleCamera = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (toggleCamera == null) {
        break missingId;
      }

      return new CameraActivityBinding((CoordinatorLayout) rootView, camera, captureVideo,
          previewVideoActionContainer, previewVideoContainer, previewVideoPlayButton,
          previewVideoReRecordButton, previewVideoSendButton, previewVideoView, coordinator,
          toggleCamera);
    }
    // Reached only through a break; getResourceName turns the integer id into its full resource
    // name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
