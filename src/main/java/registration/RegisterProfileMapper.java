/*
 * Function used by RegistrationPresenter after an organisation has been registered, turning the
 * profile-registration response into a ProfileResult that pairs the response data with the profile
 * captured at construction.
 */
package registration;

import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.registration.OrganisationResource;
import com.welleno.android.core.data.model.remote.registration.RegisterProfile;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import registration.RegistrationPresenter.ProfileResult;

final class RegisterProfileMapper extends Lambda<ProfileResult> implements Function1<ApiResource<OrganisationResource>, ProfileResult> {
    final RegisterProfile profile;

    @Override
    public final ProfileResult invoke(ApiResource<OrganisationResource> apiResource) {
        // getData may be null; the result then has no organisation, which handleLoginMethods
        // treats as not an admin organisation.
        return new ProfileResult(apiResource.getData(), profile);
    }

    RegisterProfileMapper(RegisterProfile registerProfile) {
        // Arity 1 matches the single argument of invoke.
        super(1);
        this.profile = registerProfile;
    }
}
