/*
 * Defines the session contract and, in SessionRepositoryKt, static bodies that receive the
 * repository as $this. Logins by password, authorization code or existing token share one pipeline
 * that records the JWT device claim, hands the token to loginWithToken (whose body here stores it
 * encrypted in the app database), registers the push token and fetches registration status. Token
 * refresh reads the stored refresh token, exchanges it and stores the result, reporting progress
 * through the refreshingState processor. Stored tokens are decrypted on demand, with key-store
 * failures reported as the string "TOKEN_NOT_FOUND". Most other members forward to
 * SyncRepositoryKt, NotificationKeyHolder or GoogleAuthRepository helpers, and network calls are
 * moved to Schedulers.io().
 */
package app.sync2;

import com.auth0.android.jwt.Claim;
import com.auth0.android.jwt.JWT;

import com.welleno.android.core.data.exception.FCMTokenMissingException;
import com.welleno.android.core.data.local.CipherTextUnrecoverableException;
import com.welleno.android.core.data.local.SecurityHelper;
import com.welleno.android.core.data.model.entity.feed.ReactionType;
import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.account.AccountResource;
import com.welleno.android.core.data.model.remote.account.ChangePasswordResource;
import com.welleno.android.core.data.model.remote.account.DoNotDisturbResource;
import com.welleno.android.core.data.model.remote.account.ResetPasswordResource;
import com.welleno.android.core.data.model.remote.account.UpdateAccountResource;
import com.welleno.android.core.data.model.remote.integration.ServiceResource;
import com.welleno.android.core.data.model.remote.login.AccessToken;
import com.welleno.android.core.data.model.remote.login.DeviceUpdateResource;
import com.welleno.android.core.data.model.remote.login.ImportContactDetailsResource;
import com.welleno.android.core.data.model.remote.login.Login;
import com.welleno.android.core.data.model.remote.login.LoginMethods;
import com.welleno.android.core.data.model.remote.login.ValidateImportResourceCode;
import com.welleno.android.core.data.model.remote.registration.OrganisationResource;
import com.welleno.android.core.data.model.remote.registration.RegisterOrganisation;
import com.welleno.android.core.data.model.remote.registration.RegisterProfile;
import com.welleno.android.core.data.model.remote.registration.RegisterResource;
import com.welleno.android.core.data.model.remote.registration.RegisterStatus;
import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.core.data.model.ui.base.action.LogoutProgressAction;
import com.welleno.android.core.data.model.ui.directory.DirectoryItem;
import com.welleno.android.core.data.model.ui.feed.CommentRelevancy;
import com.welleno.android.core.data.model.ui.notification.NotificationUser;
import com.welleno.android.core.data.remote.LoginMethodsService;

import app.util.DeviceIdentifier;
import app.util.CharSequenceUtilsKt;

import app.sync.PushTokenProvider;

import app.connection.UserUiModel;

import token.EncryptedToken;

import logging.Logger;

import analytics.AnalyticsTracker;
import analytics.AnalyticsRepository;
import analytics.ClientType;
import analytics.DownloadStatus;

