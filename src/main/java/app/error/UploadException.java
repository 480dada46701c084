/*
 * Checked throwable pairing a message with a cause; its constructor rejects null for either
 * argument.
 */
package app.error;

import kotlin.jvm.internal.Intrinsics;

public final class UploadException extends Throwable {
	public UploadException(String message, Throwable cause) {
		super(message, cause);
		Intrinsics.checkNotNullParameter(message, "message");
		Intrinsics.checkNotNullParameter(cause, "cause");
	}
}
