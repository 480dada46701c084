/*
 * Shows the first screen of login and onboarding, and sends the user on through one of three
 * buttons. onCreate inflates the view binding, puts the application name into two texts, shows a
 * one-time-password error passed in the launching intent, wires the click listeners and records a
 * screen view. In non-debug builds it then restyles colours and repositions the welcome image. The
 * phone and join-team buttons both reset the registration flag before opening their next screen.
 * The QR button first asks for camera permission and hands the outcome to
 * CameraPermissionCallback. The binding must be assigned before any listener or style code touches
 * it.
 */
package com.welleno.android.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintSet;

import com.google.android.material.snackbar.Snackbar;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.ui.Button;
import com.google.android.material.imageview.ShapeableImageView;
import com.welleno.android.ui.login.initialflow.ChooseImportMethodActivity;

import app.binding.WelcomeBinding;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.editor.spans.DebugFlagsKt;
import app.sync.SyncManager;
import app.sync.RegistrationManager;
import app.tint.ContextDimensionsKt;
import app.tint.ImageViewExtensionsKt;
import app.tint.ViewExtensionsKt;
import app.ui.shared.ScreenTrackable;
import app.util.ApplicationContextKt;
import app.util.ColorUtilsKt;

import java.util.Map;

public final class WelcomeActivity extends WelcomeHiltBase implements ScreenTrackable {
  /**
   * Static entry point that callers use to build intents for this screen.
   */
  public static final Launcher LAUNCHER = new Launcher(null);
  /**
   * Nothing in this class assigns these two fields; getRegistrationManager and getDataManager
   * throw until they are set from outside.
   */
  public RegistrationManager registrationManager;
  public SyncManager dataManager;
  /**
   * Reported to tracking through getScreenName.
   */
  private final String screenName = "WelcomeActivity";
  /**
   * Stays null until onCreate inflates the layout, and every access throws
   * UninitializedPropertyAccessException before then.
   */
  private WelcomeBinding binding;

  public static final class Launcher {
    private Launcher() {
    }

    /**
     * The marker argument is ignored; it only delegates to the private constructor.
     */
    public Launcher(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }

