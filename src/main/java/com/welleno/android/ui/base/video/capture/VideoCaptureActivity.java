/*
 * Records a clip of up to 30 seconds with CameraView into a lazily created mp4. It then shows a
 * preview pane where the clip can be played, sent back to the caller as a URI result, or discarded
 * so a new one can be recorded. Camera callbacks arrive in CameraEventListener. When a video is
 * taken, onVideoTaken reveals the preview and prepares a MediaPlayer, either right away or through
 * PreviewSurfaceListener once the TextureView surface exists. preparePlayer, releasePlayer and
 * stopPlayback share the mediaPlayer and playerReleased state, and stopPlayback calls stop only
 * while that flag is false. binding is assigned in onCreate, and every read of it made before that
 * throws.
 */
package com.welleno.android.ui.base.video.capture;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import app.binding.CameraActivityBinding;

import com.otaliastudios.cameraview.CameraException;
import com.welleno.android.calderstewart.R;

import java.io.File;
import java.io.IOException;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.systemui.StatusBarHost;

import app.util.FileHelper;
import app.util.FileUtilsKt;
import app.util.TextUtilsKt;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraLogger;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.controls.VideoCodec;
import kotlin.ranges.RangesKt;
import timber.log.Timber;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;

public final class VideoCaptureActivity extends CaptureBaseActivity {

    public static final Companion Companion = new Companion(null);
    /**
     * Built on the first getVideoFile call, after which the same File is returned. Recording,
     * playback, sending and re-recording therefore all use one path for the activity's whole life.
     */
    private final Lazy videoFile$delegate;
    private CameraActivityBinding binding;
    /**
     * Set to true once the current player has been released. stopPlayback reads it to avoid
     * stopping a player that is already released.
     */
    private boolean playerReleased;
    /**
     * Holds the most recent player. releasePlayer releases it but keeps the reference, so
     * playerReleased, not whether this field is null, shows whether the player is still usable.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Kept in a field so that the same logger instance registered in onCreate can be unregistered
     * in onDestroy.
     */
    private final CameraLogger.Logger cameraLogger = (level, tag, message, throwable) -> logCameraMessage(level, tag, message, throwable);

    public VideoCaptureActivity() {
        videoFile$delegate = LazyKt.lazy(new VideoFileProvider(this));
        // Starts true because no player exists yet, so stopPlayback does nothing before the first
        // player is prepared.
        playerReleased = true;
    }

    /**
     * Supplies the lazy delegate. Its invoke runs once, on the first getVideoFile call.
     */
    private static final class VideoFileProvider extends Lambda<File> implements Function0<File> {
        final VideoCaptureActivity this$0;

        VideoFileProvider(VideoCaptureActivity videoCaptureActivity) {
            super(0);
            this.this$0 = videoCaptureActivity;
        }

        @Override
        public final File invoke() {
            FileHelper fileHelper = FileHelper.INSTANCE;
            // The file name is a generated app id followed by .mp4. FileHelper creates the file
            // using the activity as its context.
            return fileHelper.createFile(TextUtilsKt.generateAppId() + ".mp4", this.this$0);
        }
    }

    /**
     * Receives CameraView callbacks. Apart from onVideoTaken and the empty onCameraOpened, they
     * only log.
     */
    final class CameraEventListener extends CameraListener {
        @Override
        public void onVideoRecordingStart() {
            super.onVideoRecordingStart();
            Timber.d("onVideoRecordingStart!");
        }

        @Override
        public void onVideoRecordingEnd() {
            super.onVideoRecordingEnd();
            Timber.d("Video taken. Processing...");
        }

        @Override
        public void onExposureCorrectionChanged(float exposureCorrection, float[] bounds, PointF[] points) {
            super.onExposureCorrectionChanged(exposureCorrection, bounds, points);
            Timber.d("Exposure correction: %s", Float.valueOf(exposureCorrection));
        }

        @Override
        public void onZoomChanged(float newValue, float[] bounds, PointF[] points) {
            super.onZoomChanged(newValue, bounds, points);
            Timber.d("Zoom: %s", Float.valueOf(newValue));
        }

        @Override
        public void onCameraOpened(CameraOptions options) {
            // Camera options are not needed here.
        }

        @Override
        public void onCameraError(CameraException exception) {
            super.onCameraError(exception);
            Timber.e(exception, "Got CameraException");
        }

        @Override
        public void onPictureTaken(PictureResult result) {
            super.onPictureTaken(result);
            Timber.i("Pictures not supported from this view.");
        }

