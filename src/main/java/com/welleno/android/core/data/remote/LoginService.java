/*
 * Retrofit interface for authentication endpoints: service description lookup, password change and
 * reset, OAuth token exchange and Google sign-in. Each method returns an RxJava Observable. The
 * two token calls parse straight into AccessToken, while the rest wrap their payload in
 * ApiResource.
 */
package com.welleno.android.core.data.remote;

import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.account.ChangePasswordResource;
import com.welleno.android.core.data.model.remote.account.GoogleAuthBody;
import com.welleno.android.core.data.model.remote.account.ResetPasswordResource;
import com.welleno.android.core.data.model.remote.integration.ServiceResource;
import com.welleno.android.core.data.model.remote.login.AccessToken;
import com.welleno.android.core.data.model.remote.login.Login;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface LoginService {
    /**
     * serviceName is substituted into the path segment, and Retrofit URL-encodes it by default.
     */
    @GET("auth/{serviceName}/description")
    @NotNull
    Observable<ApiResource<ServiceResource>> getAuthService(@Path("serviceName") String serviceName);


    /**
     * Password change uses PUT and the reset request uses POST; both declare ApiResource<Object>,
     * so no typed payload is read.
     */
    @PUT("password")
    @NotNull
    Observable<ApiResource<Object>> changePassword(@NotNull @Body ChangePasswordResource ChangePasswordResource);

    @POST("password/request")
    @NotNull
    Observable<ApiResource<Object>> resetPassword(@NotNull @Body ResetPasswordResource resetPasswordResource);

    /**
     * The Login body is serialized as the request body by the configured converter, and the reply
     * is read directly as an AccessToken with no ApiResource wrapper.
     */
    @POST("oauth/token")
    @NotNull
    Observable<AccessToken> loginOrRefreshToken(@NotNull @Body Login login);

    @POST("auth/google/login")
    @NotNull
    Observable<AccessToken> signinGoogleAccount(@NotNull @Body GoogleAuthBody googleAuthBody);
}
