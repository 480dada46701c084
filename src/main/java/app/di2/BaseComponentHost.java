package app.di2;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;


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
                  ActivityComponent,
                  DefaultViewModelFactories.ActivityEntryPoint,
                  FragmentComponentManager.FragmentComponentBuilderEntryPoint,
                  dagger.hilt.android.internal.managers.ViewComponentManager.ViewComponentBuilderEntryPoint,
                  GeneratedComponent {
   // Empty
}
