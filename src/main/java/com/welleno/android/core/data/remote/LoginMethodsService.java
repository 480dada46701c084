/*
 * Retrofit interface for the login-method lookup, import-code and registration endpoints, each
 * returning an RxJava Observable of the parsed response. Query arguments go into the URL, and
 * @Body arguments are serialized by the converter set on the Retrofit instance.
 * DefaultImpls.getLoginMethods lets callers leave out arguments by putting null in place of each
 * masked one before calling the service.
 */
package com.welleno.android.core.data.remote;

import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.login.ImportContactDetailsResource;
import com.welleno.android.core.data.model.remote.login.LoginMethods;
import com.welleno.android.core.data.model.remote.login.ValidateImportResourceCode;
import com.welleno.android.core.data.model.remote.registration.RegisterResource;
import com.welleno.android.core.data.model.remote.registration.RegisterResponse;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginMethodsService {
    @GET("auth/login-methods")
    @NotNull
    Observable<LoginMethods> getLoginMethods(@Nullable @Query("email") String email, @Nullable @Query("phone_mobile") String phoneMobile, @Nullable @Query("suppress_email") Boolean suppressEmail);

    /**
     * The import code is sent as a query parameter, and the validation result comes back wrapped
     * in ApiResource.
     */
    @GET("auth/import-code/validate")
    @NotNull
    Observable<ApiResource<ValidateImportResourceCode>> validateImportCode(@NotNull @Query("import_code") String importCode);

    /**
     * The response payload is typed as Object, so callers get the ApiResource wrapper but no typed
     * body.
     */
    @POST("auth/import-code/contact-details")
    @NotNull
    Observable<ApiResource<Object>> importContactDetails(@NotNull @Body ImportContactDetailsResource importContactDetailsResource);

    @POST("register")
    @NotNull
    Observable<ApiResource<RegisterResponse>> register(@NotNull @Body RegisterResource registerResource);

    public static final class DefaultImpls {
        // Passes null for each parameter whose bit is set in mask
        @NotNull
        public static Observable getLoginMethods(LoginMethodsService service, String email, String phoneMobile, Boolean suppressEmail, int mask, Object superCall) {
            // A non-null superCall throws UnsupportedOperationException before any request is
            // built.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getLoginMethods");
            }

            // Bit 1 clears email, 2 clears phoneMobile and 4 clears suppressEmail. For example,
            // mask 6 sends only email, because the other two become null and Retrofit drops them.
            return service.getLoginMethods((mask & 1) != 0 ? null : email, (mask & 2) != 0 ? null : phoneMobile, (mask & 4) != 0 ? null : suppressEmail);
        }


    }
}
