/*
 * Maps each download failure message to an int string resource id constant, resolved through a
 * Context wherever the message is shown.
 */
package ui.status;

import com.welleno.android.calderstewart.R;

/** Messages of failed downloads. */
public final class ErrorStrings {
    private ErrorStrings() {
    }

    public static final int cannotResume = R.string.download_cannot_resume;
    public static final int genericError = R.string.download_failed;
    public static final int insufficientSpace = R.string.download_insufficient_space;
    public static final int requestFailed = R.string.download_request_failed;
}