        /**
         * Runs when a recording finishes. It shows the preview container and its action buttons,
         * then prepares the player at once if the TextureView already has a surface. Otherwise it
         * installs PreviewSurfaceListener, so preparation waits for onSurfaceTextureAvailable.
         */
        @Override
        public void onVideoTaken(VideoResult result) {
            super.onVideoTaken(result);
            Timber.Forest logSink = Timber.Forest;
            logSink.d("onVideoTaken called! Previewing.");
            CameraActivityBinding cameraActivityBinding = VideoCaptureActivity.access$getBinding$p(VideoCaptureActivity.this);
            CameraActivityBinding cameraActivityBinding2 = null;
            // Each read of binding repeats this check. If onCreate has not yet assigned binding,
            // throwUninitializedPropertyAccessException throws, so the null assignment after it is
            // never reached.
            if (cameraActivityBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                cameraActivityBinding = null;
            }
            cameraActivityBinding.previewVideoContainer.setVisibility(View.VISIBLE);
            CameraActivityBinding binding = VideoCaptureActivity.access$getBinding$p(VideoCaptureActivity.this);
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding = null;
            }
            binding.previewVideoActionContainer.setVisibility(View.VISIBLE);
            CameraActivityBinding cameraActivityBinding4 = VideoCaptureActivity.access$getBinding$p(VideoCaptureActivity.this);
            if (cameraActivityBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                cameraActivityBinding4 = null;
            }
            // The player needs the view's SurfaceTexture, so it is prepared directly only when the
            // view reports that the texture is available.
            if (cameraActivityBinding4.previewVideoView.isAvailable()) {
                VideoCaptureActivity.onPreviewReady(VideoCaptureActivity.this);
            } else {
                CameraActivityBinding cameraActivityBinding5 = VideoCaptureActivity.access$getBinding$p(VideoCaptureActivity.this);
                if (cameraActivityBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    cameraActivityBinding2 = cameraActivityBinding5;
                }
                cameraActivityBinding2.previewVideoView.setSurfaceTextureListener(new PreviewSurfaceListener(VideoCaptureActivity.this));
            }
            logSink.d("onVideoTaken called! Previewing.");
        }

