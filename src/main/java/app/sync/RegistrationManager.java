package app.sync;

import android.net.Uri;

import com.welleno.android.core.data.model.remote.account.AccountResource;
import com.welleno.android.core.data.model.remote.account.CurrentUserResource;
import com.welleno.android.core.data.model.remote.login.AccessToken;
import com.welleno.android.core.data.model.remote.login.LoginMethods;
import com.welleno.android.core.data.model.remote.registration.RegisterProfile;
import com.welleno.android.core.data.model.remote.registration.RegisterStatus;

/**
 * What the login and registration screens learn on the way in, kept for the whole sign-in: the
 * login methods found for the identifier, how the user signs in, the account a login or import
 * returned and the profile the registration screens collect. One instance per application; every
 * screen of the flow reads and writes the same one.
 */
public class RegistrationManager {

    private LoginMethods loginMethods;
    /** The user is creating a new business (organisation) rather than joining one. */
    private boolean registrationFlag;
    /** The login methods came from a phone check, so the one-time code screen opens at once. */
    private boolean flag;
    private boolean busy;
    private String loginType;
    private String email;
    private String identifier;
    private String importCode;
    private String importEmail;
    private String verificationCode;
    private String companyName;
    private String firstName;
    private String lastName;
    private AccountResource account;
    private RegisterStatus registerStatus;
    private AccessToken accessToken;
    private String organisationId;
    private Uri currentUri;

    /** Forgets what a previous attempt found; the creating-business choice stays. */
    public void reset() {
        loginMethods = null;
        flag = false;
        loginType = null;
        identifier = null;
        importEmail = null;
        verificationCode = null;
        companyName = null;
        firstName = null;
        lastName = null;
        account = null;
        registerStatus = null;
        accessToken = null;
        organisationId = null;
        currentUri = null;
    }

    /** Forgets everything, the email and import code included. */
    public void clear() {
        reset();
        email = null;
        importCode = null;
        registrationFlag = false;
    }

    // ---------------------------------------------------------------- login methods and flags

    public LoginMethods getLoginMethods() {
        return loginMethods;
    }

    public void setLoginMethods(LoginMethods loginMethods) {
        this.loginMethods = loginMethods;
    }

    public void setRegistrationFlag(boolean creatingBusiness) {
        this.registrationFlag = creatingBusiness;
    }

    public boolean isCreatingBusiness() {
        return registrationFlag;
    }

    public boolean isRegistering() {
        return registrationFlag;
    }

    /** A new business needs its name, so the company field shows and the organisation is created. */
    public boolean isCompanyVisible() {
        return registrationFlag;
    }

    public boolean isOrganisationRequired() {
        return registrationFlag;
    }

    /** Whoever creates the business administers it. */
    public boolean isAdminRegistration() {
        return registrationFlag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setShouldLaunchOtpInput(boolean shouldLaunchOtpInput) {
        setFlag(shouldLaunchOtpInput);
    }

    public void setSupportUser(boolean isSupportUser) {
        setFlag(isSupportUser);
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public boolean isBusy() {
        return busy;
    }

    // ---------------------------------------------------------------- how the user signs in (tracking)

    /** PASSWORD, OTP, GOOGLE, OFFICE365 or SAML. */
    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getLoginType() {
        return loginType;
    }

    /** What the registration events are tracked under: the way the user signs in. */
    public String getTrackingId() {
        return loginType;
    }

    public String getTrackingContext() {
        return getTrackingId();
    }

    public String getTrackingSource() {
        return getTrackingId();
    }

    public String getTrackingData() {
        return getTrackingId();
    }

    public String getTrackingProperties() {
        return getTrackingId();
    }

    // ---------------------------------------------------------------- identity

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /** The identifier of the account a login returned: its mobile number, else its email. */
    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getImportCode() {
        return importCode;
    }

    public void setImportCode(String importCode) {
        this.importCode = importCode;
    }

    /** What an import code's one-time code screen signs in with: the import code, which names the address the code went to. */
    public String getImportEmail() {
        return importEmail;
    }

    public void setImportEmail(String importEmail) {
        this.importEmail = importEmail;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    /** The password the user chose while registering (the verification code screen's entry). */
    public String getPassword() {
        return verificationCode;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    /** What a registered profile is tracked under (the "AccountCreated" event's source). */
    public String getRegistrationToken() {
        return getTrackingId();
    }

    // ---------------------------------------------------------------- the account

    public AccountResource getAccount() {
        return account;
    }

    public void setAccount(AccountResource account) {
        this.account = account;
    }

    public RegisterStatus getRegisterStatus() {
        return registerStatus;
    }

    public void setRegisterStatus(RegisterStatus registerStatus) {
        this.registerStatus = registerStatus;
        if (registerStatus != null && registerStatus.getAccount() != null) {
            this.account = registerStatus.getAccount();
        }
    }

    private CurrentUserResource currentUser() {
        return account != null && account.getCurrentUser() != null ? account.getCurrentUser().getOrNull() : null;
    }

    public String getUserId() {
        CurrentUserResource user = currentUser();
        return user != null ? user.getId() : null;
    }

    /** An imported account's name is the organisation's to set: the user may not change it. */
    public boolean isFirstNameLocked() {
        CurrentUserResource user = currentUser();
        return user != null && user.getFirstName() != null && !user.getFirstName().isEmpty();
    }

    public boolean isLastNameLocked() {
        CurrentUserResource user = currentUser();
        return user != null && user.getSecondName() != null && !user.getSecondName().isEmpty();
    }

    public void selectOrganisation(String organisationId) {
        this.organisationId = organisationId;
    }

    public String getOrganisationId() {
        return organisationId;
    }

    public String getAvatarId() {
        CurrentUserResource user = currentUser();
        return user != null ? user.getProfilePhotoId() : null;
    }

    /** The photo the user picked for the profile, kept while the photo screen is recreated. */
    public void saveCurrentUri(Uri uri) {
        this.currentUri = uri;
    }

    public Uri getCurrentUri() {
        return currentUri;
    }

    // ---------------------------------------------------------------- the profile being registered

    /** A null name leaves the one the account already has (a locked name is passed as null). */
    public void setNames(CharSequence firstName, CharSequence lastName) {
        this.firstName = firstName != null ? firstName.toString().trim() : null;
        this.lastName = lastName != null ? lastName.toString().trim() : null;
    }

    public String getFirstName() {
        if (firstName != null) {
            return firstName;
        }
        CurrentUserResource user = currentUser();
        return user != null ? user.getFirstName() : null;
    }

    public String getLastName() {
        if (lastName != null) {
            return lastName;
        }
        CurrentUserResource user = currentUser();
        return user != null ? user.getSecondName() : null;
    }

    /** The first name the user goes by in the registration screens' greetings. */
    public String getName() {
        String name = getFirstName();
        return name != null ? name : "";
    }

    public String getFullName() {
        String first = getFirstName();
        String last = getLastName();
        StringBuilder full = new StringBuilder();
        if (first != null) {
            full.append(first);
        }
        if (last != null && !last.isEmpty()) {
            if (full.length() > 0) {
                full.append(' ');
            }
            full.append(last);
        }
        return full.toString();
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /** The profile the registration sends: the names, the business name and the chosen password. */
    public RegisterProfile getProfile() {
        return new RegisterProfile(companyName, getFirstName(), getLastName(), getPassword());
    }
}
