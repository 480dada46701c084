/*
 * Registration step where the user types a code and can continue once its length reaches the
 * code_length resource. One Disposable tracks the length check. It is replaced whenever
 * observePasswordLength runs and is disposed on submit and in onDestroyView. Submitting disables
 * the button, stores the typed text in the registration manager as the verification code and posts
 * a ContinueAction on the event bus.
 */
package registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.binding.NewPasswordBinding;
import app.navigation.ContinueAction;
import app.ui.shared.BindingHolder;

import com.welleno.android.calderstewart.R;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NewPasswordFragment extends HiltBaseFragment
	implements BindingHolder<NewPasswordBinding> {

//region Static //

	public static final class Companion {
		public final NewPasswordFragment create() {
			return new NewPasswordFragment();
		}

		private Companion() {
			super();
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
	
	public static final Companion factory;
	public static final String TAG;

	static {
		factory = new Companion((DefaultConstructorMarker)null);
		String str = NewPasswordFragment.class.getName();
		TAG = str;
	}

//endregion

	private int codeLength;
	private Disposable lengthSubscription;
	private final String screenName;

	private static final void navigateBack(NewPasswordFragment fragment, View view) {
		fragment.getParentFragmentManager().popBackStack();
	}

	private static final void onSubmitClicked(NewPasswordFragment fragment, View view) {
		fragment.submitPassword();
	}

	private final void observePasswordLength() {
		// Disposes any earlier subscription, so repeated calls do not leave two listeners driving
		// the button.
		if (this.lengthSubscription != null) {
			Disposable disposable = this.lengthSubscription;
			disposable.dispose();
		}

		Observable observable = this.getBinding().passwordInput.textChanges();
		// The button is enabled at length >= codeLength. For a code length of 6, five characters
		// leave it disabled and six or more enable it.
		Disposable disposable1 = observable.subscribe(text ->
			this.getBinding().continueButton.setEnabled(((CharSequence) text).length() >= this.codeLength));
		this.lengthSubscription = disposable1;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		NewPasswordBinding binding = NewPasswordBinding.inflate(inflater, container, false);
		CoordinatorLayout rootView = ((NewPasswordBinding) this.attachBinding(binding)).getRoot();
		return rootView;
	}

	@Override
	public void onViewCreated(View view,  Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		this.getBinding().registrationTop.registrationToolbar.setNavigationOnClickListener(clickedView -> navigateBack(this, clickedView));
		// Must be read before observePasswordLength subscribes, because the callback compares
		// against this field. While it is still zero, any text, even empty, would enable the
		// button.
		this.codeLength = this.getResources().getInteger(R.integer.code_length);
		this.observePasswordLength();
		this.getBinding().passwordInput.requestFocus();
		// The code length fills the format argument of the subtitle string.
		this.getBinding().passwordSubtitle.setText(this.getString(R.string.password_length_subtitle, new Object[]{this.codeLength}));
		this.getBinding().continueButton.setOnClickListener(clickedView -> onSubmitClicked(this, clickedView));
		this.finishViewSetup();
	}

	@Override
	public void onDestroyView() {
		if (this.lengthSubscription != null) {
			// The field is nulled after disposing, so later checks see no live subscription.
			this.lengthSubscription.dispose();
			this.lengthSubscription = null;
		}
		super.onDestroyView();
	}

	public final void submitPassword() {
		// Stops the length check first, so typing after a submit cannot re-enable the button. The
		// field is not nulled here, and onDestroyView disposes it again, which RxJava allows.
		if (this.lengthSubscription != null) {
			Disposable disposable = this.lengthSubscription;
			disposable.dispose();
		}

		this.getBinding().continueButton.setEnabled(false);
		// String.valueOf copies the field's text into an immutable String, so later edits do not
		// change the stored code.
		this.getRegistrationManager().setVerificationCode(String.valueOf(this.getBinding().passwordInput.getText()));
		this.getRxEventBus().post(new ContinueAction());
	}

	public static final NewPasswordFragment newInstance() {
		return factory.create();
	}

	@Override
	public NewPasswordBinding getBinding() {
		return BindingHolder.DefaultImpls.requireBinding(this);
	}

	@Override
	public NewPasswordBinding getBindingOrNull() { return BindingHolder.DefaultImpls.getBindingFromView(this); }

	public ViewBinding attachBinding(ViewBinding binding) {
		return this.createBinding((NewPasswordBinding) binding);
	}

	public NewPasswordBinding createBinding(NewPasswordBinding binding) {
		return BindingHolder.DefaultImpls.bindTag(this, binding);
	}

	@Override
	public String getScreenName() {
		return screenName;
	}

	public NewPasswordFragment() {
		super();
		this.screenName = "NewPasswordFragment";
	}
}
