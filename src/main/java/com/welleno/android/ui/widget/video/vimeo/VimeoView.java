/*
 * Shows a Vimeo video in a WebView held to a fixed aspect ratio, and sends the user to an external
 * app on tap. loadVideo fills the HTML template with the options serialized as JSON and loads it
 * into the WebView. It also binds the click overlay to run the callback and open the options' URL
 * with ACTION_VIEW. release blanks the WebView and drops the click listener.
 */
package com.welleno.android.ui.widget.video.vimeo;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.binding.VimeoViewBinding;

import app.sync.GsonProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import logging.Logger;

import app.vimeo.VimeoOptions;

public final class VimeoView extends FrameLayout {
    private final String htmlTemplate;
    private final VimeoViewBinding binding;

    public VimeoView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        final VimeoViewBinding inflate = VimeoViewBinding.inflate(LayoutInflater.from(getContext()), this);
        this.binding = inflate;

        // "%@" is replaced with the JSON-serialized player options
        this.htmlTemplate =
                "<html>\n" +
                        "    <head>\n" +
                        "        <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0,\n" +
                        "              user-scalable=no\"/>\n" +
                        "    </head>\n" +
                        "    <body>\n" +
                        "        <div id=\"vimeo_player\"></div>\n" +
                        "        <script src=\"https://player.vimeo.com/api/player.js\"></script>\n" +
                        "        <script>\n" +
                        "            var player = new Vimeo.Player('vimeo_player', %@);\n" +
                        "        </script>\n" +
                        "    </body>\n" +
                        "</html>";

        // JavaScript is needed for the player script in the template; the WebView is disabled and
        // unfocusable, and starting playback goes through the click overlay's listener instead.
        this.binding.webview.getSettings().setJavaScriptEnabled(true);
        this.binding.webview.setFocusable(false);
        this.binding.webview.setEnabled(false);

        this.binding.aspectView.setAspectRatioEnabled(true);
        this.binding.aspectView.setAspectRatio(9.0F / 16.0F);
    }

    public final void loadVideo(final VimeoOptions options, final Function0<Unit> onPlayingCallback) {
        final String htmlTemplate = this.htmlTemplate;
        final String json = GsonProvider.getGson().toJson(options);
        // Every "%@" is replaced, matched case-sensitively; options serialized as {"a":1} give new
        // Vimeo.Player('vimeo_player', {"a":1}).
        final String html = StringsKt.replace(htmlTemplate, "%@", json, false);

        // The inline HTML gets that site as its base URL, which sets the page's origin for the
        // scripts it runs.
        this.binding.webview.loadDataWithBaseURL("https://vimeo.com", html, "text/html", Charsets.UTF_8.name(), null);

        binding.clickOverlay.setOnClickListener(v -> {
            onPlayingCallback.invoke();

            try {
                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(options.getUrl()));
                // NEW_TASK is needed because the view's Context may not be an Activity.
                webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(webIntent);
            } catch (ActivityNotFoundException e) {
                Logger.Companion.e(e, "Error finding activity to load video");
            }
        });
    }

    public final void release() {
        binding.webview.loadUrl("about:blank");
        binding.clickOverlay.setOnClickListener(null);
        super.onDetachedFromWindow();
    }

}
