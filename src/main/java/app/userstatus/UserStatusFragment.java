/*
 * Screen for setting the user's away status and presence message. The injected presenter pushes
 * UserStatusModel snapshots into renderModel, which binds the avatar, message text, switch row,
 * icon and the Update button's enabled state. User input flows back: the switch and row tap go
 * through setInputEnabled to setAwayStatus, typing calls setPresenceMessage, and Update calls
 * saveStatus. onViewCreated attaches the view before account loading starts, onDestroyView
 * detaches both presenters, and a successful save navigates back.
 */
package app.userstatus;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import kotlin.Unit;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.entity.account.Account;
import com.welleno.android.core.data.model.ui.base.UserStatus;
import com.welleno.android.core.ui.EditText;
import com.welleno.android.ui.widget.coreui.GenericListItemView;
import com.welleno.android.ui.widget.image.AvatarShape;
import com.welleno.android.ui.widget.image.AvatarView;

import accountselect.DefaultAccountPresenter;

import app.binding.UserStatusBinding;
import app.branding.BrandingStyler;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import app.navigation.host.FragmentCallbacks;
import app.navigation.host.NavigationHostFragment;
import kotlin.text.StringsKt;
import app.tint.ViewExtensionsKt;
import app.ui.shared.BindingHolder;
import androidx.viewbinding.ViewBinding;

public final class UserStatusFragment extends HiltBaseFragment implements UserStatusView, FragmentCallbacks, BindingHolder<UserStatusBinding> {
  /**
   * Exposes the tag and a factory for new instances.
   */
  public static final UserStatusFragment.Companion Companion = new UserStatusFragment.Companion((DefaultConstructorMarker) null);
  private static final String TAG;
  /**
   * Public so the field injector can write them. The getters below throw if they are read before
   * injection ran.
   */
  public UserStatusPresenter presenter;
  public DefaultAccountPresenter accountPresenter;
  private final String screenName = "UserStatusFragment";

  /**
   * Only starts the save. The outcome comes back later through onSaveSucceeded or showMessage.
   */
  private static final void onUpdateButtonClicked(UserStatusFragment fragment, View it) {
    fragment.getPresenter().saveStatus();
  }

  /**
   * With a navigation host the screen closes through FragmentCallbacks; otherwise the parent
   * fragment manager's back stack is popped.
   */
  private final void navigateBack() {
    if (this.hasNavigationHost()) {
      this.closeScreen();
    } else {
      this.getParentFragmentManager().popBackStack();
    }
  }

  private static final void onUserStatusToggled(UserStatusFragment fragment, CompoundButton compoundButton, boolean isChecked) {
    fragment.setInputEnabled(isChecked);
  }

  /**
   * A null toggle value is not equal to FALSE, so in that case the tap disables the input.
   */
  private static final void onUserStatusRowClicked(UserStatusFragment fragment, View it) {
    // Clicking the row flips the switch: the input gets enabled when the switch is currently off
    fragment.setInputEnabled(Intrinsics.areEqual(fragment.getBinding().userStatus.getToggleValue(), Boolean.FALSE));
  }

  private static final void onInputFocusChanged(UserStatusFragment fragment, View v, boolean hasFocus) {
    if (hasFocus) {
      fragment.onEditorFocused();
    }
  }

  /**
   * Example: passing true enables the field, then setAwayStatus(true) stores Away and renders
   * again at once. That render re-enables the input, swaps in the unavailable icon and sets the
   * switch on, keeping every control consistent with the model.
   */
  private final void setInputEnabled(boolean enabled) {
    this.getBinding().input.setEnabled(enabled);
    if (!enabled) {
      // A disabled field must not keep focus, so focus is dropped when disabling.
      this.getBinding().input.clearFocus();
    }

    EditText input = this.getBinding().input;
    ViewExtensionsKt.setEnabledWithAlpha(input, enabled, true);
    this.getPresenter().setAwayStatus(enabled);
  }

  /** The message input got the focus: the keyboard comes up for it. */
  private final void onEditorFocused() {
    this.showKeyboard();
  }

  private static final void onBackButtonClicked(UserStatusFragment fragment, View it) {
    fragment.navigateBack();
  }