import integration.model.LinkedAccountService;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.UnrecoverableEntryException;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public interface SessionRepository extends BaseRepository, Resettable, SyncRepository, AccountScoped, PreferenceHolder, AnalyticsRepository, ContextProvider, NotificationKeyHolder, GoogleAuthRepository {
    /**
     * Called by loginFlow and by RefreshAccessTokenMapper at the end of a refresh; the body in
     * SessionRepositoryKt encrypts the token, inserts it into the encrypted-token table and
     * re-emits it.
     */
    Observable<AccessToken> loginWithToken(AccessToken accessToken);

    Flowable<String> getRefreshTokenFlowable();

    /**
     * logout passes false when the logout request fails outright and true once any HTTP response
     * arrives, including unsuccessful ones.
     */
    void onLogout(boolean status);

    Flowable<AccessToken> refreshToken();

    Observable<LoginMethods> getLoginMethods(String identifier, Boolean includeDetails);

    /**
     * The body below fails with FCMTokenMissingException for a null token instead of sending a
     * request.
     */
    Observable<ApiResource<Object>> updateDevice(String token);

    FlowableTransformer<String, String> tokenRefreshTransformer();

    String getAccessToken() throws GeneralSecurityException, IOException, ClassNotFoundException;

    /**
     * Refresh progress signal: refreshToken emits false as a refresh starts and true when it ends,
     * on success or failure; being a PublishProcessor, it does not replay the last value to new
     * subscribers.
     */
    PublishProcessor<Boolean> refreshingState();

    Observable<ApiResource<RegisterStatus>> registerStatus();

    String getRefreshToken() throws GeneralSecurityException, IOException, ClassNotFoundException;

    /**
     * Every encrypt and decrypt of the stored token in this file goes through this helper.
     */
    SecurityHelper getSecurityHelper();

    /**
     * Its getToken stream supplies the push token that loginFlow and the no-argument updateDevice
     * send to the server.
     */
    PushTokenProvider pushTokenProvider();

    /**
     * Holds no state of its own: every method reads and writes through $this, so the database,
     * processors and services come from the repository instance passed in.
     */
    final class SessionRepositoryKt {
        /**
         * Like many members further down, this only forwards to SyncRepositoryKt with the same
         * arguments, so its behaviour lives there.
         */
        public static void markAccountDirty(SessionRepository $this) {
            SyncRepositoryKt.markAccountDirty($this);
        }

        /**
         * Decrypts the stored token and returns its refresh part. The two handled key-store
         * failures do not throw but yield the sentinel "TOKEN_NOT_FOUND", which refreshToken
         * checks for; only UnrecoverableEntryException also clears the stored tokens, so after a
         * CipherTextUnrecoverableException they remain. Any other GeneralSecurityException,
         * IOException or ClassNotFoundException reaches the caller.
         */
        public static String getRefreshToken(SessionRepository $this) throws GeneralSecurityException, IOException, ClassNotFoundException {
            try {
                // The condition is the constant false, so this throw never executes.
                if (false) {
                    // decryptToken does not declare this exception
                    throw (CipherTextUnrecoverableException) null;
                }
                EncryptedToken token = getEncryptedToken($this);
                return $this.getSecurityHelper().decryptToken(token).getRefreshToken();
            } catch (UnrecoverableEntryException uee) {
                Logger.AppLog.e(uee, "Keystore tampered with or otherwise un-obtainable");
                $this.clearStoredTokens();
                return "TOKEN_NOT_FOUND";
            } catch (CipherTextUnrecoverableException ctue) {
                Logger.AppLog.e(ctue, "Keystore tampered with or otherwise un-obtainable");
                return "TOKEN_NOT_FOUND";
            }
        }

        /**
         * Same decryption and sentinel handling as getRefreshToken, returning the access part;
         * callers get "TOKEN_NOT_FOUND" rather than an exception when the key store fails this
         * way.
         */
        public static String getAccessToken(SessionRepository $this) throws GeneralSecurityException, IOException, ClassNotFoundException {
            try {
                if (false) {
                    // decryptToken does not declare this exception
                    throw (CipherTextUnrecoverableException) null;
                }
                EncryptedToken token = getEncryptedToken($this);
                return $this.getSecurityHelper().decryptToken(token).getAccessToken();
            } catch (UnrecoverableEntryException uee) {
                Logger.AppLog.e(uee, "Keystore tampered with or otherwise un-obtainable");
                $this.clearStoredTokens();
                return "TOKEN_NOT_FOUND";
            } catch (CipherTextUnrecoverableException ctue) {
                Logger.AppLog.e(ctue, "Keystore tampered with or otherwise un-obtainable");
                return "TOKEN_NOT_FOUND";
            }
        }

        /**
         * defer postpones the decryption to each subscription and subscribeOn runs it on an io
         * thread; because defer takes a Callable, the checked exceptions of getRefreshToken reach
         * subscribers as onError.
         */
        public static Flowable<String> getRefreshTokenFlowable(SessionRepository $this) {
            Flowable<String> fl = Flowable.defer(() -> Flowable.just($this.getRefreshToken()));
            return fl.subscribeOn(Schedulers.io());
        }

        /**
         * Access-token counterpart of getRefreshTokenFlowable, with the same deferral and
         * scheduling.
         */
        public static Flowable<String> getAccessTokenFlowable(SessionRepository $this) {
            return Flowable.defer(() -> Flowable.just($this.getAccessToken())).subscribeOn(Schedulers.io());
        }

        /**
         * The single empty string only triggers the chain: each value tokenRefreshTransformer
         * emits for it starts one refresh, its content ignored afterwards. The stored refresh
         * token is read, exchanged with the current email via loginOrRefreshToken, and the new
         * token is stored through loginWithToken. Every exit emits true on refreshingState: the
         * success handler on success, and on failure the inner RefreshErrorHandler and the outer
         * doOnError, so an HTTP failure emits true twice.
         */
        public static Flowable<AccessToken> refreshToken(SessionRepository $this) {
            Flowable<AccessToken> fl = Flowable
                    .just("")
                    .compose($this.tokenRefreshTransformer())
                    .doOnNext(it -> {
                        // false is emitted before the stored refresh token is read, so the refresh
                        // counts as started even if that read fails.
                        $this.refreshingState().onNext(false);
                    })
                    .flatMap(it -> $this.getRefreshTokenFlowable())
                    .flatMap(refreshToken -> {
                        // Sentinel from getRefreshToken: the token state is cleared and the chain
                        // fails without a network call; this error bypasses RefreshErrorHandler
                        // and only meets the outer doOnError.
                        if (refreshToken.equals("TOKEN_NOT_FOUND")) {
                            $this.clearTokenState();
                            return Flowable.<AccessToken>error(new Throwable("Token provided was null, not refreshing"));
                        }
                        // BUFFER keeps every token emitted when adapting the Observable; the
                        // handlers are attached after the store step, so a failure inside
                        // loginWithToken also runs RefreshErrorHandler.
                        return $this.getUnAuthenticatedService().loginOrRefreshToken(Login.Companion.refreshToken(refreshToken, $this.getCurrentEmail()))
                                .toFlowable(BackpressureStrategy.BUFFER)
                                .flatMap(new RefreshAccessTokenMapper($this)::invoke)
                                .doOnNext(new RefreshSuccessHandler($this)::handleSuccess)
                                .doOnError(new RefreshErrorHandler($this)::invoke);
                    }).doOnError(throwable -> $this.refreshingState().onNext(true));
            return fl;
        }

        /**
         * Both token getters decrypt whatever this returns from the database; nothing is cached
         * between calls.
         */
        private static EncryptedToken getEncryptedToken(SessionRepository $this) {
            return $this.appDatabase().encryptedTokenDao().token();
        }

        /**
         * Skips the network login: the given token enters loginFlow directly, so the device claim,
         * storage, device registration and status fetch still run.
         */
        public static Observable<ApiResource<RegisterStatus>> loginWithAccessToken(SessionRepository $this, AccessToken accessToken) {
            return loginFlow($this, Observable.just(accessToken));
        }

        public static Observable<ApiResource<RegisterStatus>> loginWithPassword(SessionRepository $this, String email, String password) {
            // The device id from DeviceIdentifier travels with the credentials; the returned token
            // stream then follows the same loginFlow as every other login.
            Observable<AccessToken> source = $this.getUnAuthenticatedService().loginOrRefreshToken(Login.Companion.password(email, password, DeviceIdentifier.deviceId($this.getContext())));
            return loginFlow($this, source);
        }

        public static Observable<ApiResource<RegisterStatus>> loginWithAuthorizationCode(SessionRepository $this, String token) {
            // Same as the password login, with an authorization code in place of credentials.
            Observable<AccessToken> source = $this.getUnAuthenticatedService().loginOrRefreshToken(Login.Companion.authorizationCode(token, DeviceIdentifier.deviceId($this.getContext())));
            return loginFlow($this, source);
        }

        /**
         * An email identifier fills the first parameter and anything else the second. The trailing
         * int is Kotlin's default-argument mask, where bit i set means parameter i takes its
         * default: an email passes mask 2, so the second parameter is defaulted, and a non-email
         * passes mask 1, defaulting the first.
         */
        public static Observable<LoginMethods> getLoginMethods(SessionRepository $this, String identifier, Boolean includeDetails) {
            Observable<LoginMethods> method;
            if (CharSequenceUtilsKt.isEmail(identifier)) {
                method = LoginMethodsService.DefaultImpls.getLoginMethods($this.getLoginMethodsService(), identifier, null, includeDetails, 2, null);
            } else {
                method = LoginMethodsService.DefaultImpls.getLoginMethods($this.getLoginMethodsService(), null, identifier, includeDetails, 1, null);
            }
            return method.subscribeOn(Schedulers.io());
        }

        /**
         * A non-null handler means a super call, which is refused. Only bit 2 is checked and it
         * replaces includeDetails with null: mask 2 calls getLoginMethods(identifier, null), mask
         * 0 passes includeDetails through. identifier is always passed as given.
         */
        public static Observable getLoginMethods$default(SessionRepository $this, String identifier, Boolean includeDetails, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getLoginMethods");
            }
            return $this.getLoginMethods(identifier, (mask & 2) != 0 ? null : includeDetails);
        }

        /**
         * Runs one login-methods lookup, with details, per emission of the import call; the import
         * response itself is dropped, and a failed import ends the stream with its error and no
         * lookup.
         */
        public static Observable<LoginMethods> importContactDetails(SessionRepository $this, ImportContactDetailsResource contactDetails) {
            return $this.getLoginMethodsService()
                    .importContactDetails(contactDetails)
                    .subscribeOn(Schedulers.io())
                    .flatMap(response -> {
                        Observable<LoginMethods> getMethods = $this.getLoginMethods(contactDetails.identifier(), true);
                        return getMethods;
                    });
        }

        /**
         * Only the response data is kept; the shared ValidateCodeExtractor discards the rest of
         * the ApiResource.
         */
        public static Observable<ValidateImportResourceCode> validateImportCode(SessionRepository $this, String importCode) {
            return $this.getLoginMethodsService().validateImportCode(importCode)
                    .subscribeOn(Schedulers.io()).map(ValidateCodeExtractor.instance::invoke);
        }

        /**
         * Every step is a flatMap, so each starts only after the previous one emits and any error
         * skips the rest. Order: record the JWT device claim as current user id, store the token
         * via loginWithToken, get a push token, register the device, fetch registration status,
         * then apply ConfirmationStateUpdater before RegistrationCompleteNotifier. The stream
         * emits the registration-status responses.
         */
        private static Observable<ApiResource<RegisterStatus>> loginFlow(SessionRepository $this, Observable<AccessToken> source) {
            return source
                    .subscribeOn(Schedulers.io())
                    .flatMap(it -> storeDeviceClaim($this, it))
                    .flatMap(it -> $this.loginWithToken(it))
                    .flatMap(it -> $this.pushTokenProvider().getToken())
                    .flatMap(token -> $this.updateDevice(token)
                            .flatMap(new RegisterStatusFetcher($this)::invoke)
                            .doOnNext(new ConfirmationStateUpdater($this)::update)
                            .doOnNext(new RegistrationCompleteNotifier($this)::notifyComplete));
        }

        /**
         * Encryption and the database insert run inside defer, so they happen on an io thread at
         * subscription time, again for each subscription; the unchanged token is then re-emitted.
         * Exceptions thrown inside reach subscribers as onError.
         */
        public static Observable<AccessToken> loginWithToken(SessionRepository $this, AccessToken accessToken) {
            return Observable.defer(() -> {
                EncryptedToken encryptedToken = $this.getSecurityHelper().encryptToken(accessToken);
                $this.appDatabase().encryptedTokenDao().insert(encryptedToken);
                return Observable.just(accessToken);
            }).subscribeOn(Schedulers.io());
        }

        // Stores the device claim of the JWT before passing the token on
        private static ObservableSource<AccessToken> storeDeviceClaim(SessionRepository $this, AccessToken accessToken) {
            // A string that is not a well-formed JWT makes the JWT constructor throw, ending the
            // login with an error before the user id is set or the token stored.
            String token = accessToken.getAccessToken();
            Claim tokenClaim = new JWT(token).getClaim("device");
            $this.setCurrentUserId(tokenClaim.asString());
            return Observable.just(accessToken);
        }

        /**
         * A null token fails fast with FCMTokenMissingException and no request; otherwise the
         * token is posted with the key id from ensureKeyId and the platform tag "android".
         */
        public static Observable<ApiResource<Object>> updateDevice(SessionRepository $this, String token) {
            if (token == null) {
                return Observable.error(new FCMTokenMissingException("Failed to get FCM Token"));
            }

            return $this.getAuthenticatedService().postToken(new DeviceUpdateResource(token, $this.ensureKeyId(), "android")).subscribeOn(Schedulers.io());
        }

        /**
         * LogoutProgressAction is posted when this method is called, whether or not the result is
         * ever subscribed. A request that fails outright calls onLogout(false), while any HTTP
         * response calls onLogout(true) before being checked.
         */
        public static Observable<Response<Void>> logout(SessionRepository $this) {
            $this.getRxEventBus().post(LogoutProgressAction.INSTANCE);
            return $this.getAuthenticatedService().logout().subscribeOn(Schedulers.io()).doOnError(it -> {
                $this.onLogout(false);
            }).flatMap(it -> {
                $this.onLogout(true);

                final Observable<Response<Void>> value;
                // isSuccessful means a 2xx code, so a 500 response still ran onLogout(true) and
                // then becomes the error "Failed to logout".
                if (it.isSuccessful()) {
                    value = Observable.just(it);
                } else {
                    value = Observable.error(new Throwable("Failed to logout"));
                }
                return value;
            });
        }

        /**
         * Reached from loginFlow through RegisterStatusFetcher; it uses the authenticated service.
         */
        public static Observable<ApiResource<RegisterStatus>> registerStatus(SessionRepository $this) {
            return $this.getAuthenticatedService()
                    .registerStatus()
                    .subscribeOn(Schedulers.io());
        }

        public static Observable<ApiResource<Object>> registerStart(SessionRepository $this) {
            return $this.getAuthenticatedService()
                    .registerStart()
                    .subscribeOn(Schedulers.io());
        }

        /**
         * The response content is discarded and the caller's registerOption is emitted in its
         * place, e.g. register(2, email) emits 2 for each response.
         */
        public static Observable<Integer> register(SessionRepository $this, int registerOption, String email) {
            return $this.getLoginMethodsService()
                    .register(RegisterResource.Companion.fromIdentifier(email))
                    .subscribeOn(Schedulers.io())
                    .map(it -> registerOption);
        }

        public static Observable<ApiResource<Object>> registerOrganisation(SessionRepository $this, String organisationName) {
            return $this.getAuthenticatedService()
                    .registerOrganisation(new RegisterOrganisation(organisationName))
                    .subscribeOn(Schedulers.io());
        }

        /**
         * After the profile request, the user id is saved and an "AccountCreated" event is tracked
         * with the first name and source. With an organisation id the organisation is fetched;
         * without one a placeholder wrapping an empty OrganisationResource is emitted, so the
         * stream still yields a value. The trailing subscribeOn moves the whole chain, profile
         * request included, onto an io thread.
         */
        public static Observable<ApiResource<OrganisationResource>> registerProfile(SessionRepository $this, RegisterProfile profile, String source) {
            return $this.getAuthenticatedService()
                    .registerProfile(profile)
                    .doOnNext(resource -> $this.saveUserId(resource.getData().getId()))
                    .doOnNext(resource -> $this.trackEvent("AccountCreated", profile.getFirstName(), null, null, source))
                    .flatMap(resource -> {
                        String organisationId = resource.getData().getOrganisationUuid().orNull();
                        if (organisationId != null) {
                            return $this.getAuthenticatedService().getOrganisation(organisationId);
                        }
                        // No organisation yet, emit an empty one
                        return Observable.just(new ApiResource<OrganisationResource>(
                                new OrganisationResource(), null, new ApiResource.Meta()));
                    })
                    .subscribeOn(Schedulers.io());
        }

        /**
         * Both password calls here use the unauthenticated service, unlike registration and
         * logout, which use the authenticated one.
         */
        public static Observable<ApiResource<Object>> changePassword(SessionRepository $this, ChangePasswordResource changePasswordResource) {
            return $this.getUnAuthenticatedService()
                    .changePassword(changePasswordResource)
                    .subscribeOn(Schedulers.io());
        }

        public static Observable<ApiResource<Object>> resetPassword(SessionRepository $this, String email) {
            return $this.getUnAuthenticatedService()
                    .resetPassword(new ResetPasswordResource(email))
                    .subscribeOn(Schedulers.io());
        }

        public static Observable<SyncResponse> syncUnknownUserLinks(SessionRepository $this) {
            return SyncRepositoryKt.syncUnknownUserLinks($this);
        }

        public static Observable<ApiResource<Object>> inviteUsers(SessionRepository $this, List<String> emails) {
            return SyncRepositoryKt.inviteUsers($this, emails);
        }

        public static Observable<com.welleno.android.core.data.model.entity.account.Account> getUserAccount(SessionRepository $this) {
            return SyncRepositoryKt.getUserAccount($this);
        }

        /**
         * bypassCache and fireAndForget are boxed, so they may be null; they are passed on
         * unchanged.
         */
        public static Observable<UserUiModel> syncUser(SessionRepository $this, String userId, Boolean bypassCache, Boolean fireAndForget) {
            return SyncRepositoryKt.syncUser($this, userId, bypassCache, fireAndForget);
        }

        public static Observable<SyncResponse> syncUnknownUsers(SessionRepository $this, List<String> userIds, boolean bypassSync) {
            return SyncRepositoryKt.syncUnknownUsers($this, userIds, bypassSync);
        }

        public static Flowable<DirectoryItem.ContactItem> getContactFlow(SessionRepository $this, String contactId) {
            return SyncRepositoryKt.getContactFlow($this, contactId);
        }

        public static Observable<DirectoryItem.ContactItem> connectToLineManager(SessionRepository $this) {
            return SyncRepositoryKt.connectToLineManager($this);
        }

        public static Observable<DirectoryItem.ContactItem> getContactOrConnect(SessionRepository $this, String userId) {
            return SyncRepositoryKt.getContactOrConnect($this, userId);
        }

        public static Observable<DirectoryItem.ContactItem> sendConnectionRequestFlow(SessionRepository $this, String userId) {
            return SyncRepositoryKt.sendConnectionRequestFlow($this, userId);
        }

        public static Observable<UserUiModel> removeUserConnection(SessionRepository $this, String userId) {
            return SyncRepositoryKt.removeUserConnection($this, userId);
        }

        public static Flowable<SyncResponse> syncDirectReports(SessionRepository $this, String userId) {
            return SyncRepositoryKt.syncDirectReports($this, userId);
        }

        public static Flowable<SyncResponse> syncDirectReportsFlow(SessionRepository $this, String userId) {
            return SyncRepositoryKt.syncDirectReportsFlow($this, userId);
        }

        public static Observable<UserUiModel> updateUserConnection(SessionRepository $this, String userId, boolean isFollowing) {
            return SyncRepositoryKt.updateUserConnection($this, userId, isFollowing);
        }

        public static Observable<com.welleno.android.core.data.model.entity.account.Account> createAccountFromResource(SessionRepository $this, AccountResource accountResource) {
            return SyncRepositoryKt.createAccountFromResource($this, accountResource);
        }

        public static Observable<ApiResource<DoNotDisturbResource>> updateDoNotDisturb(SessionRepository $this, DoNotDisturbResource doNotDisturb) {
            return SyncRepositoryKt.updateDoNotDisturb($this, doNotDisturb);
        }

        public static Observable<ApiResource<AccountResource>> updateAccountVolume(SessionRepository $this, String volume) {
            return SyncRepositoryKt.updateAccountVolume($this, volume);
        }

        public static Observable<ApiResource<AccountResource>> markPostedToFeed(SessionRepository $this) {
            return SyncRepositoryKt.markPostedToFeed($this);
        }

        public static Observable<ApiResource<AccountResource>> updateAccountResource(SessionRepository $this, UpdateAccountResource updateAccountResource) {
            return SyncRepositoryKt.updateAccountResource($this, updateAccountResource);
        }

        public static void saveAccountAndSync(SessionRepository $this, AccountResource account) {
            SyncRepositoryKt.saveAccountAndSync($this, account);
        }

        public static void trackUserEvent(SessionRepository $this, String deviceId) {
            SyncRepositoryKt.trackUserEvent($this, deviceId);
        }

        /**
         * The flag is set inside defer, so nothing changes until subscription, which runs on an io
         * thread; the stream then emits true once. Unlike setBiometricFlag, this does not go
         * through SyncRepositoryKt.
         */
        public static Observable<Boolean> enforceBiometrics(SessionRepository $this) {
            return Observable.defer(() -> {
                $this.setBiometricsEnforced(true);
                return Observable.just(true);
            }).subscribeOn(Schedulers.io());
        }

        /**
         * Google sign-in and linking are handled by GoogleAuthRepositoryKt with this same
         * instance.
         */
        public static Observable<AccessToken> signInGoogleAccount(SessionRepository $this, String serverAuthCode, String email) {
            return GoogleAuthRepository.GoogleAuthRepositoryKt.signInGoogleAccount($this, serverAuthCode, email);
        }

        public static Observable<Response<Void>> linkGoogleAccount(SessionRepository $this, String serverAuthCode, String email) {
            return GoogleAuthRepository.GoogleAuthRepositoryKt.linkGoogleAccount($this, serverAuthCode, email);
        }

        /**
         * Both provider lookups ask the unauthenticated service for an auth service by key,
         * "google" here and "o365" below, and convert the result with toService.
         */
        public static Observable<LinkedAccountService> getGoogleAuthService(SessionRepository $this) {
            return toService($this, $this.getUnAuthenticatedService().getAuthService("google"));
        }

        public static Observable<LinkedAccountService> getOffice365AuthService(SessionRepository $this) {
            return toService($this, $this.getUnAuthenticatedService().getAuthService("o365"));
        }

        /**
         * Each response is mapped through the shared ServiceMapper; no subscribeOn is added here,
         * unlike most requests in this class.
         */
        private static Observable<LinkedAccountService> toService(SessionRepository $this, Observable<ApiResource<ServiceResource>> services) {
            return services.map(ServiceMapper.instance::invoke);
        }

        public static void refreshSyncFlags(SessionRepository $this) {
            SyncRepositoryKt.refreshSyncFlags($this);
        }

        public static void setBiometricFlag(SessionRepository $this, boolean biometricsEnforced) {
            SyncRepositoryKt.setBiometricFlag($this, biometricsEnforced);
        }

        /**
         * Registers the current push token without the login steps; the trailing subscribeOn also
         * moves the token lookup onto an io thread.
         */
        public static Observable<ApiResource<Object>> updateDevice(SessionRepository $this) {
            return $this.pushTokenProvider().getToken().flatMap(token -> $this.updateDevice(token)).subscribeOn(Schedulers.io());
        }

        public static void resetSession(SessionRepository $this) {
            SyncRepositoryKt.resetSession($this);
        }

        public static void clearPendingState(SessionRepository $this) {
            SyncRepositoryKt.clearPendingState($this);
        }

        public static void resetSyncFlags(SessionRepository $this) {
            SyncRepositoryKt.resetSyncFlags($this);
        }

        public static void trackUserAction(SessionRepository $this) {
            SyncRepositoryKt.trackUserAction($this);
        }

        public static void trackSessionEvent(SessionRepository $this) {
            SyncRepositoryKt.trackSessionEvent($this);
        }

        public static void trackShare(SessionRepository $this) {
            SyncRepositoryKt.trackShare($this);
        }

        public static void trackCompose(SessionRepository $this) {
            SyncRepositoryKt.trackCompose($this);
        }

        public static void trackStageSource(SessionRepository $this, String stage, String source) {
            SyncRepositoryKt.trackStageSource($this, stage, source);
        }

        public static void trackSessionEnd(SessionRepository $this) {
            SyncRepositoryKt.trackSessionEnd($this);
        }

        public static void trackDirectoryEvent(SessionRepository $this) {
            SyncRepositoryKt.trackDirectoryEvent($this);
        }

        public static void trackActivity(SessionRepository $this) {
            SyncRepositoryKt.trackActivity($this);
        }

        public static void trackContentEvent(SessionRepository $this, String serviceName, String categoryName, String identifier) {
            SyncRepositoryKt.trackContentEvent($this, serviceName, categoryName, identifier);
        }

        public static void trackStageEvent(SessionRepository $this, String stage, String identifier, Integer durationInSeconds, Boolean userLoggedIn, String errorMessage) {
            SyncRepositoryKt.trackStageEvent($this, stage, identifier, durationInSeconds, userLoggedIn, errorMessage);
        }

        public static void trackEventProps(SessionRepository $this, String name, Map<String, ? extends Object> extraProps) {
            SyncRepositoryKt.trackEventProps($this, name, extraProps);
        }

        public static void trackNamedEvent(SessionRepository $this, String name) {
            SyncRepositoryKt.trackNamedEvent($this, name);
        }

        public static void trackDismiss(SessionRepository $this) {
            SyncRepositoryKt.trackDismiss($this);
        }

        public static void trackTarget(SessionRepository $this, AnalyticsRepository.AnalyticsTarget target) {
            SyncRepositoryKt.trackTarget($this, target);
        }

        public static void trackClientStatus(SessionRepository $this, ClientType type, DownloadStatus status) {
            SyncRepositoryKt.trackClientStatus($this, type, status);
        }

        public static void trackLifecycle(SessionRepository $this) {
            SyncRepositoryKt.trackLifecycle($this);
        }

        public static void trackAppOpened(SessionRepository $this) {
            SyncRepositoryKt.trackAppOpened($this);
        }

        public static void trackOnboarding(SessionRepository $this) {
            SyncRepositoryKt.trackOnboarding($this);
        }

        public static void trackComment(SessionRepository $this) {
            SyncRepositoryKt.trackComment($this);
        }

        public static void resetDirectoryCache(SessionRepository $this) {
            SyncRepositoryKt.resetDirectoryCache($this);
        }

        public static void trackFileDownload(SessionRepository $this, String contentDisposition, String mimetype, long byteLength) {
            SyncRepositoryKt.trackFileDownload($this, contentDisposition, mimetype, byteLength);
        }

        public static void trackAppVersion(SessionRepository $this, String versionString) {
            SyncRepositoryKt.trackAppVersion($this, versionString);
        }

        public static void bindAccountObservers(SessionRepository $this, AccountResource account) {
            SyncRepositoryKt.bindAccountObservers($this, account);
        }

        public static void refreshDirectory(SessionRepository $this) {
            SyncRepositoryKt.refreshDirectory($this);
        }

        public static void trackFeedView(SessionRepository $this) {
            SyncRepositoryKt.trackFeedView($this);
        }

        public static void trackPageView(SessionRepository $this) {
            SyncRepositoryKt.trackPageView($this);
        }

        public static void subscribeSyncUser(SessionRepository $this, String id, Boolean bypassCache, Boolean fireSync) {
            SyncRepositoryKt.subscribeSyncUser($this, id, bypassCache, fireSync);
        }

        public static void resetSyncQueue(SessionRepository $this) {
            SyncRepositoryKt.resetSyncQueue($this);
        }

        public static void handleCommentRelevancy(SessionRepository $this, CommentRelevancy commentRelevancy) {
            SyncRepositoryKt.handleCommentRelevancy($this, commentRelevancy);
        }

        public static void setTrackingEnabled(SessionRepository $this, Boolean enabled) {
            SyncRepositoryKt.setTrackingEnabled($this, enabled);
        }

        public static String getAnalyticsId(SessionRepository $this) {
            return SyncRepositoryKt.getAnalyticsId($this);
        }

        public static boolean isAnalyticsEnabled(SessionRepository $this) {
            return SyncRepositoryKt.isAnalyticsEnabled($this);
        }

        public static String getSessionId(SessionRepository $this) {
            return SyncRepositoryKt.getSessionId($this);
        }

        /**
         * Notification-key work goes to NotificationKeyHolder.DefaultImpls, as do
         * decryptWithUserKey and ensureKeyId below.
         */
        public static String decryptNotification(SessionRepository $this, String encryptedNotification) {
            return NotificationKeyHolder.DefaultImpls.decryptNotification($this, encryptedNotification);
        }

        public static void trackLogin(SessionRepository $this) {
            SyncRepositoryKt.trackLogin($this);
        }

        public static void trackLogout(SessionRepository $this) {
            SyncRepositoryKt.trackLogout($this);
        }

        public static void trackSearch(SessionRepository $this) {
            SyncRepositoryKt.trackSearch($this);
        }

        public static void trackProfileView(SessionRepository $this) {
            SyncRepositoryKt.trackProfileView($this);
        }

        public static void trackSettingsView(SessionRepository $this) {
            SyncRepositoryKt.trackSettingsView($this);
        }

        public static void trackPushPermission(SessionRepository $this, boolean granted) {
            SyncRepositoryKt.trackPushPermission($this, granted);
        }

        public static void trackNotificationOpened(SessionRepository $this) {
            SyncRepositoryKt.trackNotificationOpened($this);
        }

        public static void updateFeedEntity(SessionRepository $this, ReactionType reactionType) {
            SyncRepositoryKt.updateFeedEntity($this, reactionType);
        }

        public static NotificationUser getNotificationUser(SessionRepository $this) {
            return SyncRepositoryKt.getNotificationUser($this);
        }

        public static String decryptWithUserKey(SessionRepository $this) {
            return NotificationKeyHolder.DefaultImpls.decryptWithUserKey($this);
        }

        /**
         * Supplies the key id that updateDevice sends with the push token.
         */
        public static String ensureKeyId(SessionRepository $this) {
            return NotificationKeyHolder.DefaultImpls.ensureKeyId($this);
        }

        public static Flowable<SyncResponse> syncContactsFlow(SessionRepository $this) {
            return SyncRepositoryKt.syncContactsFlow($this);
        }

        public static Flowable<SyncResponse> getSyncResponseStream(SessionRepository $this) {
            return SyncRepositoryKt.getSyncResponseStream($this);
        }

        public static Flowable<SyncResponse> combineSyncResponses(SessionRepository $this) {
            return SyncRepositoryKt.combineSyncResponses($this);
        }

        public static Flowable<SyncResponse> getSyncResponseFlow(SessionRepository $this) {
            return SyncRepositoryKt.getSyncResponseFlow($this);
        }

        public static Flowable<SyncResponse> getSyncAllFlow(SessionRepository $this) {
            return SyncRepositoryKt.getSyncAllFlow($this);
        }

        public static Flowable<SyncResponse> getSyncFlowable(SessionRepository $this) {
            return SyncRepositoryKt.getSyncFlowable($this);
        }

        public static Flowable<SyncResponse> refreshAllUsers(SessionRepository $this) {
            return SyncRepositoryKt.refreshAllUsers($this);
        }

        public static Flowable<SyncResponse> refreshFavouritesFlow(SessionRepository $this) {
            return SyncRepositoryKt.refreshFavouritesFlow($this);
        }

        public static void trackRefresh(SessionRepository $this) {
            SyncRepositoryKt.trackRefresh($this);
        }

        public static Observable<ApiResource<Object>> refreshContactsAndSync(SessionRepository $this) {
            return SyncRepositoryKt.refreshContactsAndSync($this);
        }

        public static Flowable<com.welleno.android.core.data.model.entity.account.Account> getAccountFlow(SessionRepository $this) {
            return SyncRepositoryKt.getAccountFlow($this);
        }

        public static void resetSyncFlow(SessionRepository $this) {
            SyncRepositoryKt.resetSyncFlow($this);
        }

        /**
         * Returns the account directly rather than as a stream, unlike the account members around
         * it.
         */
        public static com.welleno.android.core.data.model.entity.account.Account getCurrentAccount(SessionRepository $this) {
            return SyncRepositoryKt.getCurrentAccount($this);
        }

        public static Flowable<com.welleno.android.core.data.model.entity.account.Account> syncAccountFlow(SessionRepository $this) {
            return SyncRepositoryKt.syncAccountFlow($this);
        }

        public static Flowable<List<DirectoryItem>> directoryFlow(SessionRepository $this) {
            return SyncRepositoryKt.directoryFlow($this);
        }

        public static Flowable<List<DirectoryItem>> directoryWithFavourites(SessionRepository $this) {
            return SyncRepositoryKt.directoryWithFavourites($this);
        }

        public static Flowable<List<DirectoryItem>> contactsFlow(SessionRepository $this) {
            return SyncRepositoryKt.contactsFlow($this);
        }

        public static Flowable<List<DirectoryItem>> directReportsFlow(SessionRepository $this, String userId) {
            return SyncRepositoryKt.directReportsFlow($this, userId);
        }

        public static Flowable<List<DirectoryItem.ContactItem>> favouritesFlow(SessionRepository $this) {
            return SyncRepositoryKt.favouritesFlow($this);
        }

        public static Flowable<List<DirectoryItem>> allDirectoryFlow(SessionRepository $this) {
            return SyncRepositoryKt.allDirectoryFlow($this);
        }

        /**
         * Last pass-through; like the other flows here, it returns the stream SyncRepositoryKt
         * builds without adding a scheduler.
         */
        public static Flowable<UserUiModel> userFlow(SessionRepository $this, String userId) {
            return SyncRepositoryKt.userFlow($this, userId);
        }
    }
}