    /**
     * With clearStack true, the intent starts a new task and clears the existing one, so the
     * welcome screen becomes the only activity; with false the current back stack is kept.
     */
    public final Intent createIntent(Context context, boolean clearStack) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intent intent = new Intent(context, WelcomeActivity.class);
      if (clearStack) {
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      }
      return intent;
    }
  }

  /**
   * Clears the registration flag before opening number confirmation with its default arguments.
   */
  private static final void onPhoneNumberClick(WelcomeActivity this$0, View view) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    this$0.getRegistrationManager().setRegistrationFlag(false);
    this$0.startActivity(ConfirmNumberActivity.Companion.createIntentWithDefaults(ConfirmNumberActivity.Companion, this$0, null, null, 6, null));
  }

  /**
   * Resets the registration flag in the same way as the phone path, then opens the choice of
   * import method.
   */
  private static final void onJoinTeamClick(WelcomeActivity this$0, View view) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    this$0.getRegistrationManager().setRegistrationFlag(false);
    this$0.startActivity(ChooseImportMethodActivity.intentFactory.createIntent(this$0));
  }

  /**
   * The scanner is opened only after the permission result arrives in the callback, never directly
   * from this click.
   */
  private static final void onQrClick(WelcomeActivity this$0, View view) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    this$0.requestPermissions(new CameraPermissionCallback(this$0), "android.permission.CAMERA");
  }

  /**
   * Each setter reads binding, so this must run after onCreate has assigned it.
   */
  private final void initClickListeners() {
    setJoinTeamClickListener();
    setPhoneClickListener();
    setQrClickListener();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The binding is inflated and stored before anything else in onCreate reads it.
    WelcomeBinding welcomeBinding = WelcomeBinding.inflate(getLayoutInflater());
    Intrinsics.checkNotNullExpressionValue(welcomeBinding, "inflate(layoutInflater)");
    this.binding = welcomeBinding;
    WelcomeBinding welcomeBinding2 = null;
    if (welcomeBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        welcomeBinding = null;
    }
    setContentView(welcomeBinding.getRoot());
    // Status bar uses the welcome background colour, matching the container colour set below for
    // non-debug builds.
    setStatusBarColour(ColorUtilsKt.getColorValue(this, R.color.welcome_background), false);
    Context applicationContext = getApplicationContext();
    Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
    // The application name fills the placeholder in both the join-team button label and the
    // welcome title.
    String appName = ApplicationContextKt.asBuildConfigApplication(applicationContext).getAppName();
    WelcomeBinding binding = this.binding;
    if (binding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        binding = null;
    }
    binding.joinColleaguesButton.setText(getString(R.string.button_join_team_on, appName));
    WelcomeBinding welcomeBinding4 = this.binding;
    if (welcomeBinding4 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        welcomeBinding4 = null;
    }
    welcomeBinding4.welcomeTitle.setText(getString(R.string.welcome_to_x, appName));
    // If the launching intent carries this extra, it is shown in a Snackbar; duration 0 is
    // Snackbar.LENGTH_LONG.
    String oneTimePasswordError = getIntent().getStringExtra("one_time_password_error");
    if (oneTimePasswordError != null) {
        WelcomeBinding welcomeBinding5 = this.binding;
        if (welcomeBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            welcomeBinding5 = null;
        }
        Snackbar.make(welcomeBinding5.container, oneTimePasswordError, 0).show();
    }
    // Listeners and tracking follow the binding setup, because the listener setters dereference
    // binding.
    initClickListeners();
    trackScreenView();
    WelcomeBinding welcomeBinding6 = this.binding;
    if (welcomeBinding6 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        welcomeBinding6 = null;
    }
    ShapeableImageView imageView = welcomeBinding6.qrButton;
    Intrinsics.checkNotNullExpressionValue(imageView, "binding.qrButton");
    // Debug builds tint the QR icon with the interactive colour, and all other builds tint it
    // white.
    ImageViewExtensionsKt.setTintedImageDrawable(imageView, R.drawable.ic_qr, DebugFlagsKt.isDebugBuild() ? ColorUtilsKt.getColorValue(this, R.color.interactive) : ColorUtilsKt.getColorValue(this, R.color.white));
    // Everything in this block runs only in non-debug builds: container and bottom backgrounds,
    // white title and subtitle, a different button style and a moved image.
    if (!DebugFlagsKt.isDebugBuild()) {
       WelcomeBinding welcomeBinding7 = this.binding;
       if (welcomeBinding7 == null) {
           Intrinsics.throwUninitializedPropertyAccessException("binding");
           welcomeBinding7 = null;
       }
       welcomeBinding7.container.setBackgroundColor(ColorUtilsKt.getColorValue(this, R.color.welcome_background));
       WelcomeBinding welcomeBinding8 = this.binding;
       if (welcomeBinding8 == null) {
           Intrinsics.throwUninitializedPropertyAccessException("binding");
           welcomeBinding8 = null;
       }
       welcomeBinding8.hasAccountText.setButtonStyle(Button.ButtonStyle.SecondaryWithIcon);
       WelcomeBinding welcomeBinding9 = this.binding;
       if (welcomeBinding9 == null) {
           Intrinsics.throwUninitializedPropertyAccessException("binding");
           welcomeBinding9 = null;
       }
       welcomeBinding9.welcomeTitle.setTextColor(ColorUtilsKt.getColorValue(this, R.color.white));
       WelcomeBinding welcomeBinding10 = this.binding;
       if (welcomeBinding10 == null) {
           Intrinsics.throwUninitializedPropertyAccessException("binding");
           welcomeBinding10 = null;
       }
       welcomeBinding10.subtitle.setTextColor(ColorUtilsKt.getColorValue(this, R.color.white));
       WelcomeBinding welcomeBinding11 = this.binding;
       if (welcomeBinding11 == null) {
           Intrinsics.throwUninitializedPropertyAccessException("binding");
           welcomeBinding11 = null;
       }
       welcomeBinding11.bottomBackground.setBackgroundColor(ColorUtilsKt.getColorValue(this, R.color.welcome_background));
       // Copies the container's current constraints, removes the welcome image's bottom constraint
       // (ConstraintSet.BOTTOM is 4), then applies the set back, so the image is no longer pinned
       // downward.
       ConstraintSet constraints = new ConstraintSet();
       WelcomeBinding welcomeBinding12 = this.binding;
       if (welcomeBinding12 == null) {
           Intrinsics.throwUninitializedPropertyAccessException("binding");
           welcomeBinding12 = null;
       }
       constraints.clone(welcomeBinding12.container);
       WelcomeBinding welcomeBinding13 = this.binding;
       if (welcomeBinding13 == null) {
           Intrinsics.throwUninitializedPropertyAccessException("binding");
           welcomeBinding13 = null;
       }
       constraints.clear(welcomeBinding13.welcomeImage.getId(), 4);
       WelcomeBinding welcomeBinding14 = this.binding;
       if (welcomeBinding14 == null) {
           Intrinsics.throwUninitializedPropertyAccessException("binding");
           welcomeBinding14 = null;
       }
       constraints.applyTo(welcomeBinding14.container);
       // welcomeBinding2 was declared null at the start of onCreate and receives the binding only
       // here.
       WelcomeBinding welcomeBinding15 = this.binding;
       if (welcomeBinding15 == null) {
           Intrinsics.throwUninitializedPropertyAccessException("binding");
       } else {
           welcomeBinding2 = welcomeBinding15;
       }
       AppCompatImageView appCompatImageView = welcomeBinding2.welcomeImage;
       // After the bottom constraint is cleared, the image is placed by a top margin equal to the
       // context's top offset, with all other margins 0.
       int topMargin = ContextDimensionsKt.getTopOffset(this);
       Intrinsics.checkNotNullExpressionValue(appCompatImageView, "welcomeImage");
       ViewExtensionsKt.setMarginsRelative(appCompatImageView, 0, topMargin, 0, 0);
    }
  }

  private final void setPhoneClickListener() {
    WelcomeBinding binding = this.binding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      binding = null;
    }
    // Each click delegates to the static handler, passing this activity explicitly.
    binding.hasAccountText.setOnClickListener(view -> onPhoneNumberClick(this, view));
  }

  private final void setJoinTeamClickListener() {
    WelcomeBinding binding = this.binding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      binding = null;
    }
    // Join-team clicks go through the handler that resets the registration flag first.
    binding.joinColleaguesButton.setOnClickListener(view -> onJoinTeamClick(this, view));
  }

  private final void setQrClickListener() {
    WelcomeBinding binding = this.binding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      binding = null;
    }
    // QR clicks start the camera permission request.
    binding.qrButton.setOnClickListener(view -> onQrClick(this, view));
  }

  /**
   * Throws UninitializedPropertyAccessException instead of returning null when the field was never
   * set.
   */
  public final RegistrationManager getRegistrationManager() {
    RegistrationManager registrationManager = this.registrationManager;
    if (registrationManager != null) {
      return registrationManager;
    }
    Intrinsics.throwUninitializedPropertyAccessException("registrationManager");
    return null;
  }

  /**
   * Same rule as getRegistrationManager: an unset field throws rather than yielding null.
   */
  @Override
  public SyncManager getDataManager() {
    SyncManager dataManager = this.dataManager;
    if (dataManager != null) {
      return dataManager;
    }
    Intrinsics.throwUninitializedPropertyAccessException("dataManager");
    return null;
  }

  @Override
  public String getScreenName() {
    return this.screenName;
  }

  /**
   * Uses the ScreenTrackable interface's default behaviour, which receives this activity and can
   * read its screen name.
   */
  public void trackScreenView() {
    ScreenTrackable.DefaultImpls.trackScreenView(this);
  }

  /**
   * Also the interface default; this class adds no tracking properties of its own.
   */
  @Override
  public Map<String, Object> getTrackingProperties() {
    return ScreenTrackable.DefaultImpls.getTrackingProperties(this);
  }
}