  /**
   * Runs on every model change, including each keystroke, since setPresenceMessage re-renders.
   * Listeners are therefore reattached on every pass.
   */
  @Override
  public void renderModel(UserStatusModel model) {
    Account account = model.getAccount();
    if (account != null) {
      AvatarView avatar = this.getBinding().avatar;
      AvatarView.bindAvatar$default(avatar, account.getProfilePhotoId(), account.getInitials(), null,
          AvatarShape.Companion.create$default(AvatarShape.Companion, true, null, false, false, 14, null),
          null, 20, null);
      AvatarView presenceAvatar = this.getBinding().avatar;
      // Only the pending status replaces the account's value. The presence dot therefore shows
      // the unsaved choice.
      AvatarView.bindUserPresence$default(presenceAvatar,
          new PendingPresence(account,
              (UserStatus) model.getUserStatusState().getUserStatus().getOrNull()),
          0, 2, null);
    }

    String message = (String) model.getUserStatusState().getUserPresenceMessage().getOrNull();
    boolean hasMessage;
    // A null or blank message never overwrites the field. Example: a message of " " leaves the
    // current text as it is.
    if (message != null) {
      hasMessage = !StringsKt.isBlank(message);
    } else {
      hasMessage = false;
    }

    if (hasMessage && !Intrinsics.areEqual(this.getBinding().input.getEditableText(), message)) {
      this.getBinding().input.setText(message);
    }

    // Only Away counts as away. None or a status that is not set yet both leave the input
    // disabled.
    boolean away = model.getUserStatusState().getUserStatus().getOrNull() instanceof UserStatus.Away;
    this.getBinding().input.setEnabled(away);
    if (!away) {
      this.getBinding().input.clearFocus();
    }

    if (away) {
      GenericListItemView userStatus = this.getBinding().userStatus;
      userStatus.setIcon(R.drawable.ic_user_status_unavailable,
          R.color.critical, R.style.ShapeAppearanceOverlay_DefaultRadius, R.dimen.six_padding, false);
    } else {
      GenericListItemView userStatus = this.getBinding().userStatus;
      userStatus.setIcon(R.drawable.ic_user_status_available,
          null, R.style.ShapeAppearanceOverlay_DefaultRadius, R.dimen.six_padding, false);
    }

    CompoundButton.OnCheckedChangeListener listener = (button, isChecked) -> onUserStatusToggled(this, button, isChecked);
    this.getBinding().userStatus.setOnClickListener(v -> onUserStatusRowClicked(this, v));
    this.getBinding().userStatus.setToggle(away, listener);
    EditText input = this.getBinding().input;
    ViewExtensionsKt.setEnabledWithAlpha(input, away, false);
    this.getBinding().input.setOnFocusChangeListener((v, hasFocus) -> onInputFocusChanged(this, v, hasFocus));
    // Update is enabled only when the pending state differs from the loaded account, as
    // UserStatusModel.hasChanges decides.
    this.getBinding().update.setEnabled(model.hasChanges());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The options-menu flag is set before super.onCreate runs.
    this.setHasOptionsMenu(true);
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    UserStatusBinding binding = UserStatusBinding.inflate(inflater, container, false);
    // Goes through BindingHolder.bindTag so that getBinding and getBindingOrNull can find this
    // binding again later.
    binding = (UserStatusBinding) this.inflateViewBinding(binding);
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    // Presenter callbacks check getView() for null, so detaching both before super.onDestroyView
    // stops renders into a view that is going away.
    this.getPresenter().detachView();
    this.getAccountPresenter().detachView();
    super.onDestroyView();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Tinting runs on every resume, so the update text, back icon and title always follow the
    // current brand's secondary color.
    BrandingStyler styler = this.getBrandingStyler();
    MaterialButton updateButton = this.getBinding().update;
    styler.tintText(updateButton, this.getBrandingStyler().getSecondaryColor());
    styler = this.getBrandingStyler();
    ImageButton backButton = this.getBinding().backButton;
    styler.tintImage(backButton, this.getBrandingStyler().getSecondaryColor());
    styler = this.getBrandingStyler();
    TextView appBarTitle = this.getBinding().appBarTitle;
    styler.tintText(appBarTitle, this.getBrandingStyler().getSecondaryColor());
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The view is attached before account loading is subscribed. The account result renders at
    // once and needs both the view and its binding.
    this.getPresenter().attachView(this);
    this.getPresenter().attachView();
    this.setHasOptionsMenu(true);
    this.getBinding().appBarTitle.setText(R.string.update_status);
    this.getBinding().backButton.setOnClickListener(v -> onBackButtonClicked(this, v));
    this.getBinding().input.getEditText().addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        // The whole current text is sent, not just the changed slice, so the presenter always
        // holds the full message.
        UserStatusFragment.this.getPresenter().setPresenceMessage(UserStatusFragment.this.getBinding().input.getEditableText());
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    this.getBinding().update.setOnClickListener(v -> onUpdateButtonClicked(this, v));
    // Without a navigation host the shared toolbar is hidden, since this layout draws its own app
    // bar with a back button.
    if (!this.hasNavigationHost()) {
      this.setToolbarVisible(Boolean.FALSE);
    }
  }