        public CameraEventListener() {
        }
    }

    /**
     * Maps CameraView log levels to Timber: 0 goes to verbose, 1 to info, 2 to warning and 3 to
     * error. Any other level returns without logging.
     */
    private static final void logCameraMessage(int level, String tag, String message, Throwable throwable) {
        if (level != 0) {
            if (level != 1) {
                if (level == 2) {
                    Timber.w(message);
                    return;
                }
                if (level != 3) {
                    return;
                }
                Timber.Forest logSink = Timber.Forest;
                if (throwable == null) {
                    // When the library passes no throwable, a placeholder is used instead, so
                    // every error entry logged here carries a stack trace.
                    throwable = new Throwable("No Exception");
                }
                logSink.e(throwable, message);
                return;
            }
            Timber.i(message);
            return;
        }
        Timber.v(message);
    }

    /**
     * Handles taps on the record button. The tap is ignored in PICTURE mode or while a picture is
     * being taken. If a video is recording, the method restores the record icon and calls
     * stopVideo. Otherwise it shows the stop icon and starts recording into the video file.
     */
    private final void toggleRecording() {
        CameraActivityBinding cameraActivityBinding = this.binding;
        CameraActivityBinding cameraActivityBinding2 = null;
        if (cameraActivityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            cameraActivityBinding = null;
        }
        // Since onCreate sets Mode.VIDEO, this branch is reached only if the mode is changed
        // elsewhere.
        if (cameraActivityBinding.camera.getMode() == Mode.PICTURE) {
            Timber.w("Can't record HQ videos while in PICTURE mode.");
            return;
        }
        CameraActivityBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        if (binding.camera.isTakingPicture()) {
            return;
        }
        CameraActivityBinding cameraActivityBinding4 = this.binding;
        if (cameraActivityBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            cameraActivityBinding4 = null;
        }
        // The same button both starts and stops recording, and the camera's recording state
        // decides which one happens.
        if (cameraActivityBinding4.camera.isTakingVideo()) {
            CameraActivityBinding cameraActivityBinding5 = this.binding;
            if (cameraActivityBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                cameraActivityBinding5 = null;
            }
            cameraActivityBinding5.captureVideo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_video_record));
            CameraActivityBinding cameraActivityBinding6 = this.binding;
            if (cameraActivityBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                cameraActivityBinding2 = cameraActivityBinding6;
            }
            cameraActivityBinding2.camera.stopVideo();
            return;
        }
        Timber.d("Recording for a max of %d millis", 30000);
        CameraActivityBinding cameraActivityBinding7 = this.binding;
        if (cameraActivityBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            cameraActivityBinding7 = null;
        }
        cameraActivityBinding7.captureVideo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_video_stop));
        CameraActivityBinding cameraActivityBinding8 = this.binding;
        if (cameraActivityBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            cameraActivityBinding2 = cameraActivityBinding8;
        }
        // The second argument limits the recording to 30000 ms, which is 30 seconds, so recording
        // also stops by itself and then reaches onVideoTaken.
        cameraActivityBinding2.camera.takeVideo(getVideoFile(), 30000);
    }

    /**
     * Detaches the three preview buttons, so taps after a clip is discarded do nothing.
     * bindPlaybackClicks attaches them again when the next player is prepared.
     */
    private final void clearClickListeners() {
        CameraActivityBinding cameraActivityBinding = this.binding;
        CameraActivityBinding cameraActivityBinding2 = null;
        if (cameraActivityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            cameraActivityBinding = null;
        }
        cameraActivityBinding.previewVideoPlayButton.setOnClickListener(null);
        CameraActivityBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.previewVideoSendButton.setOnClickListener(null);
        CameraActivityBinding cameraActivityBinding4 = this.binding;
        if (cameraActivityBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            cameraActivityBinding2 = cameraActivityBinding4;
        }
        cameraActivityBinding2.previewVideoReRecordButton.setOnClickListener(null);
    }

    /**
     * Wires up the record and camera-switch buttons. Unlike the preview buttons,
     * clearClickListeners leaves these attached.
     */
    private final void bindCaptureClicks() {
        CameraActivityBinding cameraActivityBinding = this.binding;
        CameraActivityBinding cameraActivityBinding2 = null;
        if (cameraActivityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            cameraActivityBinding = null;
        }
        cameraActivityBinding.captureVideo.setOnClickListener(view -> bindCaptureClicks$lambda1(this, view));
        CameraActivityBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            cameraActivityBinding2 = binding;
        }
        cameraActivityBinding2.toggleCamera.setOnClickListener(view -> bindCaptureClicks$lambda2(this, view));
    }

    private static final void bindCaptureClicks$lambda1(VideoCaptureActivity videoCaptureActivity, View view) {
        videoCaptureActivity.toggleRecording();
    }

    private static final void bindCaptureClicks$lambda2(VideoCaptureActivity videoCaptureActivity, View view) {
        videoCaptureActivity.onCameraSwitched();
    }

    /**
     * Called from preparePlayer, so the play, send and re-record buttons only respond once a
     * recorded clip has a player behind it.
     */
    private final void bindPlaybackClicks() {
        CameraActivityBinding cameraActivityBinding = this.binding;
        CameraActivityBinding cameraActivityBinding2 = null;
        if (cameraActivityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            cameraActivityBinding = null;
        }
        cameraActivityBinding.previewVideoPlayButton.setOnClickListener(view -> bindPlaybackClicks$lambda3(this, view));
        CameraActivityBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.previewVideoSendButton.setOnClickListener(view -> bindPlaybackClicks$lambda4(this, view));
        CameraActivityBinding cameraActivityBinding4 = this.binding;
        if (cameraActivityBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            cameraActivityBinding2 = cameraActivityBinding4;
        }
        cameraActivityBinding2.previewVideoReRecordButton.setOnClickListener(view -> bindPlaybackClicks$lambda5(this, view));
    }

    /**
     * Play builds a new player from the file each time through playVideo. A clip that has
     * finished, and was released by the completion listener, therefore plays again from the start.
     */
    private static final void bindPlaybackClicks$lambda3(VideoCaptureActivity videoCaptureActivity, View view) {
        videoCaptureActivity.playVideo();
        videoCaptureActivity.playerReleased = false;
    }

    /**
     * Stops and releases any playing player, then returns the file's URI in the EXTRA_URI extra
     * with RESULT_OK and closes the activity.
     */
    private static final void bindPlaybackClicks$lambda4(VideoCaptureActivity videoCaptureActivity, View view) {
        videoCaptureActivity.stopPlayback();
        Intent intent = new Intent();
        String absolutePath = videoCaptureActivity.getVideoFile().getAbsolutePath();
        intent.putExtra("EXTRA_URI", FileUtilsKt.getUriForPath(absolutePath, videoCaptureActivity));
        videoCaptureActivity.setResult(Activity.RESULT_OK, intent);
        videoCaptureActivity.finish();
    }

    /**
     * Re-record hides the preview and detaches its buttons. It then replaces the file with an
     * empty one at the same path, which the next toggleRecording writes into.
     */
    private static final void bindPlaybackClicks$lambda5(VideoCaptureActivity videoCaptureActivity, View view) {
        try {
            videoCaptureActivity.stopPlayback();
            CameraActivityBinding cameraActivityBinding = videoCaptureActivity.binding;
            if (cameraActivityBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                cameraActivityBinding = null;
            }
            cameraActivityBinding.previewVideoContainer.setVisibility(View.GONE);
            videoCaptureActivity.clearClickListeners();
            videoCaptureActivity.getVideoFile().delete();
            // createNewFile can throw IOException. The catch rethrows it unchecked through
            // sneakyThrow.
            videoCaptureActivity.getVideoFile().createNewFile();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Builds a new MediaPlayer for the recorded file on the preview TextureView. It is reached
     * from onVideoTaken, PreviewSurfaceListener and playVideo. The previous player is released
     * first, so only one player holds the surface at a time.
     */
    private final void preparePlayer() {
        try {
            bindPlaybackClicks();
            releasePlayer();
            MediaPlayer mediaPlayer2 = new MediaPlayer();
            CameraActivityBinding cameraActivityBinding = this.binding;
            if (cameraActivityBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                cameraActivityBinding = null;
            }
            mediaPlayer2.setSurface(new Surface(cameraActivityBinding.previewVideoView.getSurfaceTexture()));
            mediaPlayer2.setDataSource(getVideoFile().getAbsolutePath());
            // When playback ends, the player releases itself, so a second play goes through
            // preparePlayer again.
            mediaPlayer2.setOnCompletionListener(player -> preparePlayer$lambda8$lambda6(this, player));
            // Resizes the preview to the video's aspect ratio once the video's size is known.
            mediaPlayer2.setOnVideoSizeChangedListener((player, videoWidth, videoHeight) -> preparePlayer$lambda8$lambda7(this, player, videoWidth, videoHeight));
            // prepare is the synchronous form and reads the file before it returns. seekTo(0) then
            // positions playback at the start.
            mediaPlayer2.prepare();
            mediaPlayer2.seekTo(0);
            mediaPlayer = mediaPlayer2;
            // Marks the new player as live, so stopPlayback will stop and release it.
            playerReleased = false;
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    private static final void preparePlayer$lambda8$lambda6(VideoCaptureActivity videoCaptureActivity, MediaPlayer mediaPlayer2) {
        videoCaptureActivity.releasePlayer();
    }

    /**
     * Fits the video inside the container without distortion. The scale is the smaller of
     * container width divided by video width and container height divided by video height. For
     * example, a 1080x1920 container and a 1920x1080 video give 0.5625 and about 1.78. The scale
     * is therefore 0.5625, and the view becomes 1080 wide and 607 high after the int cast
     * truncates 607.5.
     */
    private static final void preparePlayer$lambda8$lambda7(VideoCaptureActivity videoCaptureActivity, MediaPlayer mediaPlayer2, int videoWidth, int videoHeight) {
        CameraActivityBinding cameraActivityBinding = videoCaptureActivity.binding;
        if (cameraActivityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            cameraActivityBinding = null;
        }
        View view = cameraActivityBinding.previewVideoView;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        CameraActivityBinding binding = videoCaptureActivity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        float width = ((float) binding.previewVideoContainer.getWidth()) / ((float) videoWidth);
        CameraActivityBinding cameraActivityBinding3 = videoCaptureActivity.binding;
        if (cameraActivityBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            cameraActivityBinding3 = null;
        }
        float scale = RangesKt.coerceAtMost(width, ((float) cameraActivityBinding3.previewVideoContainer.getHeight()) / ((float) videoHeight));
        layoutParams.width = (int) (((float) videoWidth) * scale);
        layoutParams.height = (int) (((float) videoHeight) * scale);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Releases the player but leaves the field set, and raises playerReleased so that stopPlayback
     * skips the released player.
     */
    private final void releasePlayer() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        this.playerReleased = true;
    }

    /**
     * Always starts from a newly prepared player, so playback begins at the start rather than
     * resuming.
     */
    private final void playVideo() {
        preparePlayer();
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    /**
     * stop is only called on a player that has been prepared and that has not been released
     * since.
     */
    private final void stopPlayback() {
        // The flag is checked first because calling MediaPlayer.stop on a released player throws
        // IllegalStateException.
        if (!this.playerReleased) {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
            // Release follows stop, so once stopPlayback has run the flag is true and a repeat
            // call does nothing.
            releasePlayer();
        }
    }

    /**
     * Switches between the front and back cameras only when no picture or video capture is in
     * progress. Otherwise the tap is ignored. The facing returned by toggleFacing is logged.
     */
    private final void onCameraSwitched() {
        CameraActivityBinding cameraActivityBinding = this.binding;
        if (cameraActivityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            cameraActivityBinding = null;
        }
        if (!cameraActivityBinding.camera.isTakingPicture()) {
            CameraActivityBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding = null;
            }
            if (!binding.camera.isTakingVideo()) {
                CameraActivityBinding cameraActivityBinding3 = this.binding;
                if (cameraActivityBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    cameraActivityBinding3 = null;
                }
                Facing facing = cameraActivityBinding3.camera.toggleFacing();
                if (facing == Facing.BACK) {
                    Timber.d("Switched to back camera!");
                } else if (facing == Facing.FRONT) {
                    Timber.d("Switched to front camera!");
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        CameraActivityBinding inflate = CameraActivityBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        CameraActivityBinding cameraActivityBinding = null;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        setContentView(inflate.getRoot());
        StatusBarHost.StatusBarDefaults.setStatusBarColour$default(this, ContextCompat.getColor(this, R.color.black), false, 2, null);
        CameraLogger.registerLogger(cameraLogger);
        // Level 3 is CameraView's error threshold, so the error branch of logCameraMessage is the
        // one expected to fire.
        CameraLogger.setLogLevel(3);
        CameraActivityBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.camera.setLifecycleOwner(this);
        CameraActivityBinding cameraActivityBinding3 = this.binding;
        if (cameraActivityBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            cameraActivityBinding3 = null;
        }
        cameraActivityBinding3.camera.setUseDeviceOrientation(true);
        CameraActivityBinding cameraActivityBinding4 = this.binding;
        if (cameraActivityBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            cameraActivityBinding4 = null;
        }
        cameraActivityBinding4.camera.setVideoCodec(VideoCodec.H_264);
        CameraActivityBinding cameraActivityBinding5 = this.binding;
        if (cameraActivityBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            cameraActivityBinding5 = null;
        }
        // VIDEO mode is what lets toggleRecording get past its PICTURE check and record.
        cameraActivityBinding5.camera.setMode(Mode.VIDEO);
        CameraActivityBinding cameraActivityBinding6 = this.binding;
        if (cameraActivityBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            cameraActivityBinding = cameraActivityBinding6;
        }
        // The listener and click handlers are attached last, after binding has been assigned and
        // the camera configured.
        cameraActivityBinding.camera.addCameraListener(new CameraEventListener());
        bindCaptureClicks();
    }

    @Override
    protected void onDestroy() {
        stopPlayback();
        CameraLogger.unregisterLogger(cameraLogger);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean allGranted = true;
        for (int result : grantResults) {
            // Once one result fails, the && keeps allGranted false for the rest of the loop.
            allGranted = allGranted && result == 0;
        }
        if (allGranted) {
            CameraActivityBinding cameraActivityBinding = this.binding;
            if (cameraActivityBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                cameraActivityBinding = null;
            }
            if (!cameraActivityBinding.camera.isOpened()) {
                CameraActivityBinding binding = this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding = null;
                }
                binding.camera.open();
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    // Accessors used by the camera and surface listeners.
    public static final CameraActivityBinding access$getBinding$p(VideoCaptureActivity activity) {
        return activity.binding;
    }

    /**
     * A static entry point that lets PreviewSurfaceListener and onVideoTaken reach the private
     * preparePlayer.
     */
    public static final void onPreviewReady(VideoCaptureActivity activity) {
        activity.preparePlayer();
    }

    private final File getVideoFile() {
        return (File) this.videoFile$delegate.getValue();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception propagates unchanged. The
        // method never returns, and callers write throw sneakyThrow(e) only to satisfy the
        // compiler.
        throw (T) thrown;
    }
}
