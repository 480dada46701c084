/*
 * Registration step that greets the user by name, may ask for a company name, and then moves on to
 * setting a password or straight ahead. setupViews fills in the greeting and shows the company
 * field only when the registration manager allows it. While the field is shown, the continue
 * button is enabled only for non-empty text. On continue, an empty company field is stored as
 * null, and the login methods choose the next action. When password login is available, a
 * SetPasswordAction carries the manager's password; otherwise a ContinueAction is posted. Each
 * path is tracked as a setpassword event with a flag telling which one ran. Subscriptions live in
 * a CompositeDisposable that is cleared with the view.
 */
package registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.binding.JobDetailsBinding;
import app.navigation.ContinueAction;
import app.navigation.SetPasswordAction;
import app.tint.ViewExtensionsKt;
import app.ui.shared.BindingHolder;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.remote.login.LoginMethods;
import com.welleno.android.core.ui.Button;
import com.welleno.android.core.ui.EditText;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SetPasswordFragment extends HiltRegistrationFragment
	implements BindingHolder<JobDetailsBinding> {

//region Static //

	public static final class Companion {
		public final SetPasswordFragment create() {
			return new SetPasswordFragment();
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
		String str = SetPasswordFragment.class.getName();
		TAG = str;
	}
//endregion

	private final CompositeDisposable disposables;
	private final String screenName;

	private static final void navigateBack(SetPasswordFragment fragment, View view) {
		fragment.getParentFragmentManager().popBackStack();
	}

	private final void setupViews() {
		TextView nameTitle = this.getBinding().nameTitle;
		String format = this.getString(R.string.hi_name);
		// Arrays.copyOf with length 1 passes the registration name as the single argument to the
		// hi_name format string.
		String nameString = String.format(format, Arrays.copyOf(new Object[] {this.getRegistrationManager().getName()}, 1));
		nameTitle.setText((CharSequence)nameString);
		EditText companyName = this.getBinding().companyName;
		ViewExtensionsKt.setVisibleOrGone((View)companyName, this.getRegistrationManager().isCompanyVisible());
		// The createNewOrg event is tracked only when the company field is shown.
		if (this.getRegistrationManager().isCompanyVisible()) {
			this.getDataManager().trackEvent("createNewOrg", null, null, null, this.getRegistrationManager().getTrackingId());
		}

		CompositeDisposable disposable = this.disposables;
		Observable textChanges = this.getBinding().companyName.textChanges();
		Disposable event = textChanges.subscribe(text -> {
			// Checked on each emission; while the company field is hidden, typing leaves the
			// button in its current state.
			if (this.getRegistrationManager().isCompanyVisible()) {
				Button continueButton = this.getBinding().continueButton;
				continueButton.setEnabled(((CharSequence) text).length() > 0);
			}
		});
		disposable.add(event);
		this.getBinding().continueButton.setOnClickListener(clickedView -> onContinueClicked(this, clickedView));
	}

	private static final void onContinueClicked(SetPasswordFragment fragment, View view) {

		fragment.submitPassword();
	}

	public final void submitPassword() {
		// Disabled first, so a second tap finds the button off and the action is posted once.
		this.getBinding().continueButton.setEnabled(false);
		String targetString;
		// Empty input is stored as null rather than an empty string; any other text, spaces
		// included, is stored as typed.
		boolean isEmpty = this.getBinding().companyName.getEditableText().length() == 0;
		if (isEmpty) {
			targetString = null;
		} else {
			targetString = this.getBinding().companyName.getEditableText().toString();
		}
		this.getRegistrationManager().setCompanyName(targetString);
		LoginMethods methods = this.getRegistrationManager().getLoginMethods();
		boolean hasPassword;
		// Null login methods count as having no password, so the flow falls through to
		// ContinueAction.
		if (methods != null && methods.hasPassword()) {
			hasPassword = true;
		} else {
			hasPassword = false;
		}

		// The fourth tracking argument is false on the password path and true on the continue
		// path.
		if (hasPassword) {
			this.getRxEventBus().post(new SetPasswordAction(this.getRegistrationManager().getPassword()));
			this.getDataManager().trackEvent("setpassword", null, null, Boolean.FALSE, this.getRegistrationManager().getTrackingId());
		} else {
			this.getRxEventBus().post(new ContinueAction());
			this.getDataManager().trackEvent("setpassword", null, null, Boolean.TRUE, this.getRegistrationManager().getTrackingId());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		JobDetailsBinding binding = JobDetailsBinding.inflate(inflater, container, false);
		return ((JobDetailsBinding) this.attachBinding(binding)).getRoot();
	}

	@Override
	public void onDestroyView() {
		// Clearing before the superclass teardown stops the text subscription along with the view.
		this.disposables.clear();
		super.onDestroyView();
	}

	@Override
	public void onViewCreated(View view,  Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		this.getBinding().partialToolbar.registrationToolbar.setNavigationOnClickListener(clickedView -> navigateBack(this, clickedView));
		this.setupViews();
		this.getDataManager().trackEvent("setupoptionalprofile", null, null, null, this.getRegistrationManager().getTrackingId());
		this.getBinding().companyName.requestFocus();
		this.finishViewSetup();
	}

	public static final SetPasswordFragment newInstance() {
		return factory.create();
	}

	@Override
	public JobDetailsBinding getBinding() {
		return BindingHolder.DefaultImpls.requireBinding(this);
	}

	@Override
	public JobDetailsBinding getBindingOrNull() { return BindingHolder.DefaultImpls.getBindingFromView(this); }

	public ViewBinding attachBinding(ViewBinding binding) {
		return this.createBinding((JobDetailsBinding) binding);
	}

	public JobDetailsBinding createBinding(JobDetailsBinding binding) {
		return BindingHolder.DefaultImpls.bindTag(this, binding);
	}

	@Override
	public String getScreenName() {
		return screenName;
	}

	public SetPasswordFragment() {
		super();
		// getScreenName reports this value, which is not the class name.
		this.screenName = "JobDetailsFragment";
		this.disposables = new CompositeDisposable();
	}
}
