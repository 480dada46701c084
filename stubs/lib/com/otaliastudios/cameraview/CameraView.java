/*
 * Stands in for com.otaliastudios:cameraview's CameraView (it replaces the library's class in the build): the
 * library drives the device's camera, which the host here (Robolectric) has none of. This one opens while its
 * lifecycle owner is resumed and the camera permission is granted, as the library does, and records a movie of
 * the time from takeVideo to stopVideo (or to the longest duration asked) into the file asked: an MP4 with the
 * recording's length and no picture or sound, there being no sensor. Only the members the app calls.
 */
package com.otaliastudios.cameraview;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.controls.VideoCodec;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {
    private final List<CameraListener> listeners = new ArrayList<>();
    private final Handler ui = new Handler(Looper.getMainLooper());
    private final Runnable maxDurationReached = () -> stop(VideoResult.REASON_MAX_DURATION_REACHED);
    private Mode mode = Mode.PICTURE;
    private Facing facing = Facing.BACK;
    private VideoCodec videoCodec = VideoCodec.DEVICE_DEFAULT;
    private boolean useDeviceOrientation = true;
    private boolean opened;
    private File videoFile;
    private int maxDuration;
    private long startedAt;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Opens when the owner resumes, closes when it pauses (a recording ends then). */
    public void setLifecycleOwner(LifecycleOwner owner) {
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) {
                open();
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                stopVideo();
                opened = false;
            }
        });
    }

    /** Opens the camera if the app may use it; otherwise asks the user, as the library does (the activity opens it once granted). */
    public void open() {
        if (getContext().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            opened = true;
        } else if (getContext() instanceof Activity) {
            ((Activity) getContext()).requestPermissions(new String[] {Manifest.permission.CAMERA}, 16);
        }
    }

    public boolean isOpened() {
        return opened;
    }

    public Facing toggleFacing() {
        facing = facing == Facing.BACK ? Facing.FRONT : Facing.BACK;
        return facing;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    public void setVideoCodec(VideoCodec codec) {
        this.videoCodec = codec;
    }

    public void setUseDeviceOrientation(boolean use) {
        this.useDeviceOrientation = use;
    }

    public void addCameraListener(CameraListener listener) {
        listeners.add(listener);
    }

    /** This stand-in takes no pictures (the app only records). */
    public boolean isTakingPicture() {
        return false;
    }

    public boolean isTakingVideo() {
        return videoFile != null;
    }

    /** Starts recording into the file, for at most durationMillis; an unopened camera or the picture mode records nothing. */
    public void takeVideo(File file, int durationMillis) {
        if (!opened || mode != Mode.VIDEO || isTakingVideo()) {
            return;
        }
        videoFile = file;
        maxDuration = durationMillis;
        startedAt = System.currentTimeMillis();
        ui.postDelayed(maxDurationReached, durationMillis);
        ui.post(() -> {
            for (CameraListener listener : listeners) {
                listener.onVideoRecordingStart();
            }
        });
    }

    public void stopVideo() {
        stop(VideoResult.REASON_USER);
    }

    private void stop(int reason) {
        if (!isTakingVideo()) {
            return;
        }
        ui.removeCallbacks(maxDurationReached);
        VideoResult.Stub stub = new VideoResult.Stub();
        stub.file = videoFile;
        stub.facing = facing;
        stub.videoCodec = videoCodec;
        stub.maxDuration = maxDuration;
        stub.endReason = reason;
        videoFile = null;
        try {
            writeMovie(stub.file, Math.min(System.currentTimeMillis() - startedAt, maxDuration));
        } catch (IOException e) {
            ui.post(() -> {
                for (CameraListener listener : listeners) {
                    listener.onCameraError(new CameraException(e, CameraException.REASON_VIDEO_FAILED));
                }
            });
            return;
        }
        VideoResult result = new VideoResult(stub);
        ui.post(() -> {
            for (CameraListener listener : listeners) {
                listener.onVideoRecordingEnd();
                listener.onVideoTaken(result);
            }
        });
    }

    /** An MP4 (ISO base media file) holding only its movie header: time scale 1000, the length in milliseconds, no tracks. */
    private static void writeMovie(File file, long millis) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeInt(24);
            out.writeBytes("ftypisom");
            out.writeInt(0);
            out.writeBytes("isommp41");
            out.writeInt(116);
            out.writeBytes("moov");
            out.writeInt(108);
            out.writeBytes("mvhd");
            out.write(new byte[12]); // version, flags, creation and modification times
            out.writeInt(1000);
            out.writeInt((int) millis);
            out.writeInt(0x00010000); // rate 1.0
            out.writeShort(0x0100); // volume 1.0
            out.write(new byte[10]);
            for (int m : new int[] {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000}) { // identity matrix
                out.writeInt(m);
            }
            out.write(new byte[24]);
            out.writeInt(1); // next track id
        }
    }
}
