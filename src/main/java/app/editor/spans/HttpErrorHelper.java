package app.editor.spans;

import okhttp3.ResponseBody;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit2.HttpException;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;
import logging.Logger;

/**
 * Helper functions for parsing HTTP Error bodies.
 */
public final class HttpErrorHelper {

    /**
     * Accepts null and returns false for it.
     */
    public static final boolean isForbidden(HttpException $this$isForbidden) {
        return $this$isForbidden != null && $this$isForbidden.code() == 403;
    }

    /**
     * Returns null when there is no response, no body, or the body cannot be read. A read failure
     * logs only the status code.
     */
    public static final String getErrorMessage(HttpException $this$errorMessage) {
        Intrinsics.checkNotNullParameter($this$errorMessage, "<this>");
        try {
            ResponseBody errorBody;
            final Response response = $this$errorMessage.response();
            if(response != null) {
                errorBody = response.errorBody();
            } else {
                errorBody = null;
            }

            return errorBody != null ? errorBody.string() : null;
        } catch (IOException exception) {
            Logger.AppLog.warn("Login error: No error message could be found. %s", $this$errorMessage.code());
        }

        return null;
    }


    /**
     * Same as HttpErrorUtils.parseErrorBody: a missing body gives null JSON, so the result is
     * null.
     */
    public static final <T> T parseErrorBody(HttpException $this$parseErrorBody, Type type) throws IOException {
        Intrinsics.checkNotNullParameter($this$parseErrorBody, "<this>");
        Intrinsics.checkNotNullParameter(type, "type");
        final Gson gson = new Gson();
        final Response response = $this$parseErrorBody.response();
        ResponseBody body = null;
        if(response != null) {
            body = response.errorBody();
        }

        String json = null;
        if(body != null) {
            json = body.string();
        }

        return gson.fromJson(json, type);
    }
}
