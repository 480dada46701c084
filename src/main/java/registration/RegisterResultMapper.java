/*
 * Maps a profile-registration response to a ProfileResult, combining its organisation data with
 * the profile given at construction; the presenter uses it when no organisation has to be
 * registered first.
 */
package registration;

import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.registration.OrganisationResource;
import com.welleno.android.core.data.model.remote.registration.RegisterProfile;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import registration.RegistrationPresenter.ProfileResult;

final class RegisterResultMapper extends Lambda<ProfileResult> implements Function1<ApiResource<OrganisationResource>, ProfileResult> {
    final RegisterProfile profile;

    @Override
    public final ProfileResult invoke(ApiResource<OrganisationResource> it) {
        // Null data yields a result with no organisation.
        return new ProfileResult(it.getData(), profile);
    }

    RegisterResultMapper(RegisterProfile registerProfile) {
        super(1);
        this.profile = registerProfile;
    }
}
