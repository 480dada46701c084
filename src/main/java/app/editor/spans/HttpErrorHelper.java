/*
 * Reads the error body of a Retrofit HttpException, either as raw text or parsed with Gson into a
 * caller-given type, and checks for status 403.
 */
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

    public static final boolean isForbidden(HttpException httpException) {
        // A null exception counts as not forbidden.
        return httpException != null && httpException.code() == 403;
    }

    /**
     * Returns null when there is no response or no error body; an IOException while reading is
     * logged with the status code and also yields null.
     */
    public static final String getErrorMessage(HttpException httpException) {
        Intrinsics.checkNotNullParameter(httpException, "<this>");
        try {
            ResponseBody errorBody;
            final Response response = httpException.response();
            if(response != null) {
                errorBody = response.errorBody();
            } else {
                errorBody = null;
            }

            return errorBody != null ? errorBody.string() : null;
        } catch (IOException exception) {
            Logger.AppLog.warn("Login error: No error message could be found. %s", httpException.code());
        }

        return null;
    }


    /**
     * Unlike getErrorMessage, a read failure propagates as IOException; reading consumes the
     * OkHttp body, so it cannot be read again afterwards.
     */
    public static final <T> T parseErrorBody(HttpException httpException, Type type) throws IOException {
        Intrinsics.checkNotNullParameter(httpException, "<this>");
        Intrinsics.checkNotNullParameter(type, "type");
        final Gson gson = new Gson();
        final Response response = httpException.response();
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
