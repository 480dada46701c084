/*
 * Pulls the authorisation URL out of an API response: fetchAuthorisationUrl maps each emitted
 * ApiResource through this shared INSTANCE, so its Observable emits only the URL string.
 */
package app.sync2;

import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.integration.AuthorisationUrlResource;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class AuthorisationUrlExtractor extends Lambda<String> implements Function1<ApiResource<AuthorisationUrlResource>, String> {
    public static final AuthorisationUrlExtractor INSTANCE = new AuthorisationUrlExtractor();

    @Override
    public final String invoke(ApiResource<AuthorisationUrlResource> it) {
        // Throws NullPointerException if the response carries no data.
        return it.getData().getAuthorisationUrl();
    }

    AuthorisationUrlExtractor() {
        super(1);
    }
}
