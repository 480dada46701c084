/*
 * Classifies HTTP failures: exact status code checks, extraction of the status and error body from
 * a Retrofit HttpException, and case-sensitive searches of an error message for known server error
 * markers. Error bodies can also be parsed with Gson into a caller-given type.
 */
package app.editor.spans;

import okhttp3.ResponseBody;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit2.HttpException;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * HTTP error handling utility functions.
 */
public final class HttpErrorUtils {
    /**
     * Shared instance created in the static initializer; every method is static, so it is not
     * needed to call them.
     */
    public static final HttpErrorUtils INSTANCE;

    public static final boolean isBadRequest(int code) {
        return code == 400;
    }

    public static final boolean isUnauthorized(int code) {
        return code == 401;
    }

    public static final boolean isForbidden(int code) {
        return code == 403;
    }

    public static final boolean isNotFound(int code) {
        return code == 404;
    }

    public static final boolean isUnprocessable(int code) {
        return code == 422;
    }

    /**
     * Matches 500 only; for example 502 or 503 returns false.
     */
    public static final boolean isServerError(int code) {
        return code == 500;
    }

    /**
     * Returns -1 when the exception carries no response, so callers must handle -1 as well as real
     * codes.
     */
    public static final int getStatusCode(HttpException httpException) {
        int statusCode;
        Intrinsics.checkNotNullParameter(httpException, "<this>");
        Response response = httpException.response();
        if(response != null) {
            final int code = response.code();
            statusCode = code;
        } else {
            statusCode = -1;
        }

        return statusCode;
    }

    /**
     * Returns an empty string rather than null when there is no response or no body.
     */
    public static final String getErrorBodyString(HttpException error) {
        String string;
        try {
            ResponseBody body;
            String bodyText;
            Intrinsics.checkNotNullParameter(error, "error");
            final Response response = error.response();
            if(response != null) {
                body = response.errorBody();
            } else {
                body = null;
            }

            if(body != null) {
                bodyText = body.string();
            } else {
                bodyText = null;
            }

            if(bodyText == null) {
                bodyText = "";
            }

            string = bodyText;
        } catch (Throwable thrown) {
            // T is inferred as RuntimeException here, so the compiler asks for no throws clause,
            // yet an IOException from reading the body leaves the method exactly as thrown; the
            // outer throw is never reached.
            throw sneakyRethrow(thrown);
        }

        return string;
    }

    /**
     * Only this check accepts null, returning false; the checks below reject null through
     * parameter checks. Matching is case-sensitive, so a message holding the marker in lowercase
     * returns false.
     */
    public static final boolean isPasswordExpired(String message) {
        boolean expired;
        if(message != null) {
            expired = StringsKt.contains(message, "EXPIRED_PASSWORD_RESET_TOKEN", false);
        } else {
            expired = false;
        }

        return expired;
    }

    public static final boolean isInvalidCredentials(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        return StringsKt.contains(message, "invalid resource owner credentials", false);
    }

    public static final boolean isLoginThresholdBreached(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        return StringsKt.contains(message, "FAILED_LOGIN_THRESHOLD_BREACHED", false);
    }

    public static final boolean isMissingPassword(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        return StringsKt.contains(message, "missing password parameter", false);
    }


    /**
     * Behaves like HttpErrorHelper.parseErrorBody: an IOException from reading propagates to the
     * caller.
     */
    public static final <T> T parseErrorBody(HttpException httpException, Type type) throws IOException {
        Intrinsics.checkNotNullParameter(httpException, "<this>");
        Intrinsics.checkNotNullParameter(type, "type");
        final Gson gson = new Gson();
        final Response response = httpException.response();
        ResponseBody body;
        String json;
        if(response != null) {
            body = response.errorBody();
        } else {
            body = null;
        }

        if(body != null) {
            json = body.string();
        } else {
            json = null;
        }

        return gson.fromJson(json, type);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        // Generic casts are erased, so this cast is not checked at run time and the original
        // throwable is thrown unchanged.
        throw (T) thrown;
    }

    static {
        HttpErrorUtils utils = new HttpErrorUtils();
        INSTANCE = utils;
    }

    private HttpErrorUtils() {
    }
}
