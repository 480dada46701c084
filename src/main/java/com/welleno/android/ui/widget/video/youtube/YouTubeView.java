/*
 * Shows a YouTube video as a thumbnail inside a fixed-aspect frame and opens it in an external app
 * when tapped; no web player is embedded. loadVideo makes the thumbnail visible and loads the
 * video's preview image by its id. It then binds the click overlay to run the optional callback
 * and launch a watch URL with ACTION_VIEW.
 */
package com.welleno.android.ui.widget.video.youtube;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.Toast;

import app.binding.YoutubeViewBinding;

import app.tint.ViewExtensionsKt;

import youtube.YouTubeVideoSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.widget.image.BlinkImageViewImpl;

import logging.Logger;

import imageloader.ImageLoader;

public final class YouTubeView extends FrameLayout {
    private final YoutubeViewBinding binding;

    public YouTubeView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        final YoutubeViewBinding inflate = YoutubeViewBinding.inflate(LayoutInflater.from(getContext()), this);
        this.binding = inflate;

        this.binding.aspectView.setAspectRatioEnabled(true);
        this.binding.aspectView.setAspectRatio(9.0F / 16.0F);
    }

    /**
     * Default-argument bridge: bit 0x2 of n marks the callback as omitted, so n = 2 passes null
     * and n = 0 passes function0 unchanged; o is ignored.
     */
    public static /* synthetic */ void loadVideo$default(
            final YouTubeView youTubeView,
            final YouTubeVideoSource youTubeVideoSource,
            final Function0 function0,
            final int n,
            final Object o
    ) {
        Function0 function0Impl;
        if ((n & 0x2) != 0x0) {
            function0Impl = null;
        } else {
            function0Impl = function0;
        }
        youTubeView.loadVideo(youTubeVideoSource, function0Impl);
    }

    public final void loadVideo(final YouTubeVideoSource options, final Function0<Unit> onPlayingCallback) {
        final BlinkImageViewImpl thumbnail = this.binding.thumbnail;
        ViewExtensionsKt.setVisibleOrGone(thumbnail, true);
        ImageLoader.ImageLoaderCore.loadImage(this.binding.thumbnail.getImageView(), "https://img.youtube.com/vi/" + options.getVideoId() + "/hqdefault.jpg", null, 2, null);

        binding.clickOverlay.setOnClickListener(v -> {
            // The callback may be null, as when it comes through loadVideo$default.
            if (onPlayingCallback != null) {
                onPlayingCallback.invoke();
            }

            try {
                String url = "https://www.youtube.com/watch?v=" + options.getVideoId();
                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // NEW_TASK lets the activity start from a Context that may not be an Activity.
                webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(webIntent);
            } catch (ActivityNotFoundException e) {
                // When no app handles the link, the user sees a long toast and the error is also
                // logged.
                Toast.makeText(getContext(), R.string.video_player_error, Toast.LENGTH_LONG).show();
                Logger.Companion.e(e, "Error finding activity to load video");
            }
        });
    }
}
