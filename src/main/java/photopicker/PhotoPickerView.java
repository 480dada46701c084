/*
 * Callbacks a picker screen implements so the photo presenter can report restored images, pending
 * uploads, upload start, progress, success and errors.
 */
package photopicker;

import android.net.Uri;

import com.welleno.android.ui.base.BaseView;

public interface PhotoPickerView extends BaseView {
    void onPendingUpload();
    void onUploadStarted();
    void onImageReady(Uri uri);
    void onUploadError(Throwable throwable);
    void onUploadRejected(int progress);
    void onSuccess();
}
