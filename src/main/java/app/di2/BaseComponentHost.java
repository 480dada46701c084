package app.di2;

/**
 * Aggregates the activity-level injectors and entry points of one injection component.
 */
public abstract class BaseComponentHost
       implements com.welleno.android.ui.base.EmptyActivityInjector,
                  com.welleno.android.ui.base.video.capture.ActivityInjector,
                  com.welleno.android.ui.conversation.address.AddressPickerInjector,
                  com.welleno.android.ui.forgotpassword.ForgotPasswordComponent,
                  com.welleno.android.ui.forgotpassword.OpenMailComponent,
                  com.welleno.android.ui.loader.ActivityInjector,
                  com.welleno.android.ui.login.ConfirmNumberComponent,
                  com.welleno.android.ui.login.DeferredLoginComponent,
                  com.welleno.android.ui.login.LoginComponent,
                  com.welleno.android.ui.login.OneTimePasswordActivityInjector,
                  com.welleno.android.ui.login.WelcomeActivityInjector,
                  com.welleno.android.ui.login.importcode.InviteCodeActivityInjector,
                  com.welleno.android.ui.login.importcode.barcodescanner.BarcodeCaptureInjector,
                  com.welleno.android.ui.login.importcode.contactdetails.SecureAccountInjector,
                  com.welleno.android.ui.login.initialflow.ChooseImportMethodInjector,
                  com.welleno.android.ui.main.MainActivityInjector,
                  com.welleno.android.ui.registration.RegistrationActivityInjector,
                  com.welleno.android.ui.resetpassword.ResetPasswordActivityInjector,
                  com.welleno.android.ui.share.ShareMessageActivityInjector,
                  // Hilt
                  gh.a_2,
                  kh.a_2.a_3,
                  dagger.hilt.android.internal.managers.f_2.a_2,
                  dagger.hilt.android.internal.managers.ViewComponentManager.a_2,
                  nh.a_2 {
   // Empty
}
