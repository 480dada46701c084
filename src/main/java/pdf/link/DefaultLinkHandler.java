/*
 * Handles link taps in a PDF view. An external URI is opened through a view intent, and otherwise
 * the view jumps to the link's destination page.
 */
package pdf.link;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.barteksc.pdfviewer.PDFView;

import linkevent.LinkAction;

public class DefaultLinkHandler implements LinkHandler {

    private static final String TAG = "a";

    private PDFView pdfView;

    public DefaultLinkHandler(PDFView pdfView) {
        this.pdfView = pdfView;
    }

    private void openUri(@Nullable String uri) {
        Uri parsedUri = Uri.parse(uri);
        Intent intent = new Intent(Intent.ACTION_VIEW, parsedUri);
        Context context = pdfView.getContext();
        // startActivity throws when no activity can handle the intent. Checking first turns that
        // case into a logged warning.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Log.w(TAG, "No activity found for URI: " + uri);
        }
    }

    @Override
    public void handleLink(@NonNull LinkAction link) {
        String uri = link.getLink().getUri();
        Integer page = link.getLink().getDestPageIdx();
        // A non-empty URI takes precedence over a page index. When both are absent, the tap is
        // ignored.
        if (uri != null && !uri.isEmpty()) {
            openUri(uri);
        } else if (page != null) {
            goToPage(page);
        }
    }

    private void goToPage(int page) {
        pdfView.jumpTo(page);
    }
}