  public static final String getTagName() {
    return TAG;
  }

  @Override
  public void showDialog(int titleRes, int messageRes, Function0<Unit> action, Integer actionRes) {
    // Each FragmentCallbacks override below forwards to the interface's DefaultImpls, where the
    // shared behavior lives.
    FragmentCallbacks.DefaultImpls.showDialog(this, titleRes, messageRes, action, actionRes);
  }

  public void closeScreen() {
    FragmentCallbacks.DefaultImpls.closeScreen(this);
  }

  public ViewBinding inflateViewBinding(ViewBinding binding) {
    return this.inflateBinding((UserStatusBinding) binding);
  }

  public UserStatusBinding inflateBinding(UserStatusBinding binding) {
    return BindingHolder.DefaultImpls.bindTag(this, binding);
  }


  /**
   * The same answer as isNavigable, under the name navigateBack uses.
   */
  public boolean hasNavigationHost() {
    return isNavigable();
  }


  public void addFragment(Fragment fragment) {
    openFragment(fragment);
  }

  @Override
  public navigation.NavigationHost getNavigationHost() {
    return FragmentCallbacks.DefaultImpls.getNavigationHost(this);
  }

  @Override
  public boolean isNavigable() {
    return FragmentCallbacks.DefaultImpls.isNavigable(this);
  }

  @Override
  public void openFragment(Fragment fragment) {
    FragmentCallbacks.DefaultImpls.openFragment(this, fragment);
  }

  @Override
  public boolean handleBackPress() {
    return FragmentCallbacks.DefaultImpls.handleBackPress(this);
  }

  @Override
  public void popToRoot() {
    FragmentCallbacks.DefaultImpls.popToRoot(this);
  }

  /**
   * Throws UninitializedPropertyAccessException when injection has not set the field. The null
   * return after it is never reached.
   */
  public final DefaultAccountPresenter getAccountPresenter() {
    DefaultAccountPresenter accountPresenter = this.accountPresenter;
    if (accountPresenter != null) {
      return accountPresenter;
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("accountPresenter");
      return null;
    }
  }

  @Override
  public String getScreenName() {
    return this.screenName;
  }

  @Override
  public UserStatusBinding getBinding() {
    // Requires a binding, unlike getBindingOrNull, which reads it from the view and may give null.
    return BindingHolder.DefaultImpls.requireBinding(this);
  }

  public final UserStatusPresenter getPresenter() {
    UserStatusPresenter presenter = this.presenter;
    if (presenter != null) {
      return presenter;
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
      return null;
    }
  }

  @Override
  public UserStatusBinding getBindingOrNull() {
    return BindingHolder.DefaultImpls.getBindingFromView(this);
  }

  @Override
  public void onSaveSucceeded() {
    this.navigateBack();
  }

  @Override
  public void showMessage(int messageRes) {
    // -1 is Snackbar.LENGTH_SHORT. The message is shown in the coordinator layout.
    Snackbar.make(this.getBinding().coordinator, messageRes, -1).show();
  }

  static {
    // The tag is the fully qualified class name.
    TAG = UserStatusFragment.class.getName();
  }

  public static final class Companion {
    public final String getTag() {
      return UserStatusFragment.getTagName();
    }

    public final UserStatusFragment newInstance() {
      return new UserStatusFragment();
    }

    private Companion() {
    }

    public Companion(DefaultConstructorMarker constructorMarker) {
      this();
    }
  }
}
