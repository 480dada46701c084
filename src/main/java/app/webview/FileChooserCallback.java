/*
 * Relays one picked-document event to a WebView file chooser callback, as a Kotlin one-argument
 * function whose invoke casts its argument and passes it to onFileSelected. A non-null URI is
 * delivered as a one-element array; otherwise null is delivered and the client's picker sheet,
 * when one exists, is dismissed.
 */
package app.webview;

import android.net.Uri;
import android.webkit.ValueCallback;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import cropper.DocumentPickerUriEvent;
import cropper.PhotoSourceDialog;

final class FileChooserCallback extends Lambda implements Function1 {
    final ValueCallback<Uri[]> filePathCallback;
    final WebViewChromeClient client;

    FileChooserCallback(ValueCallback<Uri[]> filePathCallback, WebViewChromeClient client) {
        super(1);
        this.filePathCallback = filePathCallback;
        this.client = client;
    }

    @Override
    public Object invoke(Object obj) {
        onFileSelected((DocumentPickerUriEvent) obj);
        return Unit.INSTANCE;
    }

    public final void onFileSelected(DocumentPickerUriEvent event) {
        Uri uri = event.getUri();
        if (uri != null) {
            this.filePathCallback.onReceiveValue(new Uri[]{uri});
            return;
        }
        // Null tells WebView the chooser was cancelled, which lets it start a new chooser later.
        this.filePathCallback.onReceiveValue(null);
        PhotoSourceDialog pickerSheet = WebViewChromeClient.getPickerSheet(this.client);
        if (pickerSheet != null) {
            pickerSheet.dismiss();
        }
    }
}
