/*
 * Stands in for Android's download service (DownloadManager, through Robolectric's shadow of it, active in
 * every run by src/test/resources/robolectric.properties): Robolectric's own keeps the requests but fetches
 * nothing and answers queries without the platform's columns. This one fetches each request as the device's
 * service does, on its own thread, with the request's headers, into the request's destination, and its query
 * answers the platform's columns (status, bytes, total size, local URI, media type, reason).
 */
package stubdevice;

import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.util.Pair;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

@Implements(DownloadManager.class)
public class DeviceDownloads extends ShadowDownloadManager {
    /** A failed download's reason: the HTTP status, or DownloadManager.ERROR_UNKNOWN. */
    private final Map<Long, Integer> reasons = new ConcurrentHashMap<>();

    @Implementation
    protected long enqueue(DownloadManager.Request request) {
        long id = super.enqueue(request);
        new Thread(() -> fetch(id, shadowOf(request)), "download " + id).start();
        return id;
    }

    private void fetch(long id, ShadowRequest r) {
        r.setStatus(DownloadManager.STATUS_RUNNING);
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(r.getUri().toString()).openConnection();
            for (Pair<String, String> header : r.getRequestHeaders()) {
                http.setRequestProperty(header.first, header.second);
            }
            if (http.getResponseCode() >= 400) {
                reasons.put(id, http.getResponseCode());
                r.setStatus(DownloadManager.STATUS_FAILED);
                return;
            }
            File file = new File(r.getDestination().getPath());
            file.getParentFile().mkdirs();
            try (InputStream in = http.getInputStream()) {
                Files.write(file.toPath(), in.readAllBytes());
            }
            r.setTotalSize(file.length());
            r.setBytesSoFar(file.length());
            r.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        } catch (IOException e) {
            reasons.put(id, DownloadManager.ERROR_UNKNOWN);
            r.setStatus(DownloadManager.STATUS_FAILED);
        }
    }

    @Implementation
    protected Cursor query(DownloadManager.Query query) {
        MatrixCursor cursor = new MatrixCursor(new String[] {DownloadManager.COLUMN_ID, DownloadManager.COLUMN_STATUS, DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR,
                DownloadManager.COLUMN_TOTAL_SIZE_BYTES, DownloadManager.COLUMN_LOCAL_URI, DownloadManager.COLUMN_MEDIA_TYPE, DownloadManager.COLUMN_REASON});
        for (long id : ((ShadowQuery) Shadow.extract(query)).getIds()) {
            DownloadManager.Request request = getRequest(id);
            if (request != null) {
                ShadowRequest r = shadowOf(request);
                int status = r.getStatus() == 0 ? DownloadManager.STATUS_PENDING : r.getStatus();
                cursor.addRow(new Object[] {id, status, r.getBytesSoFar(), r.getTotalSize(),
                        status == DownloadManager.STATUS_SUCCESSFUL ? r.getDestination().toString() : null, String.valueOf(r.getMimeType()),
                        reasons.getOrDefault(id, 0)});
            }
        }
        return cursor;
    }
}
