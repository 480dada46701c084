package com.welleno.android.core.data.work.jobs.upload;

import android.content.Context;

/**
 * The notifications of uploads running in the background: they are shown on their own channel,
 * which the notification setup creates under this id.
 */
public final class UploadNotifier {
    public static final String NOTIFICATION_CHANNEL_ID = "blink_upload_channel";

    private final Context context;

    public UploadNotifier(Context context) {
        this.context = context;
    }
}
